/*
 * Connects TransferActivity's view fields and its onViewClicked handler to the views in its
 * layout. bind looks up each required view by id and casts it into the matching field, and for
 * clickable views it installs a listener that forwards to onViewClicked. unbind clears the same
 * eight fields.
 */
package com.almefen.audio2Text.VoiceFile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class TransferActivity$$ViewBinder<T extends TransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted reset
    // runs on the next pass of the main loop, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etInput gets a field but no listener.
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.translate, "field 'translate' and method 'onViewClicked'");
    target.translate = finder.castView(view, R.id.translate, "field 'translate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy0, "field 'tvCopy0' and method 'onViewClicked'");
    target.tvCopy0 = finder.castView(view, R.id.tv_copy0, "field 'tvCopy0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput1 = finder.castView(finder.findRequiredView(source, R.id.et_input1, "field 'etInput1'"), R.id.et_input1, "field 'etInput1'");
    view = finder.findRequiredView(source, R.id.tv_copy1, "field 'tvCopy1' and method 'onViewClicked'");
    target.tvCopy1 = finder.castView(view, R.id.tv_copy1, "field 'tvCopy1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editFather1 = finder.castView(finder.findRequiredView(source, R.id.edit_father1, "field 'editFather1'"), R.id.edit_father1, "field 'editFather1'");
    target.editFather = finder.castView(finder.findRequiredView(source, R.id.edit_father, "field 'editFather'"), R.id.edit_father, "field 'editFather'");
    // tv_copy is wired only for clicks and gets no field; onViewClicked has no case for its id, so
    // its click ends in the default branch.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llBack = null;
    target.etInput = null;
    target.translate = null;
    target.tvCopy0 = null;
    target.etInput1 = null;
    target.tvCopy1 = null;
    target.editFather1 = null;
    target.editFather = null;
  }
}
