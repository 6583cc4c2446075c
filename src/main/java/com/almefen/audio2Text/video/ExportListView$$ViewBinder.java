/*
 * Assigns ExportListView's xrecyclerview field from the required view with that id, and nulls it
 * on unbind.
 */
package com.almefen.audio2Text.video;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

public class ExportListView$$ViewBinder<T extends ExportListView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xrecyclerview = finder.castView(finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'"), R.id.xrecyclerview, "field 'xrecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.xrecyclerview = null;
  }
}
