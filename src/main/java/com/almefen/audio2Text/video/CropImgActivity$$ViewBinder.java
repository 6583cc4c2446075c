/*
 * Connects CropImgActivity's fields to views found in the source through ButterKnife's Finder.
 * bind looks up each required view by id, casts it to the field's type and assigns it. Nine of
 * those views also get a debouncing click listener that forwards to the activity's onViewClicked:
 * ll_back, the five ll_rect options, iv_cj, tv_cancle and tv_ok. unbind clears the same twenty
 * fields, so bind must run before the activity touches any of them.
 */
package com.almefen.audio2Text.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * The bound type may be CropImgActivity or a subclass. The fields are assigned directly, so they
 * cannot be private in the activity.
 */
public class CropImgActivity$$ViewBinder<T extends CropImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Only clickable views go through this shared local, because the listener has to be attached
    // to the View that was found. Plain fields are found and cast in a single expression.
    View view;
    // The description string is used in the error that ButterKnife raises when the id is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The listener passes the clicked view on unchanged. onViewClicked switches on its id, so any
    // new clickable id also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.ivContent = finder.castView(finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'"), R.id.iv_content, "field 'ivContent'");
    target.rectView1 = finder.castView(finder.findRequiredView(source, R.id.rect_view_1, "field 'rectView1'"), R.id.rect_view_1, "field 'rectView1'");
    view = finder.findRequiredView(source, R.id.ll_rect_1, "field 'llRect1' and method 'onViewClicked'");
    target.llRect1 = finder.castView(view, R.id.ll_rect_1, "field 'llRect1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rectView2 = finder.castView(finder.findRequiredView(source, R.id.rect_view_2, "field 'rectView2'"), R.id.rect_view_2, "field 'rectView2'");
    view = finder.findRequiredView(source, R.id.ll_rect_2, "field 'llRect2' and method 'onViewClicked'");
    target.llRect2 = finder.castView(view, R.id.ll_rect_2, "field 'llRect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rectView3 = finder.castView(finder.findRequiredView(source, R.id.rect_view_3, "field 'rectView3'"), R.id.rect_view_3, "field 'rectView3'");
    view = finder.findRequiredView(source, R.id.ll_rect_3, "field 'llRect3' and method 'onViewClicked'");
    target.llRect3 = finder.castView(view, R.id.ll_rect_3, "field 'llRect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rectView5 = finder.castView(finder.findRequiredView(source, R.id.rect_view_5, "field 'rectView5'"), R.id.rect_view_5, "field 'rectView5'");
    view = finder.findRequiredView(source, R.id.ll_rect_5, "field 'llRect5' and method 'onViewClicked'");
    target.llRect5 = finder.castView(view, R.id.ll_rect_5, "field 'llRect5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rectView6 = finder.castView(finder.findRequiredView(source, R.id.rect_view_6, "field 'rectView6'"), R.id.rect_view_6, "field 'rectView6'");
    // rlCanva is the container that clipView draws into its temporary bitmap before cropping.
    target.rlCanva = finder.castView(finder.findRequiredView(source, R.id.rl_canva, "field 'rlCanva'"), R.id.rl_canva, "field 'rlCanva'");
    view = finder.findRequiredView(source, R.id.ll_rect_6, "field 'llRect6' and method 'onViewClicked'");
    target.llRect6 = finder.castView(view, R.id.ll_rect_6, "field 'llRect6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCropRe = finder.castView(finder.findRequiredView(source, R.id.ll_crop_re, "field 'llCropRe'"), R.id.ll_crop_re, "field 'llCropRe'");
    view = finder.findRequiredView(source, R.id.iv_cj, "field 'ivCj' and method 'onViewClicked'");
    target.ivCj = finder.castView(view, R.id.iv_cj, "field 'ivCj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cropView supplies the clip bounds that clipView cuts from the rendered rlCanva.
    target.cropView = finder.castView(finder.findRequiredView(source, R.id.cropview, "field 'cropView'"), R.id.cropview, "field 'cropView'");
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references afterwards. A field
   * added to bind needs a matching line here. The click listeners are not removed.
   */
  @Override
  public void unbind(T target) {
    target.llBack = null;
    target.rlTitle = null;
    target.ivContent = null;
    target.rectView1 = null;
    target.llRect1 = null;
    target.rectView2 = null;
    target.llRect2 = null;
    target.rectView3 = null;
    target.llRect3 = null;
    target.rectView5 = null;
    target.llRect5 = null;
    target.rectView6 = null;
    target.rlCanva = null;
    target.llRect6 = null;
    target.llCropRe = null;
    target.ivCj = null;
    target.tvCancle = null;
    target.tvOk = null;
    target.cropView = null;
    target.rlBottom = null;
  }
}
