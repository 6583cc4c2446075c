/*
 * Binds SettingActivity's views. Five views are stored in target fields, and eight views
 * (exitLogin, llUserCancellation and six listener-only rows) get debouncing click listeners that
 * all call target.onViewClicked, which dispatches on view id. Every lookup is required, so the
 * settings layout must hold all eleven ids. unbind clears only the five fields; the listener-only
 * views are never stored on target.
 */
package com.almefen.audio2Text.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vEdition, "field 'vEdition'");
    target.vEdition = finder.castView(view, R.id.vEdition, "field 'vEdition'");
    view = finder.findRequiredView(source, R.id.save_path, "field 'savePath'");
    target.savePath = finder.castView(view, R.id.save_path, "field 'savePath'");
    // exitLogin is both stored and clicked, so one lookup serves the field and the listener; the
    // same holds for llUserCancellation below.
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = finder.castView(view, R.id.exit_login, "field 'exitLogin'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivPrical is stored but given no listener here.
    view = finder.findRequiredView(source, R.id.iv_prical, "field 'ivPrical'");
    target.ivPrical = finder.castView(view, R.id.iv_prical, "field 'ivPrical'");
    view = finder.findRequiredView(source, R.id.ll_user_cancellation, "field 'llUserCancellation' and method 'onViewClicked'");
    target.llUserCancellation = finder.castView(view, R.id.ll_user_cancellation, "field 'llUserCancellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get only a listener, so nothing for them is kept on target or cleared in
    // unbind.
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_procal, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_agree, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_ql, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_Protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_permissions, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vEdition = null;
    target.savePath = null;
    target.exitLogin = null;
    target.ivPrical = null;
    target.llUserCancellation = null;
  }
}
