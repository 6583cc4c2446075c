/*
 * Wires a MeView to its inflated layout. bind looks up each view by resource id, stores the typed
 * views in the target's package-visible fields and attaches click listeners, and unbind releases
 * those fields again. Every lookup is required, so the layout must contain all the listed ids; a
 * missing id, or a view of the wrong type, ends bind with an exception whose message uses the
 * description string. Thirteen views forward clicks: the user id text and the user information
 * area go to onViewClick, and the other eleven go to onViewClicked, which tells them apart by view
 * id.
 */
package com.almefen.audio2Text.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * The type parameter lets ButterKnife.bind hand over a MeView without casts. Fields are assigned
 * directly, so in MeView they must stay non-private and keep exactly these names.
 */
public class MeView$$ViewBinder<T extends com.almefen.audio2Text.me.MeView> implements ButterKnife.ViewBinder<T> {
  public MeView$$ViewBinder() {
  }

  /**
   * source is the view tree that finder searches. MeView passes itself after adding its inflated
   * layout as a child, so lookups can only succeed once that child is attached.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup, so the same reference can be stored in a field and
    // also given a listener.
    View view;
    // The description names both the field and the handler, so a failure message shows which
    // binding expected this id.
    view = (View)finder.findRequiredView(source, R.id.ll_0, "field \'ll0\' and method \'onViewClicked\'");
    target.ll0 = (LinearLayout)finder.castView(view, R.id.ll_0, "field \'ll0\'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not start two requests or open two screens. The same applies to every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_1, "field \'ll1\' and method \'onViewClicked\'");
    target.ll1 = (LinearLayout)finder.castView(view, R.id.ll_1, "field \'ll1\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are looked up and cast in a single expression. They get no listener.
    target.vEdition = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.vEdition, "field \'vEdition\'"), R.id.vEdition, "field \'vEdition\'");
    target.ActivationIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.activation_icon, "field \'ActivationIcon\'"), R.id.activation_icon, "field \'ActivationIcon\'");
    target.order_s_title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_s_title, "field \'order_s_title\'"), R.id.order_s_title, "field \'order_s_title\'");
    target.ActivationInfo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ActivationInfo, "field \'ActivationInfo\'"), R.id.ActivationInfo, "field \'ActivationInfo\'");
    view = (View)finder.findRequiredView(source, R.id.ll_vip, "field \'llVip\' and method \'onViewClicked\'");
    target.llVip = (LinearLayout)finder.castView(view, R.id.ll_vip, "field \'llVip\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ActivationFather = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ActivationFather, "field \'ActivationFather\'"), R.id.ActivationFather, "field \'ActivationFather\'");
    // The view at mine_head must be a CircleImageView, or castView fails.
    target.mineHead = (CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.mine_head, "field \'mineHead\'"), R.id.mine_head, "field \'mineHead\'");
    target.loginName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.login_name, "field \'loginName\'"), R.id.login_name, "field \'loginName\'");
    target.againPay = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.again_pay, "field \'againPay\'"), R.id.again_pay, "field \'againPay\'");
    view = (View)finder.findRequiredView(source, R.id.hot_app, "field \'linHotApp\' and method \'onViewClicked\'");
    target.linHotApp = (LinearLayout)finder.castView(view, R.id.hot_app, "field \'linHotApp\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.lin_again_pay, "field \'linAgainPay\' and method \'onViewClicked\'");
    target.linAgainPay = (LinearLayout)finder.castView(view, R.id.lin_again_pay, "field \'linAgainPay\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.residueTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.residue_time, "field \'residueTime\'"), R.id.residue_time, "field \'residueTime\'");
    target.meOpenVip = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.me_open_vip, "field \'meOpenVip\'"), R.id.me_open_vip, "field \'meOpenVip\'");
    // This view is both stored and routed to onViewClick, where a tap copies the user id.
    view = (View)finder.findRequiredView(source, R.id.me_user_id, "field \'meUserId\' and method \'onViewClick\'");
    target.meUserId = (TextView)finder.castView(view, R.id.me_user_id, "field \'meUserId\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.setHotApp = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.set_hot_app, "field \'setHotApp\'"), R.id.set_hot_app, "field \'setHotApp\'");
    // From here on, views only receive listeners and are not stored in fields, so unbind has
    // nothing to clear for them.
    view = (View)finder.findRequiredView(source, R.id.user_information, "method \'onViewClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_2, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_3, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_user_agree, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_user_Protocol, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_setting, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.lin_record, "method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets the 17 stored fields back to null so the target no longer holds the views. Any MeView
   * code that touches these fields after this point sees null.
   */
  public void unbind(T target) {
    target.ll0 = null;
    target.ll1 = null;
    target.vEdition = null;
    target.ActivationIcon = null;
    target.order_s_title = null;
    target.ActivationInfo = null;
    target.llVip = null;
    target.ActivationFather = null;
    target.mineHead = null;
    target.loginName = null;
    target.againPay = null;
    target.linHotApp = null;
    target.linAgainPay = null;
    target.residueTime = null;
    target.meOpenVip = null;
    target.meUserId = null;
    target.setHotApp = null;
  }
}
