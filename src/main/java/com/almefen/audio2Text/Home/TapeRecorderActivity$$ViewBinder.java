/*
 * Binds the recorder screen's views into the matching fields of TapeRecorderActivity by resource
 * id, and sends clicks on nine of them to the activity's single onClick(View). bind looks up each
 * id with findRequiredView, which fails with the quoted description if the layout lacks the view,
 * and then casts the view to the field's type. unbind sets the same 21 fields back to null. bind
 * needs the content view to exist already, which is why the activity calls ButterKnife.bind(this)
 * right after setContentView.
 */
package com.almefen.audio2Text.Home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * The bound type may be TapeRecorderActivity or a subclass of it. The fields are assigned
 * directly, so they must stay non-private in the activity.
 */
public class TapeRecorderActivity$$ViewBinder<T extends com.almefen.audio2Text.Home.TapeRecorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string names the field, and the method
    // where a click is wired, so that a missing-id error points at the member that caused it.
    View view;
    // Each pair follows the same pattern: the lookup throws if the id is absent from the layout,
    // and castView checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.info_vip_content, "field 'infoVipContent'");
    target.infoVipContent = finder.castView(view, R.id.info_vip_content, "field 'infoVipContent'");
    view = finder.findRequiredView(source, R.id.info_vip_close, "field 'infoVipClose' and method 'onClick'");
    target.infoVipClose = finder.castView(view, R.id.info_vip_close, "field 'infoVipClose'");
    // A DebouncingOnClickListener turns rapid repeated taps into a single doClick, so onClick is
    // not run twice by one burst of touches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner parent and its close icon both route to onClick. There the close icon hides the
    // parent, and a tap on the parent opens the balance screen for non-VIP users.
    view = finder.findRequiredView(source, R.id.info_vip_father, "field 'infoVipFather' and method 'onClick'");
    target.infoVipFather = finder.castView(view, R.id.info_vip_father, "field 'infoVipFather'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audioWave, "field 'audioWave'");
    target.audioWave = finder.castView(view, R.id.audioWave, "field 'audioWave'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recorder_time_str, "field 'recorderTimeStr'");
    target.recorderTimeStr = finder.castView(view, R.id.recorder_time_str, "field 'recorderTimeStr'");
    view = finder.findRequiredView(source, R.id.recorder_state_str, "field 'recorderStateStr'");
    target.recorderStateStr = finder.castView(view, R.id.recorder_state_str, "field 'recorderStateStr'");
    // The record, stop and play buttons also get listeners, but their ids are not among the
    // activity's switch cases, so their clicks reach the default branch and do nothing.
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recordPause, "field 'ivRecordPause'");
    target.ivRecordPause = finder.castView(view, R.id.iv_recordPause, "field 'ivRecordPause'");
    view = finder.findRequiredView(source, R.id.recordPause, "field 'recordPause'");
    target.recordPause = finder.castView(view, R.id.recordPause, "field 'recordPause'");
    // The start and pause control is wired on its wrapping layout. The inner icon and label bound
    // just above take no clicks of their own.
    view = finder.findRequiredView(source, R.id.ll_recordPause, "field 'llRecordPause' and method 'onClick'");
    target.llRecordPause = finder.castView(view, R.id.ll_recordPause, "field 'llRecordPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop, "field 'stop' and method 'onClick'");
    target.stop = finder.castView(view, R.id.stop, "field 'stop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = finder.castView(view, R.id.reset, "field 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound only as fields and get no click handling.
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.playText, "field 'playText'");
    target.playText = finder.castView(view, R.id.playText, "field 'playText'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.findviewPro, "field 'findviewPro'");
    target.findviewPro = finder.castView(view, R.id.findviewPro, "field 'findviewPro'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
  }

  /**
   * Nulling the fields releases the activity's references to the views. The listeners set in bind
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvSave = null;
    target.infoVipContent = null;
    target.infoVipClose = null;
    target.infoVipFather = null;
    target.audioWave = null;
    target.llBack = null;
    target.llSave = null;
    target.recorderTimeStr = null;
    target.recorderStateStr = null;
    target.record = null;
    target.ivRecordPause = null;
    target.recordPause = null;
    target.llRecordPause = null;
    target.stop = null;
    target.play = null;
    target.reset = null;
    target.btnLayout = null;
    target.playText = null;
    target.rootView = null;
    target.findviewPro = null;
    target.tv_info = null;
  }
}
