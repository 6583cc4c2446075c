/*
 * Connects the views of InWebKeFuActivity's layout to its fields and to its single click handler.
 * bind looks up each id as a required view and casts it into the matching field. Four of those
 * views also get a debouncing listener that forwards to onViewClicked, and ll_finish gets only a
 * listener. unbind nulls every field that bind set, so bind must run first.
 */
package com.almefen.audio2Text.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;
import com.almefen.audio2Text.widget.CompletedView;

public class InWebKeFuActivity$$ViewBinder<T extends InWebKeFuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind(this). The quoted descriptions only label a view
   * in the error findRequiredView raises when an id is absent, so a layout lacking any of these
   * ids fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_str, "field 'titleStr'");
    target.titleStr = finder.castView(view, R.id.title_str, "field 'titleStr'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once. Every button shares that one method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.down_progress, "field 'downProgress'");
    target.downProgress = finder.castView(view, R.id.down_progress, "field 'downProgress'");
    view = finder.findRequiredView(source, R.id.down_info, "field 'downInfo'");
    target.downInfo = finder.castView(view, R.id.down_info, "field 'downInfo'");
    view = finder.findRequiredView(source, R.id.download_state, "field 'downloadState'");
    target.downloadState = finder.castView(view, R.id.download_state, "field 'downloadState'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivllq, "field 'ivllq' and method 'onViewClicked'");
    target.ivllq = finder.castView(view, R.id.ivllq, "field 'ivllq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_progress_close, "field 'ivProgressClose'");
    target.ivProgressClose = finder.castView(view, R.id.iv_progress_close, "field 'ivProgressClose'");
    // The view with id webviewcon fills mAgentWeb. castView fails on a type mismatch, so the
    // layout must hold a WebView at this id.
    view = finder.findRequiredView(source, R.id.webviewcon, "field 'mAgentWeb'");
    target.mAgentWeb = finder.castView(view, R.id.webviewcon, "field 'mAgentWeb'");
    // ll_finish is bound only for its click, so it has no field and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all ten fields set in bind. The click listeners stay attached to their views and still
   * capture target.
   */
  @Override public void unbind(T target) {
    target.titleStr = null;
    target.ivClose = null;
    target.service = null;
    target.downProgress = null;
    target.downInfo = null;
    target.downloadState = null;
    target.ivRefresh = null;
    target.ivllq = null;
    target.ivProgressClose = null;
    target.mAgentWeb = null;
  }
}
