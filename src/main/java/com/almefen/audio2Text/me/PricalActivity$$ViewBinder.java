/*
 * Binds PricalActivity's seven views. bind looks up each id in source, fails if one is missing,
 * and casts the view into the matching field of target. It attaches no click listeners, so the
 * activity wires its own. unbind nulls the same seven fields, leaving target without view
 * references.
 */
package com.almefen.audio2Text.me;

import android.view.View;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

public class PricalActivity$$ViewBinder<T extends PricalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each castView converts to the field's declared type, so a layout view of another type fails
   * here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.title_str, "field 'titleStr'");
    target.titleStr = finder.castView(view, R.id.title_str, "field 'titleStr'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_ad_title, "field 'tvAdTitle'");
    target.tvAdTitle = finder.castView(view, R.id.tv_ad_title, "field 'tvAdTitle'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.privacy_manage, "field 'privacyManage'");
    target.privacyManage = finder.castView(view, R.id.privacy_manage, "field 'privacyManage'");
  }

  /**
   * Must mirror bind: a field added there needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.llFinish = null;
    target.titleStr = null;
    target.service = null;
    target.iv = null;
    target.tvAdTitle = null;
    target.tvInfo2 = null;
    target.privacyManage = null;
  }
}
