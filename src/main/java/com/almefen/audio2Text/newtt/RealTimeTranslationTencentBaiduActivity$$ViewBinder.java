/*
 * Finds views of the RealTimeTranslationTencentBaiduActivity layout through ButterKnife's Finder,
 * casts each to the type of its target field, and wires many of them to the target's single
 * OnClicked(View) handler. Each click listener is a DebouncingOnClickListener, so a second click
 * that arrives before the main thread re-enables clicks is dropped. Lookups use findRequiredView,
 * so a missing id or a wrong view type throws with the quoted description naming the field or
 * method. unbind nulls every bound field but leaves the click listeners attached to the views.
 */
package com.almefen.audio2Text.newtt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * The type parameter lets this binder serve any subclass of the activity, since it reaches fields
 * and OnClicked only through T.
 */
public class RealTimeTranslationTencentBaiduActivity$$ViewBinder<T extends RealTimeTranslationTencentBaiduActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's layout is set, because every lookup is required and fails when the
   * id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the same view that was cast into the field.
    View view;
    // The description string is used only in the exception raised when ll_back is missing. It
    // names both the field and the handler bound here.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // All 23 listeners call OnClicked with the clicked view, so the target has to tell sources
    // apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // Display-only views such as the titles are looked up and cast in one expression and get no
    // listener.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTitleDown = finder.castView(finder.findRequiredView(source, R.id.tv_title_down, "field 'tvTitleDown'"), R.id.tv_title_down, "field 'tvTitleDown'");
    view = finder.findRequiredView(source, R.id.change_language_top, "field 'changeLanguageTop' and method 'OnClicked'");
    target.changeLanguageTop = finder.castView(view, R.id.change_language_top, "field 'changeLanguageTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'OnClicked'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // info_vip_close gets no listener here, unlike iv_close below, so clicks on it do not reach
    // OnClicked through this binder.
    target.infoVipContent = finder.castView(finder.findRequiredView(source, R.id.info_vip_content, "field 'infoVipContent'"), R.id.info_vip_content, "field 'infoVipContent'");
    target.infoVipClose = finder.castView(finder.findRequiredView(source, R.id.info_vip_close, "field 'infoVipClose'"), R.id.info_vip_close, "field 'infoVipClose'");
    target.infoVipFather = finder.castView(finder.findRequiredView(source, R.id.info_vip_father, "field 'infoVipFather'"), R.id.info_vip_father, "field 'infoVipFather'");
    target.stateTime = finder.castView(finder.findRequiredView(source, R.id.state_time, "field 'stateTime'"), R.id.state_time, "field 'stateTime'");
    // recorderStateStr is both a field and a click source, so it is fetched into view before the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.recorderStateStr, "field 'recorderStateStr' and method 'OnClicked'");
    target.recorderStateStr = finder.castView(view, R.id.recorderStateStr, "field 'recorderStateStr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.stateNum = finder.castView(finder.findRequiredView(source, R.id.state_num, "field 'stateNum'"), R.id.state_num, "field 'stateNum'");
    target.l1State = finder.castView(finder.findRequiredView(source, R.id.l1_state, "field 'l1State'"), R.id.l1_state, "field 'l1State'");
    target.llTextContent = finder.castView(finder.findRequiredView(source, R.id.ll_text_content, "field 'llTextContent'"), R.id.ll_text_content, "field 'llTextContent'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvTextNum = finder.castView(finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'"), R.id.tv_text_num, "field 'tvTextNum'");
    view = finder.findRequiredView(source, R.id.ll_text_to_bj, "field 'llTextToBj' and method 'OnClicked'");
    target.llTextToBj = finder.castView(view, R.id.ll_text_to_bj, "field 'llTextToBj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.tvTranslate = finder.castView(finder.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate'"), R.id.tv_translate, "field 'tvTranslate'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.llFyz = finder.castView(finder.findRequiredView(source, R.id.ll_fyz, "field 'llFyz'"), R.id.ll_fyz, "field 'llFyz'");
    target.rlTranslateFather = finder.castView(finder.findRequiredView(source, R.id.rl_translate_father, "field 'rlTranslateFather'"), R.id.rl_translate_father, "field 'rlTranslateFather'");
    target.rlTextFather = finder.castView(finder.findRequiredView(source, R.id.rl_text_father, "field 'rlTextFather'"), R.id.rl_text_father, "field 'rlTextFather'");
    view = finder.findRequiredView(source, R.id.ll_fy, "field 'llFy' and method 'OnClicked'");
    target.llFy = finder.castView(view, R.id.ll_fy, "field 'llFy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // ll_fy, ll_jc, ll_cop and ll_fx each become both a field and a click source, all routed to
    // the same OnClicked.
    view = finder.findRequiredView(source, R.id.ll_jc, "field 'llJc' and method 'OnClicked'");
    target.llJc = finder.castView(view, R.id.ll_jc, "field 'llJc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cop, "field 'llCop' and method 'OnClicked'");
    target.llCop = finder.castView(view, R.id.ll_cop, "field 'llCop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fx, "field 'llFx' and method 'OnClicked'");
    target.llFx = finder.castView(view, R.id.ll_fx, "field 'llFx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // starImg and start are plain fields with no listener of their own. ll_star, bound below, does
    // get one.
    target.starImg = finder.castView(finder.findRequiredView(source, R.id.star_img, "field 'starImg'"), R.id.star_img, "field 'starImg'");
    target.start = finder.castView(finder.findRequiredView(source, R.id.start, "field 'start'"), R.id.start, "field 'start'");
    // The field name differs from its id: llRoot is bound to root_view_bg, so search by that id
    // when tracing this view in layouts.
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.root_view_bg, "field 'llRoot'"), R.id.root_view_bg, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'OnClicked'");
    target.llStar = finder.castView(view, R.id.ll_star, "field 'llStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // The three change_language ids and change_language_top all share OnClicked, so the target
    // decides per view what each one does.
    view = finder.findRequiredView(source, R.id.change_language_zw, "field 'changeLanguageZw' and method 'OnClicked'");
    target.changeLanguageZw = finder.castView(view, R.id.change_language_zw, "field 'changeLanguageZw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.change_language_yw, "field 'changeLanguageYw' and method 'OnClicked'");
    target.changeLanguageYw = finder.castView(view, R.id.change_language_yw, "field 'changeLanguageYw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.change_language, "field 'changeLanguage' and method 'OnClicked'");
    target.changeLanguage = finder.castView(view, R.id.change_language, "field 'changeLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.llBottomOperation = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_operation, "field 'llBottomOperation'"), R.id.ll_bottom_operation, "field 'llBottomOperation'");
    target.etScroll = finder.castView(finder.findRequiredView(source, R.id.et_scroll, "field 'etScroll'"), R.id.et_scroll, "field 'etScroll'");
    // tvYqInfo is bound as both a field and a click source, like the ll_ views that follow it.
    view = finder.findRequiredView(source, R.id.tv_yq_info, "field 'tvYqInfo' and method 'OnClicked'");
    target.tvYqInfo = finder.castView(view, R.id.tv_yq_info, "field 'tvYqInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yqse, "field 'llYqse' and method 'OnClicked'");
    target.llYqse = finder.castView(view, R.id.ll_yqse, "field 'llYqse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhsz, "field 'llZhsz' and method 'OnClicked'");
    target.llZhsz = finder.castView(view, R.id.ll_zhsz, "field 'llZhsz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bzts, "field 'llBzts' and method 'OnClicked'");
    target.llBzts = finder.castView(view, R.id.ll_bzts, "field 'llBzts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_dialog, "field 'llMoreDialog' and method 'OnClicked'");
    target.llMoreDialog = finder.castView(view, R.id.ll_more_dialog, "field 'llMoreDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // audioWave is the last field bound. Its cast target is whatever type the activity declares
    // for that field.
    target.audioWave = finder.castView(finder.findRequiredView(source, R.id.audioWave, "field 'audioWave'"), R.id.audioWave, "field 'audioWave'");
    // From here on, ids are bound only for clicks. ll_more, iv_bj, iv_zt and iv_help have no field
    // on the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_more, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bj, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zt, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // This is the last required lookup. If any earlier lookup threw, bind stops at that point and
    // no later field or listener is set.
    view = finder.findRequiredView(source, R.id.iv_help, "method 'OnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
  }

  /**
   * Clears only the fields set in bind, in the same order. Listeners stay on the views, so a click
   * after unbind still calls OnClicked on this target.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleDown = null;
    target.changeLanguageTop = null;
    target.llSave = null;
    target.infoVipContent = null;
    target.infoVipClose = null;
    target.infoVipFather = null;
    target.stateTime = null;
    target.recorderStateStr = null;
    target.stateNum = null;
    target.l1State = null;
    target.llTextContent = null;
    target.etContent = null;
    target.tvTextNum = null;
    target.llTextToBj = null;
    target.tvTranslate = null;
    target.ivClose = null;
    target.llFyz = null;
    target.rlTranslateFather = null;
    target.rlTextFather = null;
    target.llFy = null;
    target.llJc = null;
    target.llCop = null;
    target.llFx = null;
    target.starImg = null;
    target.start = null;
    target.llRoot = null;
    target.llStar = null;
    target.changeLanguageZw = null;
    target.changeLanguageYw = null;
    target.changeLanguage = null;
    target.llBottomOperation = null;
    target.etScroll = null;
    target.tvYqInfo = null;
    target.llYqse = null;
    target.llZhsz = null;
    target.llBzts = null;
    target.llMoreDialog = null;
    // audioWave is cleared last. A field added to bind needs a matching line here, or it keeps its
    // view after unbind.
    target.audioWave = null;
  }
}
