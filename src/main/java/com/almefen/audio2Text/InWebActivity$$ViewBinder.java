/*
 * Looks up the views InWebActivity needs and stores them in its package-private fields.
 * findRequiredView fails with the quoted description when a view is absent. The close control gets
 * a debouncing click listener that calls onViewClicked. unbind clears the three fields but leaves
 * that listener attached.
 */
package com.almefen.audio2Text;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InWebActivity$$ViewBinder<T extends InWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_str, "field 'titleStr'");
    target.titleStr = finder.castView(view, R.id.title_str, "field 'titleStr'");
    view = finder.findRequiredView(source, R.id.open_app, "field 'openApp'");
    target.openApp = finder.castView(view, R.id.open_app, "field 'openApp'");
    // The webviewcon view is cast to the plain WebView that the activity drives directly.
    view = finder.findRequiredView(source, R.id.webviewcon, "field 'mAgentWeb'");
    target.mAgentWeb = finder.castView(view, R.id.webviewcon, "field 'mAgentWeb'");
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleStr = null;
    target.openApp = null;
    target.mAgentWeb = null;
  }
}
