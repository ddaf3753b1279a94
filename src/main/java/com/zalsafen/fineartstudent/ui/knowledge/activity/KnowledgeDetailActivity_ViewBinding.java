/*
 * Connects the activity's view fields to views found by id under a given root, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails if a view is
 * missing or of the wrong type. unbind nulls every field and the stored target. A binding can be
 * cleared only once, because a second unbind finds target null and throws.
 */
package com.zalsafen.fineartstudent.ui.knowledge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.ChangeColorScrollView;
import com.zalsafen.fineartstudent.R;

/**
 * Generic over T, so a subclass of the activity can be bound with the same field assignments.
 */
public class KnowledgeDetailActivity_ViewBinding<T extends KnowledgeDetailActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread; source must contain every id looked up below.
   */
  @UiThread
  public KnowledgeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this lookup fails.
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", ChangeColorScrollView.class);
    target.rl_title_black = Utils.findRequiredViewAsType(source, R.id.rl_title_black, "field 'rl_title_black'", RelativeLayout.class);
    target.iv_back_black = Utils.findRequiredViewAsType(source, R.id.iv_back_black, "field 'iv_back_black'", ImageView.class);
    target.iv_share_black = Utils.findRequiredViewAsType(source, R.id.iv_share_black, "field 'iv_share_black'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_title_white = Utils.findRequiredViewAsType(source, R.id.rl_title_white, "field 'rl_title_white'", RelativeLayout.class);
    target.ll_share_black = Utils.findRequiredViewAsType(source, R.id.ll_share_black, "field 'll_share_black'", LinearLayout.class);
    target.ll_share_white = Utils.findRequiredViewAsType(source, R.id.ll_share_white, "field 'll_share_white'", LinearLayout.class);
    target.ll_back_white = Utils.findRequiredViewAsType(source, R.id.ll_back_white, "field 'll_back_white'", LinearLayout.class);
    target.ll_course_indicaor = Utils.findRequiredViewAsType(source, R.id.ll_course_indicaor, "field 'll_course_indicaor'", LinearLayout.class);
    target.ll_teacher_intro = Utils.findRequiredViewAsType(source, R.id.ll_teacher_intro, "field 'll_teacher_intro'", LinearLayout.class);
    target.tv_course_intro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tv_course_intro'", TextView.class);
    target.tv_course_catalog = Utils.findRequiredViewAsType(source, R.id.tv_course_catalog, "field 'tv_course_catalog'", TextView.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
    target.iv_topimg = Utils.findRequiredViewAsType(source, R.id.iv_topimg, "field 'iv_topimg'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_desc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tv_course_desc'", TextView.class);
    target.tv_total_class = Utils.findRequiredViewAsType(source, R.id.tv_total_class, "field 'tv_total_class'", TextView.class);
    target.tv_study_persons = Utils.findRequiredViewAsType(source, R.id.tv_study_persons, "field 'tv_study_persons'", TextView.class);
    target.tv_teacher_intro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intro, "field 'tv_teacher_intro'", TextView.class);
    target.tv_course_light = Utils.findRequiredViewAsType(source, R.id.tv_course_light, "field 'tv_course_light'", TextView.class);
    target.tv_try_hear = Utils.findRequiredViewAsType(source, R.id.tv_try_hear, "field 'tv_try_hear'", TextView.class);
    target.recyclerView_course = Utils.findRequiredViewAsType(source, R.id.recyclerView_course, "field 'recyclerView_course'", RecyclerView.class);
    target.recyclerView_introduce = Utils.findRequiredViewAsType(source, R.id.recyclerView_introduce, "field 'recyclerView_introduce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null leaves the activity with no references to the bound views.
    target.nestScrollView = null;
    target.rl_title_black = null;
    target.iv_back_black = null;
    target.iv_share_black = null;
    target.tv_title = null;
    target.rl_title_white = null;
    target.ll_share_black = null;
    target.ll_share_white = null;
    target.ll_back_white = null;
    target.ll_course_indicaor = null;
    target.ll_teacher_intro = null;
    target.tv_course_intro = null;
    target.tv_course_catalog = null;
    target.fl_head = null;
    target.iv_topimg = null;
    target.tv_course_name = null;
    target.tv_course_desc = null;
    target.tv_total_class = null;
    target.tv_study_persons = null;
    target.tv_teacher_intro = null;
    target.tv_course_light = null;
    target.tv_try_hear = null;
    target.recyclerView_course = null;
    target.recyclerView_introduce = null;

    // Clearing target last makes the check above throw on any later call.
    this.target = null;
  }
}
