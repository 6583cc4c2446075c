/*
 * Connects VoiceIng_Baidu_Activity to its layout. bind looks up each required view by id under
 * source and casts it into the matching package-private field of target. It also gives nine of
 * those views a debouncing click listener that forwards to target.OnClicked or
 * target.onViewClicked. unbind reverses only the field assignments, setting all 29 fields back to
 * null. bind has to run after the layout is inflated, which the activity does by calling
 * ButterKnife.bind(this) right after setContentView; its click handlers and timer then rely on
 * every field being non-null.
 */
package com.almefen.audio2Text.Home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.VoisePlayingIcon;
import com.wang.avi.AVLoadingIndicatorView;

public class VoiceIng_Baidu_Activity$$ViewBinder<T extends VoiceIng_Baidu_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an IllegalStateException quoting the field and method text given here
   * when an id is absent under source. castView throws when the found view is not of the field's
   * declared type. A layout missing any of these 29 ids, or typing one differently, therefore
   * fails inside the activity's onCreate rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // ButterKnife's DebouncingOnClickListener shares one static enabled flag among all its
    // instances. A click turns the flag off and posts a reset to the looper, and until that reset
    // runs, clicks on any bound view are dropped, performClick calls included. This is why the
    // activity posts its own llStar.performClick calls instead of making them inside another
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ll_back, ll_save and ll_star forward to OnClicked, which switches on the view id; the
        // other six clickable views forward to onViewClicked.
        target.OnClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'OnClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    // Views with no handler, like this banner text, are only looked up and stored.
    target.infoVipContent = finder.castView(finder.findRequiredView(source, R.id.info_vip_content, "field 'infoVipContent'"), R.id.info_vip_content, "field 'infoVipContent'");
    view = finder.findRequiredView(source, R.id.info_vip_close, "field 'infoVipClose' and method 'onViewClicked'");
    target.infoVipClose = finder.castView(view, R.id.info_vip_close, "field 'infoVipClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The two banner ids and content_close reach onViewClicked like the export buttons, but
        // only these three pass there without the non-empty-text check.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_vip_father, "field 'infoVipFather' and method 'onViewClicked'");
    target.infoVipFather = finder.castView(view, R.id.info_vip_father, "field 'infoVipFather'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recognizeState = finder.castView(finder.findRequiredView(source, R.id.recognize_state, "field 'recognizeState'"), R.id.recognize_state, "field 'recognizeState'");
    target.volume = finder.castView(finder.findRequiredView(source, R.id.volume, "field 'volume'"), R.id.volume, "field 'volume'");
    target.l1 = finder.castView(finder.findRequiredView(source, R.id.l1, "field 'l1'"), R.id.l1, "field 'l1'");
    target.stateTime = finder.castView(finder.findRequiredView(source, R.id.state_time, "field 'stateTime'"), R.id.state_time, "field 'stateTime'");
    target.recorderStateStr = finder.castView(finder.findRequiredView(source, R.id.recorderStateStr, "field 'recorderStateStr'"), R.id.recorderStateStr, "field 'recorderStateStr'");
    target.stateNum = finder.castView(finder.findRequiredView(source, R.id.state_num, "field 'stateNum'"), R.id.state_num, "field 'stateNum'");
    target.l1State = finder.castView(finder.findRequiredView(source, R.id.l1_state, "field 'l1State'"), R.id.l1_state, "field 'l1State'");
    target.recognizeResult = finder.castView(finder.findRequiredView(source, R.id.recognize_result, "field 'recognizeResult'"), R.id.recognize_result, "field 'recognizeResult'");
    view = finder.findRequiredView(source, R.id.content_close, "field 'contentClose' and method 'onViewClicked'");
    target.contentClose = finder.castView(view, R.id.content_close, "field 'contentClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avi = finder.castView(finder.findRequiredView(source, R.id.avi, "field 'avi'"), R.id.avi, "field 'avi'");
    target.llLoadTranslate = finder.castView(finder.findRequiredView(source, R.id.ll_load_translate, "field 'llLoadTranslate'"), R.id.ll_load_translate, "field 'llLoadTranslate'");
    target.tvTranslateContent = finder.castView(finder.findRequiredView(source, R.id.tv_translate_content, "field 'tvTranslateContent'"), R.id.tv_translate_content, "field 'tvTranslateContent'");
    target.tvTranslateFather = finder.castView(finder.findRequiredView(source, R.id.tv_translate_father, "field 'tvTranslateFather'"), R.id.tv_translate_father, "field 'tvTranslateFather'");
    view = finder.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
    target.tvTranslate = finder.castView(view, R.id.tv_translate, "field 'tvTranslate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onViewClicked'");
    target.tvExport = finder.castView(view, R.id.tv_export, "field 'tvExport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionFather = finder.castView(finder.findRequiredView(source, R.id.function_father, "field 'functionFather'"), R.id.function_father, "field 'functionFather'");
    target.starImg = finder.castView(finder.findRequiredView(source, R.id.star_img, "field 'starImg'"), R.id.star_img, "field 'starImg'");
    target.start = finder.castView(finder.findRequiredView(source, R.id.start, "field 'start'"), R.id.start, "field 'start'");
    // llStar is the single start/pause toggle. The activity's timer, save and finish paths pause
    // recording by calling performClick on it, so those calls also pass through this listener and
    // its shared flag.
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'OnClicked'");
    target.llStar = finder.castView(view, R.id.ll_star, "field 'llStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.cancel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
    target.test = finder.castView(finder.findRequiredView(source, R.id.test, "field 'test'"), R.id.test, "field 'test'");
    target.l2 = finder.castView(finder.findRequiredView(source, R.id.l2, "field 'l2'"), R.id.l2, "field 'l2'");
    target.yinbo = finder.castView(finder.findRequiredView(source, R.id.yinbo, "field 'yinbo'"), R.id.yinbo, "field 'yinbo'");
  }

  /**
   * Sets the same 29 fields back to null in bind's order; the click listeners set in bind stay
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.llBack = null;
    target.llSave = null;
    target.infoVipContent = null;
    target.infoVipClose = null;
    target.infoVipFather = null;
    target.recognizeState = null;
    target.volume = null;
    target.l1 = null;
    target.stateTime = null;
    target.recorderStateStr = null;
    target.stateNum = null;
    target.l1State = null;
    target.recognizeResult = null;
    target.contentClose = null;
    target.avi = null;
    target.llLoadTranslate = null;
    target.tvTranslateContent = null;
    target.tvTranslateFather = null;
    target.tvTranslate = null;
    target.tvCopy = null;
    target.tvExport = null;
    target.functionFather = null;
    target.starImg = null;
    target.start = null;
    target.llStar = null;
    target.cancel = null;
    target.test = null;
    target.l2 = null;
    target.yinbo = null;
  }
}
