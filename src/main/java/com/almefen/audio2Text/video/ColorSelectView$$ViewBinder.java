/*
 * Connects ColorSelectView's fields to views in its inflated layout and routes clicks on its nine
 * color cards to onViewClicked. bind looks up each view by id in source, casts it to the field's
 * type and assigns it, and unbind clears the same fields. ColorSelectView calls
 * ButterKnife.bind(this) after adding its layout, so every id listed here must exist in that
 * layout by then.
 */
package com.almefen.audio2Text.video;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class ColorSelectView$$ViewBinder<T extends ColorSelectView> implements ButterKnife.ViewBinder<T> {
  /**
   * For each of the nine options the image view is bound first and then its card, and only the
   * card gets a click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is missing from source, and the quoted
    // description names the field in that message.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.cv_bt_1, "field 'cvBt1' and method 'onViewClicked'");
    target.cvBt1 = finder.castView(view, R.id.cv_bt_1, "field 'cvBt1'");
    // The listener captures the final target and passes the clicked card through, so onViewClicked
    // tells the nine cards apart by view id. Repeat clicks that arrive before the debouncing
    // listener re-enables itself on the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.cv_bt_2, "field 'cvBt2' and method 'onViewClicked'");
    target.cvBt2 = finder.castView(view, R.id.cv_bt_2, "field 'cvBt2'");
    // Each card gets its own listener instance, but all of them forward to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Options three to nine repeat the same pattern with ids iv_N and cv_bt_N.
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.cv_bt_3, "field 'cvBt3' and method 'onViewClicked'");
    target.cvBt3 = finder.castView(view, R.id.cv_bt_3, "field 'cvBt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.cv_bt_4, "field 'cvBt4' and method 'onViewClicked'");
    target.cvBt4 = finder.castView(view, R.id.cv_bt_4, "field 'cvBt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.cv_bt_5, "field 'cvBt5' and method 'onViewClicked'");
    target.cvBt5 = finder.castView(view, R.id.cv_bt_5, "field 'cvBt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_6, "field 'iv6'");
    target.iv6 = finder.castView(view, R.id.iv_6, "field 'iv6'");
    view = finder.findRequiredView(source, R.id.cv_bt_6, "field 'cvBt6' and method 'onViewClicked'");
    target.cvBt6 = finder.castView(view, R.id.cv_bt_6, "field 'cvBt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_7, "field 'iv7'");
    target.iv7 = finder.castView(view, R.id.iv_7, "field 'iv7'");
    view = finder.findRequiredView(source, R.id.cv_bt_7, "field 'cvBt7' and method 'onViewClicked'");
    target.cvBt7 = finder.castView(view, R.id.cv_bt_7, "field 'cvBt7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_8, "field 'iv8'");
    target.iv8 = finder.castView(view, R.id.iv_8, "field 'iv8'");
    view = finder.findRequiredView(source, R.id.cv_bt_8, "field 'cvBt8' and method 'onViewClicked'");
    target.cvBt8 = finder.castView(view, R.id.cv_bt_8, "field 'cvBt8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_9, "field 'iv9'");
    target.iv9 = finder.castView(view, R.id.iv_9, "field 'iv9'");
    view = finder.findRequiredView(source, R.id.cv_bt_9, "field 'cvBt9' and method 'onViewClicked'");
    // cvBt9 is the card for which onViewClicked applies the theme color rather than a numbered
    // one.
    target.cvBt9 = finder.castView(view, R.id.cv_bt_9, "field 'cvBt9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rootViewBg is bound only as a field and gets no listener.
    view = finder.findRequiredView(source, R.id.root_view_bg, "field 'rootViewBg'");
    target.rootViewBg = finder.castView(view, R.id.root_view_bg, "field 'rootViewBg'");
  }

  /**
   * Nulling every field bound above lets the target drop its view references, so onViewClicked
   * must not run after unbind.
   */
  @Override public void unbind(T target) {
    target.iv1 = null;
    target.cvBt1 = null;
    target.iv2 = null;
    target.cvBt2 = null;
    target.iv3 = null;
    target.cvBt3 = null;
    target.iv4 = null;
    target.cvBt4 = null;
    target.iv5 = null;
    target.cvBt5 = null;
    target.iv6 = null;
    target.cvBt6 = null;
    target.iv7 = null;
    target.cvBt7 = null;
    target.iv8 = null;
    target.cvBt8 = null;
    target.iv9 = null;
    target.cvBt9 = null;
    target.rootViewBg = null;
  }
}
