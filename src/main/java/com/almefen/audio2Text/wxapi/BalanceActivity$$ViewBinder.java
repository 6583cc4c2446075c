/*
 * Binds BalanceActivity's layout views into the activity's package-visible fields, routes their
 * clicks to its two handlers, and later clears those fields. bind looks up each id under the
 * source with findRequiredView, which throws when the view is absent, and castView narrows it to
 * the field's type. The quoted description only names the field or method in that error text.
 * Clickable views get a DebouncingOnClickListener that forwards to onViewClicked (the six package
 * rows, confirm and back) or to onTabViewClicked (activation, both top tabs and the down view).
 * unbind nulls every field bind set, so views are usable only between the two calls.
 */
package com.almefen.audio2Text.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * Typed on BalanceActivity or a subclass, so the anonymous listeners can call the handlers
 * directly on the exact target passed to bind.
 */
public class BalanceActivity$$ViewBinder<T extends com.almefen.audio2Text.wxapi.BalanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and a missing required view throws partway through, which leaves
   * every earlier field already set and every later one unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup so a click listener can be attached right after the cast without
    // finding the view again.
    View view;
    // The third argument feeds only the failure message if R.id.phone is absent from the layout.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone0, "field 'phone0'");
    target.phone0 = finder.castView(view, R.id.phone0, "field 'phone0'");
    view = finder.findRequiredView(source, R.id.pay_top_info, "field 'payTopInfo'");
    target.payTopInfo = finder.castView(view, R.id.pay_top_info, "field 'payTopInfo'");
    // The description names both a field and a handler because this view is stored and also made
    // clickable.
    view = finder.findRequiredView(source, R.id.activation, "field 'activation' and method 'onTabViewClicked'");
    target.activation = finder.castView(view, R.id.activation, "field 'activation'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTabViewClicked switches on p0's id, so one method serves the activation view, both top
        // tabs and the down view.
        target.onTabViewClicked(p0);
      }
    });
    // Both top tabs share onTabViewClicked, which tells them apart by id and swaps which content
    // panel is visible.
    view = finder.findRequiredView(source, R.id.top_tab0, "field 'topTab0' and method 'onTabViewClicked'");
    target.topTab0 = finder.castView(view, R.id.top_tab0, "field 'topTab0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tab1, "field 'topTab1' and method 'onTabViewClicked'");
    target.topTab1 = finder.castView(view, R.id.top_tab1, "field 'topTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabViewClicked(p0);
      }
    });
    // The two content panels are bound only as fields; the activity toggles their visibility when
    // tabs change or when package info arrives.
    view = finder.findRequiredView(source, R.id.ji_huo_ma_content, "field 'jiHuoMaContent'");
    target.jiHuoMaContent = finder.castView(view, R.id.ji_huo_ma_content, "field 'jiHuoMaContent'");
    view = finder.findRequiredView(source, R.id.zai_xian_zhi_fu_content, "field 'zaiXianZhiFuContent'");
    target.zaiXianZhiFuContent = finder.castView(view, R.id.zai_xian_zhi_fu_content, "field 'zaiXianZhiFuContent'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.pay_top_info_ji_huo_ma, "field 'payTopInfoJiHuoMa'");
    target.payTopInfoJiHuoMa = finder.castView(view, R.id.pay_top_info_ji_huo_ma, "field 'payTopInfoJiHuoMa'");
    view = finder.findRequiredView(source, R.id.remain_time, "field 'remainTime'");
    target.remainTime = finder.castView(view, R.id.remain_time, "field 'remainTime'");
    // Each package slot n from 0 to 5 binds the same four views: time, price and orig text plus a
    // clickable rlSpecN row that wraps them.
    view = finder.findRequiredView(source, R.id.spec_time0, "field 'specTime0'");
    target.specTime0 = finder.castView(view, R.id.spec_time0, "field 'specTime0'");
    view = finder.findRequiredView(source, R.id.spec_price0, "field 'specPrice0'");
    target.specPrice0 = finder.castView(view, R.id.spec_price0, "field 'specPrice0'");
    view = finder.findRequiredView(source, R.id.spec_orig0, "field 'specOrig0'");
    target.specOrig0 = finder.castView(view, R.id.spec_orig0, "field 'specOrig0'");
    // Row clicks go to onViewClicked, which reads that slot's price view to pick the package to
    // order.
    view = finder.findRequiredView(source, R.id.rl_spec0, "field 'rlSpec0' and method 'onViewClicked'");
    target.rlSpec0 = finder.castView(view, R.id.rl_spec0, "field 'rlSpec0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Slot 1 repeats the slot 0 pattern with its own ids, and slots 2 to 5 follow below in the
    // same order.
    view = finder.findRequiredView(source, R.id.spec_time1, "field 'specTime1'");
    target.specTime1 = finder.castView(view, R.id.spec_time1, "field 'specTime1'");
    view = finder.findRequiredView(source, R.id.spec_price1, "field 'specPrice1'");
    target.specPrice1 = finder.castView(view, R.id.spec_price1, "field 'specPrice1'");
    view = finder.findRequiredView(source, R.id.spec_orig1, "field 'specOrig1'");
    target.specOrig1 = finder.castView(view, R.id.spec_orig1, "field 'specOrig1'");
    view = finder.findRequiredView(source, R.id.rl_spec1, "field 'rlSpec1' and method 'onViewClicked'");
    target.rlSpec1 = finder.castView(view, R.id.rl_spec1, "field 'rlSpec1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_time2, "field 'specTime2'");
    target.specTime2 = finder.castView(view, R.id.spec_time2, "field 'specTime2'");
    view = finder.findRequiredView(source, R.id.spec_price2, "field 'specPrice2'");
    target.specPrice2 = finder.castView(view, R.id.spec_price2, "field 'specPrice2'");
    view = finder.findRequiredView(source, R.id.spec_orig2, "field 'specOrig2'");
    target.specOrig2 = finder.castView(view, R.id.spec_orig2, "field 'specOrig2'");
    view = finder.findRequiredView(source, R.id.rl_spec2, "field 'rlSpec2' and method 'onViewClicked'");
    target.rlSpec2 = finder.castView(view, R.id.rl_spec2, "field 'rlSpec2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_time3, "field 'specTime3'");
    target.specTime3 = finder.castView(view, R.id.spec_time3, "field 'specTime3'");
    view = finder.findRequiredView(source, R.id.spec_price3, "field 'specPrice3'");
    target.specPrice3 = finder.castView(view, R.id.spec_price3, "field 'specPrice3'");
    view = finder.findRequiredView(source, R.id.spec_orig3, "field 'specOrig3'");
    target.specOrig3 = finder.castView(view, R.id.spec_orig3, "field 'specOrig3'");
    view = finder.findRequiredView(source, R.id.rl_spec3, "field 'rlSpec3' and method 'onViewClicked'");
    target.rlSpec3 = finder.castView(view, R.id.rl_spec3, "field 'rlSpec3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_time4, "field 'specTime4'");
    target.specTime4 = finder.castView(view, R.id.spec_time4, "field 'specTime4'");
    view = finder.findRequiredView(source, R.id.spec_price4, "field 'specPrice4'");
    target.specPrice4 = finder.castView(view, R.id.spec_price4, "field 'specPrice4'");
    view = finder.findRequiredView(source, R.id.spec_orig4, "field 'specOrig4'");
    target.specOrig4 = finder.castView(view, R.id.spec_orig4, "field 'specOrig4'");
    view = finder.findRequiredView(source, R.id.rl_spec4, "field 'rlSpec4' and method 'onViewClicked'");
    target.rlSpec4 = finder.castView(view, R.id.rl_spec4, "field 'rlSpec4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spec_time5, "field 'specTime5'");
    target.specTime5 = finder.castView(view, R.id.spec_time5, "field 'specTime5'");
    view = finder.findRequiredView(source, R.id.spec_price5, "field 'specPrice5'");
    target.specPrice5 = finder.castView(view, R.id.spec_price5, "field 'specPrice5'");
    view = finder.findRequiredView(source, R.id.spec_orig5, "field 'specOrig5'");
    target.specOrig5 = finder.castView(view, R.id.spec_orig5, "field 'specOrig5'");
    view = finder.findRequiredView(source, R.id.rl_spec5, "field 'rlSpec5' and method 'onViewClicked'");
    target.rlSpec5 = finder.castView(view, R.id.rl_spec5, "field 'rlSpec5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Summary views for the package currently chosen, updated by the activity on load and on row
    // clicks.
    view = finder.findRequiredView(source, R.id.select_price, "field 'selectPrice'");
    target.selectPrice = finder.castView(view, R.id.select_price, "field 'selectPrice'");
    view = finder.findRequiredView(source, R.id.select_orig, "field 'selectOrig'");
    target.selectOrig = finder.castView(view, R.id.select_orig, "field 'selectOrig'");
    // The confirm view shares onViewClicked with the rows and the back view; only the id decides
    // which branch runs.
    view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onViewClicked'");
    target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Panel holding the extra package rows, shown or hidden by the activity's more/collapse
    // toggle.
    view = finder.findRequiredView(source, R.id.spec_second, "field 'specSecond'");
    target.specSecond = finder.castView(view, R.id.spec_second, "field 'specSecond'");
    view = finder.findRequiredView(source, R.id.online_pay, "field 'onlinePay'");
    target.onlinePay = finder.castView(view, R.id.online_pay, "field 'onlinePay'");
    view = finder.findRequiredView(source, R.id.zhuchema_pay, "field 'zhuchemaPay'");
    target.zhuchemaPay = finder.castView(view, R.id.zhuchema_pay, "field 'zhuchemaPay'");
    // One hot badge per slot, made visible by the activity for items the server flags.
    view = finder.findRequiredView(source, R.id.spec_hot0, "field 'specHot0'");
    target.specHot0 = finder.castView(view, R.id.spec_hot0, "field 'specHot0'");
    view = finder.findRequiredView(source, R.id.spec_hot1, "field 'specHot1'");
    target.specHot1 = finder.castView(view, R.id.spec_hot1, "field 'specHot1'");
    view = finder.findRequiredView(source, R.id.spec_hot2, "field 'specHot2'");
    target.specHot2 = finder.castView(view, R.id.spec_hot2, "field 'specHot2'");
    view = finder.findRequiredView(source, R.id.spec_hot3, "field 'specHot3'");
    target.specHot3 = finder.castView(view, R.id.spec_hot3, "field 'specHot3'");
    view = finder.findRequiredView(source, R.id.spec_hot4, "field 'specHot4'");
    target.specHot4 = finder.castView(view, R.id.spec_hot4, "field 'specHot4'");
    view = finder.findRequiredView(source, R.id.spec_hot5, "field 'specHot5'");
    target.specHot5 = finder.castView(view, R.id.spec_hot5, "field 'specHot5'");
    view = finder.findRequiredView(source, R.id.balance_gengduo, "field 'balanceGengduo'");
    target.balanceGengduo = finder.castView(view, R.id.balance_gengduo, "field 'balanceGengduo'");
    view = finder.findRequiredView(source, R.id.balance_head, "field 'balanceHead'");
    target.balanceHead = finder.castView(view, R.id.balance_head, "field 'balanceHead'");
    view = finder.findRequiredView(source, R.id.balance_login_name, "field 'balanceLoginName'");
    target.balanceLoginName = finder.castView(view, R.id.balance_login_name, "field 'balanceLoginName'");
    ((View) finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      // The back view is bound only for its click and is kept in no field, so unbind has nothing
      // to clear for it.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.down, "method 'onTabViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      // The down view is also bound only for its click; it submits the inline registration code
      // through onTabViewClicked.
      @Override
      public void doClick(View p0) {
        target.onTabViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity keeps no view references afterwards;
   * listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.phone = null;
    target.phone0 = null;
    target.payTopInfo = null;
    target.activation = null;
    target.topTab0 = null;
    target.topTab1 = null;
    target.jiHuoMaContent = null;
    target.zaiXianZhiFuContent = null;
    target.etInput = null;
    target.payTopInfoJiHuoMa = null;
    target.remainTime = null;
    target.specTime0 = null;
    target.specPrice0 = null;
    target.specOrig0 = null;
    target.rlSpec0 = null;
    target.specTime1 = null;
    target.specPrice1 = null;
    target.specOrig1 = null;
    target.rlSpec1 = null;
    target.specTime2 = null;
    target.specPrice2 = null;
    target.specOrig2 = null;
    target.rlSpec2 = null;
    target.specTime3 = null;
    target.specPrice3 = null;
    target.specOrig3 = null;
    target.rlSpec3 = null;
    target.specTime4 = null;
    target.specPrice4 = null;
    target.specOrig4 = null;
    target.rlSpec4 = null;
    target.specTime5 = null;
    target.specPrice5 = null;
    target.specOrig5 = null;
    target.rlSpec5 = null;
    target.selectPrice = null;
    target.selectOrig = null;
    target.confirmPay = null;
    target.specSecond = null;
    target.onlinePay = null;
    target.zhuchemaPay = null;
    target.specHot0 = null;
    target.specHot1 = null;
    target.specHot2 = null;
    target.specHot3 = null;
    target.specHot4 = null;
    target.specHot5 = null;
    target.balanceGengduo = null;
    target.balanceHead = null;
    target.balanceLoginName = null;
  }
}
