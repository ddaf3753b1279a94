/*
 * Binds the views of a landscape chapter-detail screen onto fields of its target activity with
 * ButterKnife, and later releases them. The constructor looks up each view by resource id inside
 * the given source view and assigns it to the matching target field, failing at once if one is
 * absent. unbind() nulls those same fields and drops the target. The two must be called in that
 * order and once each, because unbind() on an already cleared binding throws.
 */
package com.zalsafen.fineartstudent.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalsafen.fineartstudent.R;
import com.youth.banner.Banner;

/**
 * Generic over the activity type so that subclasses of ChapterDetailAcitivityLand can share this
 * binding. Every field it writes is assigned directly, so none of them may be private in the
 * activity.
 */
public class ChapterDetailAcitivityLand_ViewBinding<T extends ChapterDetailAcitivityLand> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public ChapterDetailAcitivityLand_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the quoted description, when
    // the id is missing from the layout or the view has another type. A layout change therefore
    // shows up here, at bind time.
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    // Kept as a plain View, so any view type under this id is accepted.
    target.shadow_view = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadow_view'");
    target.title_back_image = Utils.findRequiredViewAsType(source, R.id.title_back_image, "field 'title_back_image'", ImageView.class);
    target.title_center_tv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'title_center_tv'", TextView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.previous_child_item = Utils.findRequiredViewAsType(source, R.id.previous_child_item, "field 'previous_child_item'", ImageView.class);
    target.next_child_item = Utils.findRequiredViewAsType(source, R.id.next_child_item, "field 'next_child_item'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
    target.audio_Layout = Utils.findRequiredViewAsType(source, R.id.audio_Layout, "field 'audio_Layout'", LinearLayout.class);
    target.play_control = Utils.findRequiredViewAsType(source, R.id.play_control, "field 'play_control'", ImageView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", JZVideoPlayerStandard.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_chapter_list = Utils.findRequiredViewAsType(source, R.id.fl_chapter_list, "field 'fl_chapter_list'", FrameLayout.class);
    target.iv_close_list = Utils.findRequiredViewAsType(source, R.id.iv_close_list, "field 'iv_close_list'", ImageView.class);
    // Field name and resource id differ here: chapter_info is filled from the view with id
    // title_right_iv0.
    target.chapter_info = Utils.findRequiredViewAsType(source, R.id.title_right_iv0, "field 'chapter_info'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here because the target is cleared at the end of the first, so unbind()
    // cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_layout = null;
    target.shadow_view = null;
    target.title_back_image = null;
    target.title_center_tv = null;
    target.current_time = null;
    target.total_time = null;
    target.seekBar = null;
    target.previous_child_item = null;
    target.next_child_item = null;
    target.banner = null;
    target.placeholder = null;
    target.audio_Layout = null;
    target.play_control = null;
    target.video_play = null;
    target.mRecyclerView = null;
    target.fl_chapter_list = null;
    target.iv_close_list = null;
    target.chapter_info = null;

    // Dropping the reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
