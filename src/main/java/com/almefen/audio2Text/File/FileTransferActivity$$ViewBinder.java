/*
 * Connects FileTransferActivity to its inflated layout. bind looks up each view by resource id in
 * source, casts it to the type of the matching field and stores it on the target. It also attaches
 * click listeners that forward to the activity's onViewClicked or onToTvClick. unbind clears the
 * stored view fields again, but the listeners stay attached to their views. bind has to run before
 * the activity reads any of these fields, which is why the activity's onCreate calls
 * ButterKnife.bind right after setContentView.
 */
package com.almefen.audio2Text.File;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * Typed on T, so every field assignment and handler call below is checked against
 * FileTransferActivity or a subclass of it.
 */
public class FileTransferActivity$$ViewBinder<T extends com.almefen.audio2Text.File.FileTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each element that also gets a click listener. The listener
    // therefore goes on the exact instance that was just stored in the field.
    View view;
    // findRequiredView fails, using the description string in its message, when source has no view
    // with this id. The layout must therefore contain every id looked up in this method.
    view = finder.findRequiredView(source, R.id.content_close, "field 'contentClose' and method 'onViewClicked'");
    target.contentClose = finder.castView(view, R.id.content_close, "field 'contentClose'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only elements are looked up and cast in one expression and get no listener.
    target.tvTranslateContent = finder.castView(finder.findRequiredView(source, R.id.tv_translate_content, "field 'tvTranslateContent'"), R.id.tv_translate_content, "field 'tvTranslateContent'");
    target.tvTranslateFather = finder.castView(finder.findRequiredView(source, R.id.tv_translate_father, "field 'tvTranslateFather'"), R.id.tv_translate_father, "field 'tvTranslateFather'");
    target.ll_load_translate = finder.castView(finder.findRequiredView(source, R.id.ll_load_translate, "field 'll_load_translate'"), R.id.ll_load_translate, "field 'll_load_translate'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tvProgressText = finder.castView(finder.findRequiredView(source, R.id.tv_progress_text, "field 'tvProgressText'"), R.id.tv_progress_text, "field 'tvProgressText'");
    target.tvProgressFather = finder.castView(finder.findRequiredView(source, R.id.tv_progress_father, "field 'tvProgressFather'"), R.id.tv_progress_father, "field 'tvProgressFather'");
    target.linNoChange = finder.castView(finder.findRequiredView(source, R.id.lin_no_change, "field 'linNoChange'"), R.id.lin_no_change, "field 'linNoChange'");
    view = finder.findRequiredView(source, R.id.ll_to_tv, "field 'llToTv' and method 'onToTvClick'");
    target.llToTv = finder.castView(view, R.id.ll_to_tv, "field 'llToTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTvClick(p0);
      }
    });
    target.mSeekbarProgress = finder.castView(finder.findRequiredView(source, R.id.seekbar_progress, "field 'mSeekbarProgress'"), R.id.seekbar_progress, "field 'mSeekbarProgress'");
    // ll_save, ll_to_tv and tv_cut all go to onToTvClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onToTvClick'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTvClick(p0);
      }
    });
    target.saveTv = finder.castView(finder.findRequiredView(source, R.id.save_tv, "field 'saveTv'"), R.id.save_tv, "field 'saveTv'");
    // The id ll_weixin is stored under the field name tvWei. The activity attaches its own click
    // listener to it in onCreate.
    target.tvWei = finder.castView(finder.findRequiredView(source, R.id.ll_weixin, "field 'tvWei'"), R.id.ll_weixin, "field 'tvWei'");
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_, "field 'rootView'"), R.id.root_, "field 'rootView'");
    target.ll1 = finder.castView(finder.findRequiredView(source, R.id.ll1, "field 'll1'"), R.id.ll1, "field 'll1'");
    target.scroll = finder.castView(finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    target.tvZih = finder.castView(finder.findRequiredView(source, R.id.tv_zih, "field 'tvZih'"), R.id.tv_zih, "field 'tvZih'");
    // tv_translate, tv_copy and tv_export get a handler but no field. onViewClicked switches on
    // their ids.
    view = finder.findRequiredView(source, R.id.tv_translate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_export, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cut, "method 'onToTvClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTvClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentClose = null;
    target.tvTranslateContent = null;
    target.tvTranslateFather = null;
    target.ll_load_translate = null;
    target.title = null;
    target.tvProgressText = null;
    target.tvProgressFather = null;
    target.linNoChange = null;
    target.llToTv = null;
    target.mSeekbarProgress = null;
    target.llSave = null;
    target.saveTv = null;
    target.tvWei = null;
    target.rootView = null;
    target.ll1 = null;
    target.scroll = null;
    target.tvZih = null;
  }
}
