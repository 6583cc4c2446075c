/*
 * Connects the views of a VoiceFileActivity to its fields and its click handler through
 * ButterKnife. bind looks up each required view by resource id in source and casts it into the
 * matching field. For each clickable view it attaches a debouncing listener that passes the
 * clicked view to onViewClicked. Every listener feeds that one method, which tells the views apart
 * by id. unbind clears the eight view fields so the activity no longer refers to its views.
 */
package com.almefen.audio2Text.VoiceFile;

import android.view.View;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

/**
 * Declared over any subtype of VoiceFileActivity, so one binder serves the activity and its
 * subclasses. target is the activity whose package-visible fields get filled. source is what the
 * finder searches, which is the activity itself when it calls ButterKnife.bind(this).
 */
public class VoiceFileActivity$$ViewBinder<T extends VoiceFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      java.lang.Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field or method in that error. castView then fits the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.info_vip_content, "field 'infoVipContent'");
    target.infoVipContent = finder.castView(view, R.id.info_vip_content, "field 'infoVipContent'");
    view = finder.findRequiredView(source, R.id.info_vip_close, "field 'infoVipClose' and method 'onViewClicked'");
    target.infoVipClose = finder.castView(view, R.id.info_vip_close, "field 'infoVipClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.info_vip_father, "field 'infoVipFather' and method 'onViewClicked'");
    target.infoVipFather = finder.castView(view, R.id.info_vip_father, "field 'infoVipFather'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.link_name, "field 'linkName'");
    target.linkName = finder.castView(view, R.id.link_name, "field 'linkName'");
    view = finder.findRequiredView(source, R.id.link_info, "field 'linkInfo'");
    target.linkInfo = finder.castView(view, R.id.link_info, "field 'linkInfo'");
    // These three views are looked up only to attach the click listener, and no field keeps them.
    view = finder.findRequiredView(source, R.id.to_add, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right_0, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right_1, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still refer to target
   * for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.llBack = null;
    target.add = null;
    target.infoVipContent = null;
    target.infoVipClose = null;
    target.infoVipFather = null;
    target.linkName = null;
    target.linkInfo = null;
  }
}
