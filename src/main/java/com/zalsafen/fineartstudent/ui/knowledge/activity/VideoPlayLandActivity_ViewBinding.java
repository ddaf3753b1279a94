/*
 * ButterKnife view binding for VideoPlayLandActivity: the constructor looks up the player view by
 * id and assigns it, and unbind clears it.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalsafen.fineartstudent.R;

public class VideoPlayLandActivity_ViewBinding<T extends VideoPlayLandActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayLandActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_play = null;

    this.target = null;
  }
}
