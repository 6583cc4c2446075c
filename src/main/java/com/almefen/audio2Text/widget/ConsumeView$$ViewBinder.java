/*
 * Assigns the list header, the empty-state panel and the pull-to-refresh list of a ConsumeView
 * from its inflated layout. Each view is looked up by id and cast into its field. unbind nulls all
 * three fields. ConsumeView needs them bound before initConsumeRecyclerview runs.
 */
package com.almefen.audio2Text.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.almefen.audio2Text.R;

public class ConsumeView$$ViewBinder<T extends ConsumeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_head, "field 'recyHead'");
    target.recyHead = finder.castView(view, R.id.recy_head, "field 'recyHead'");
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'noDataLin'");
    target.noDataLin = finder.castView(view, R.id.no_data_lin, "field 'noDataLin'");
    view = finder.findRequiredView(source, R.id.consume_rv, "field 'consumeRv'");
    target.consumeRv = finder.castView(view, R.id.consume_rv, "field 'consumeRv'");
  }

  @Override
  public void unbind(T target) {
    target.recyHead = null;
    target.noDataLin = null;
    target.consumeRv = null;
  }
}
