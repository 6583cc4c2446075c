/*
 * Binds the login screen's views and clicks with ButterKnife. bind looks up each required id in
 * source and casts four of the views into the target's fields. It gives six views debounced click
 * listeners that all forward to target.onViewClicked, which tells them apart by view id. unbind
 * clears only the four fields.
 */
package com.almefen.audio2Text.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.login_checkBox, "field 'loginCheckBox'");
    target.loginCheckBox = finder.castView(view, R.id.login_checkBox, "field 'loginCheckBox'");
    // current_buy is both a field and a click source, so the cast into the field must happen
    // before `view` is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.current_buy, "field 'currentBuy' and method 'onViewClicked'");
    target.currentBuy = finder.castView(view, R.id.current_buy, "field 'currentBuy'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tt_ad_container, "field 'ttAdContainer'");
    target.ttAdContainer = finder.castView(view, R.id.tt_ad_container, "field 'ttAdContainer'");
    // The remaining five views are click-only and keep no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ProtocolText, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_agree, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_lin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.service = null;
    target.loginCheckBox = null;
    target.currentBuy = null;
    target.ttAdContainer = null;
  }
}
