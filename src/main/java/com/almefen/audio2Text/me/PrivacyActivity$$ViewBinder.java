/*
 * Binds PrivacyActivity's back row into llFinish and routes its clicks, debounced, to
 * target.onViewClicked; unbind nulls llFinish.
 */
package com.almefen.audio2Text.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, since this view is bound to both; it
    // only appears in the error raised when ll_finish is missing.
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llFinish = null;
  }
}
