/*
 * Copies five TextView references from a consume item layout into a ConsumeAdapter.ViewHolder by
 * resource id, and clears them again on unbind. bind looks up each view through the finder, then
 * casts it into the matching holder field. unbind nulls the same five fields so the holder stops
 * referring to the row's views.
 */
package com.almefen.audio2Text.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

public class ConsumeAdapter$ViewHolder$$ViewBinder<T extends ConsumeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the target field, and the finder reports it if the id is absent from
    // the row or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.consume_status, "field 'consumeStatus'");
    target.consumeStatus = finder.castView(view, R.id.consume_status, "field 'consumeStatus'");
    view = finder.findRequiredView(source, R.id.consume_title, "field 'consumeTitle'");
    target.consumeTitle = finder.castView(view, R.id.consume_title, "field 'consumeTitle'");
    view = finder.findRequiredView(source, R.id.file_len, "field 'fileLen'");
    target.fileLen = finder.castView(view, R.id.file_len, "field 'fileLen'");
    view = finder.findRequiredView(source, R.id.file_size, "field 'fileSize'");
    target.fileSize = finder.castView(view, R.id.file_size, "field 'fileSize'");
    view = finder.findRequiredView(source, R.id.file_time, "field 'fileTime'");
    target.fileTime = finder.castView(view, R.id.file_time, "field 'fileTime'");
  }

  @Override
  public void unbind(T target) {
    target.consumeStatus = null;
    target.consumeTitle = null;
    target.fileLen = null;
    target.fileSize = null;
    target.fileTime = null;
  }
}
