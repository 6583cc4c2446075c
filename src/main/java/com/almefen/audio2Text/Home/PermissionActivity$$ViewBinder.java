/*
 * Connects PermissionActivity's fields to the views of its layout. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target. Five rows
 * (the finish button and permission rows 2 to 5) also get a debouncing click listener that
 * forwards to target.onViewClicked, which then tells them apart by view id. unbind sets all 19
 * fields back to null.
 */
package com.almefen.audio2Text.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

public class PermissionActivity$$ViewBinder<T extends PermissionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Has to run after the activity's layout is inflated, because every lookup is against views that
   * already exist in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted description names
    // the field and method in that error, so a layout change that drops one of these ids breaks
    // binding at once.
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    // DebouncingOnClickListener lets one click through and ignores any further click that arrives
    // before it resets, so a quick double tap cannot finish the activity or open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views from here up to the next listener are display-only: they are bound to fields but get
    // no click handling.
    view = finder.findRequiredView(source, R.id.title_str, "field 'titleStr'");
    target.titleStr = finder.castView(view, R.id.title_str, "field 'titleStr'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.permission_title2, "field 'permissionTitle2'");
    target.permissionTitle2 = finder.castView(view, R.id.permission_title2, "field 'permissionTitle2'");
    view = finder.findRequiredView(source, R.id.permission_context2, "field 'permissionContext2'");
    target.permissionContext2 = finder.castView(view, R.id.permission_context2, "field 'permissionContext2'");
    view = finder.findRequiredView(source, R.id.permission_title3, "field 'permissionTitle3'");
    target.permissionTitle3 = finder.castView(view, R.id.permission_title3, "field 'permissionTitle3'");
    view = finder.findRequiredView(source, R.id.permission_context3, "field 'permissionContext3'");
    target.permissionContext3 = finder.castView(view, R.id.permission_context3, "field 'permissionContext3'");
    // The storage row forwards its clicks to the same onViewClicked as the other rows; the handler
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.permission_ll2, "field 'permissionLl2' and method 'onViewClicked'");
    target.permissionLl2 = finder.castView(view, R.id.permission_ll2, "field 'permissionLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.permission_ll3, "field 'permissionLl3' and method 'onViewClicked'");
    target.permissionLl3 = finder.castView(view, R.id.permission_ll3, "field 'permissionLl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.permission_text2, "field 'permissionText2'");
    target.permissionText2 = finder.castView(view, R.id.permission_text2, "field 'permissionText2'");
    view = finder.findRequiredView(source, R.id.permission_text3, "field 'permissionText3'");
    target.permissionText3 = finder.castView(view, R.id.permission_text3, "field 'permissionText3'");
    view = finder.findRequiredView(source, R.id.permission_title4, "field 'mPermissionTitle4'");
    target.mPermissionTitle4 = finder.castView(view, R.id.permission_title4, "field 'mPermissionTitle4'");
    view = finder.findRequiredView(source, R.id.permission_text4, "field 'mPermissionText4'");
    target.mPermissionText4 = finder.castView(view, R.id.permission_text4, "field 'mPermissionText4'");
    view = finder.findRequiredView(source, R.id.permission_context4, "field 'mPermissionContext4'");
    target.mPermissionContext4 = finder.castView(view, R.id.permission_context4, "field 'mPermissionContext4'");
    // The camera row forwards to onViewClicked like the other rows.
    view = finder.findRequiredView(source, R.id.permission_ll4, "field 'mPermissionLl4' and method 'onViewClicked'");
    target.mPermissionLl4 = finder.castView(view, R.id.permission_ll4, "field 'mPermissionLl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.permission_title5, "field 'mPermissionTitle5'");
    target.mPermissionTitle5 = finder.castView(view, R.id.permission_title5, "field 'mPermissionTitle5'");
    view = finder.findRequiredView(source, R.id.permission_text5, "field 'mPermissionText5'");
    target.mPermissionText5 = finder.castView(view, R.id.permission_text5, "field 'mPermissionText5'");
    view = finder.findRequiredView(source, R.id.permission_context5, "field 'mPermissionContext5'");
    target.mPermissionContext5 = finder.castView(view, R.id.permission_context5, "field 'mPermissionContext5'");
    // The phone-state row also forwards to onViewClicked, ending the set of five clickable views.
    view = finder.findRequiredView(source, R.id.permission_ll5, "field 'mPermissionLl5' and method 'onViewClicked'");
    target.mPermissionLl5 = finder.castView(view, R.id.permission_ll5, "field 'mPermissionLl5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, which still hold
   * a reference to the target.
   */
  @Override public void unbind(T target) {
    target.llFinish = null;
    target.titleStr = null;
    target.service = null;
    target.permissionTitle2 = null;
    target.permissionContext2 = null;
    target.permissionTitle3 = null;
    target.permissionContext3 = null;
    target.permissionText2 = null;
    target.permissionText3 = null;
    target.mPermissionTitle4 = null;
    target.mPermissionText4 = null;
    target.mPermissionContext4 = null;
    target.mPermissionTitle5 = null;
    target.mPermissionText5 = null;
    target.mPermissionContext5 = null;
    target.permissionLl2 = null;
    target.permissionLl3 = null;
    target.mPermissionLl4 = null;
    target.mPermissionLl5 = null;
  }
}
