/*
 * Wires OrderActivity's views and clicks. bind looks up each required view in source and casts the
 * tabs and pager into the target's fields. The two tabs and the ll_finish view get debouncing
 * click listeners that all forward to target.onViewClicked, which tells them apart by view id.
 * unbind nulls the three fields it set.
 */
package com.almefen.audio2Text.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must hold all four ids; the
    // description string only names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.order_tab0, "field 'orderTab0' and method 'onViewClicked'");
    target.orderTab0 = finder.castView(view, R.id.order_tab0, "field 'orderTab0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tab1, "field 'orderTab1' and method 'onViewClicked'");
    target.orderTab1 = finder.castView(view, R.id.order_tab1, "field 'orderTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.viewPage, "field 'viewPage'");
    // ll_finish gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.orderTab0 = null;
    target.orderTab1 = null;
    target.viewPage = null;
  }
}
