/*
 * Wires a VideoExportView to its layout through ButterKnife's ViewBinder contract. bind runs once
 * per source: for each layout id it asks the Finder for the view, casts it to the type of the
 * matching field on the target and stores it there. Twenty-three of the views also get a
 * debouncing click listener, and every one of those listeners forwards to the same
 * target.onViewClicked method. unbind later sets all sixty-one stored fields back to null. bind
 * must run before the target reads any of these fields, and unbind undoes only what bind stored.
 */
package com.almefen.audio2Text.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * The binder keeps no state of its own, so one instance can bind and unbind any number of
 * VideoExportView targets; T lets the casts resolve to the concrete field types declared on a
 * subclass.
 */
public class VideoExportView$$ViewBinder<T extends VideoExportView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One plain View variable is reused for every lookup; it keeps the untyped reference so the
    // listener can be set on it after the typed copy is stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_spgg, "field 'tvSpgg'");
    target.tvSpgg = finder.castView(view, R.id.tv_spgg, "field 'tvSpgg'");
    view = finder.findRequiredView(source, R.id.tv_spfm, "field 'tvSpfm'");
    target.tvSpfm = finder.castView(view, R.id.tv_spfm, "field 'tvSpfm'");
    view = finder.findRequiredView(source, R.id.tv_btwz, "field 'tvBtwz'");
    target.tvBtwz = finder.castView(view, R.id.tv_btwz, "field 'tvBtwz'");
    // A description naming both a field and a method means a missing view is reported against both
    // bindings.
    view = finder.findRequiredView(source, R.id.et_sywz, "field 'etSywz' and method 'onViewClicked'");
    target.etSywz = finder.castView(view, R.id.et_sywz, "field 'etSywz'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable is posted
    // back to the main thread. The listener captures the final target, and doClick hands over the
    // clicked view itself, so onViewClicked must tell its callers apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The error text names the field tvSywz, while the id looked up is tv_imgsywz; the text
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_imgsywz, "field 'tvSywz'");
    target.tvSywz = finder.castView(view, R.id.tv_imgsywz, "field 'tvSywz'");
    // Registration order has no effect on dispatch. Each listener is attached to its own view and
    // calls the same handler.
    view = finder.findRequiredView(source, R.id.bt_scsp, "field 'btScsp' and method 'onViewClicked'");
    target.btScsp = finder.castView(view, R.id.bt_scsp, "field 'btScsp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.iv_video_cover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = finder.castView(view, R.id.iv_video_cover, "field 'ivVideoCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cover, "field 'btCover' and method 'onViewClicked'");
    target.btCover = finder.castView(view, R.id.bt_cover, "field 'btCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlTime, tvTimeLeft, tvTimeRight and barTime are stored without any listener, so the target
    // must attach change or touch handling itself.
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'tvTimeLeft'");
    target.tvTimeLeft = finder.castView(view, R.id.tv_time_left, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, R.id.tv_time_right, "field 'tvTimeRight'");
    target.tvTimeRight = finder.castView(view, R.id.tv_time_right, "field 'tvTimeRight'");
    view = finder.findRequiredView(source, R.id.bar_time, "field 'barTime'");
    target.barTime = finder.castView(view, R.id.bar_time, "field 'barTime'");
    // Id and field differ in spelling here (ll_addimg_watermake versus llAddimgWaterMale); any
    // rename in the layout or the class has to keep this pair in sync.
    view = finder.findRequiredView(source, R.id.ll_addimg_watermake, "field 'llAddimgWaterMale' and method 'onViewClicked'");
    target.llAddimgWaterMale = finder.castView(view, R.id.ll_addimg_watermake, "field 'llAddimgWaterMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two item switches and item2Witch1 report clicks through onViewClicked, not through a
    // checked-change callback, so their state must be read from the view inside the handler.
    view = finder.findRequiredView(source, R.id.item1_switch, "field 'item1Witch' and method 'onViewClicked'");
    target.item1Witch = finder.castView(view, R.id.item1_switch, "field 'item1Witch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_watermake1, "field 'llWaterMake1' and method 'onViewClicked'");
    target.llWaterMake1 = finder.castView(view, R.id.ll_watermake1, "field 'llWaterMake1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item2_switch, "field 'item2Witch' and method 'onViewClicked'");
    target.item2Witch = finder.castView(view, R.id.item2_switch, "field 'item2Witch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.item2_switch1, "field 'item2Witch1' and method 'onViewClicked'");
    target.item2Witch1 = finder.castView(view, R.id.item2_switch1, "field 'item2Witch1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The size progress views sbTextSizeProgress, sbTitleSizeProgress and sbTtSizeProgress are
    // bound as plain fields; none of them gets a listener here.
    view = finder.findRequiredView(source, R.id.sb_text_size_progress, "field 'sbTextSizeProgress'");
    target.sbTextSizeProgress = finder.castView(view, R.id.sb_text_size_progress, "field 'sbTextSizeProgress'");
    view = finder.findRequiredView(source, R.id.et_btwz, "field 'etBtwz' and method 'onViewClicked'");
    target.etBtwz = finder.castView(view, R.id.et_btwz, "field 'etBtwz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.sb_title_size_progress, "field 'sbTitleSizeProgress'");
    target.sbTitleSizeProgress = finder.castView(view, R.id.sb_title_size_progress, "field 'sbTitleSizeProgress'");
    view = finder.findRequiredView(source, R.id.cv_bt_1, "field 'cvBt1' and method 'onViewClicked'");
    target.cvBt1 = finder.castView(view, R.id.cv_bt_1, "field 'cvBt1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_watermark, "field 'ivWatermark'");
    target.ivWatermark = finder.castView(view, R.id.iv_watermark, "field 'ivWatermark'");
    view = finder.findRequiredView(source, R.id.tv_watermark_str, "field 'tvWatermarkStr'");
    target.tvWatermarkStr = finder.castView(view, R.id.tv_watermark_str, "field 'tvWatermarkStr'");
    view = finder.findRequiredView(source, R.id.tv_title_str, "field 'tvTitleStr'");
    target.tvTitleStr = finder.castView(view, R.id.tv_title_str, "field 'tvTitleStr'");
    view = finder.findRequiredView(source, R.id.ll_spgg, "field 'llSpgg' and method 'onViewClicked'");
    target.llSpgg = finder.castView(view, R.id.ll_spgg, "field 'llSpgg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
    target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
    view = finder.findRequiredView(source, R.id.tv_conte, "field 'tvConte'");
    target.tvConte = finder.castView(view, R.id.tv_conte, "field 'tvConte'");
    // The description repeats the field name exactly, so a missing rl_cover_father view is
    // reported under that name.
    view = finder.findRequiredView(source, R.id.rl_cover_father, "field 'rl_cover_father'");
    target.rl_cover_father = finder.castView(view, R.id.rl_cover_father, "field 'rl_cover_father'");
    view = finder.findRequiredView(source, R.id.ll_spfm, "field 'llSpfm' and method 'onViewClicked'");
    target.llSpfm = finder.castView(view, R.id.ll_spfm, "field 'llSpfm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btys, "field 'llBtys' and method 'onViewClicked'");
    target.llBtys = finder.castView(view, R.id.ll_btys, "field 'llBtys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btwz, "field 'llBtwz' and method 'onViewClicked'");
    target.llBtwz = finder.castView(view, R.id.ll_btwz, "field 'llBtwz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_imgsywz, "field 'llSywz' and method 'onViewClicked'");
    target.llSywz = finder.castView(view, R.id.ll_imgsywz, "field 'llSywz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tvsywz, "field 'llTvSywz' and method 'onViewClicked'");
    target.llTvSywz = finder.castView(view, R.id.ll_tvsywz, "field 'llTvSywz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tvsywz, "field 'tvTvwaterLocation'");
    target.tvTvwaterLocation = finder.castView(view, R.id.tv_tvsywz, "field 'tvTvwaterLocation'");
    view = finder.findRequiredView(source, R.id.ll_syys, "field 'llSyys' and method 'onViewClicked'");
    target.llSyys = finder.castView(view, R.id.ll_syys, "field 'llSyys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_size, "field 'tvTimeSize'");
    target.tvTimeSize = finder.castView(view, R.id.tv_time_size, "field 'tvTimeSize'");
    // llTitle is only stored, while its sibling cvTitleColor, just below, is also clickable.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.cv_title_color, "field 'cvTitleColor' and method 'onViewClicked'");
    target.cvTitleColor = finder.castView(view, R.id.cv_title_color, "field 'cvTitleColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_alp, "field 'barAlp'");
    target.barAlp = finder.castView(view, R.id.bar_alp, "field 'barAlp'");
    view = finder.findRequiredView(source, R.id.tv_alp_left, "field 'tvAlpLeft'");
    target.tvAlpLeft = finder.castView(view, R.id.tv_alp_left, "field 'tvAlpLeft'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // crollFunction, llWaterMake and the colour selectors are stored without listeners; wiring
    // their selection callbacks falls to the target.
    view = finder.findRequiredView(source, R.id.croll_function, "field 'crollFunction'");
    target.crollFunction = finder.castView(view, R.id.croll_function, "field 'crollFunction'");
    view = finder.findRequiredView(source, R.id.ll_watermake, "field 'llWaterMake'");
    target.llWaterMake = finder.castView(view, R.id.ll_watermake, "field 'llWaterMake'");
    view = finder.findRequiredView(source, R.id.cv_watermake_color, "field 'cvWaterMakerCol' and method 'onViewClicked'");
    target.cvWaterMakerCol = finder.castView(view, R.id.cv_watermake_color, "field 'cvWaterMakerCol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.colorSelect_sy, "field 'colorSelectSy'");
    target.colorSelectSy = finder.castView(view, R.id.colorSelect_sy, "field 'colorSelectSy'");
    // The id iv_ maps to the field iv, and the error text uses the field name.
    view = finder.findRequiredView(source, R.id.iv_, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_, "field 'iv'");
    view = finder.findRequiredView(source, R.id.colorSelect_Title, "field 'colorSelectTitle'");
    target.colorSelectTitle = finder.castView(view, R.id.colorSelect_Title, "field 'colorSelectTitle'");
    view = finder.findRequiredView(source, R.id.ll_syalp, "field 'llSyalp'");
    target.llSyalp = finder.castView(view, R.id.ll_syalp, "field 'llSyalp'");
    view = finder.findRequiredView(source, R.id.tv_alp_left_tv, "field 'tvAlpLeftTv'");
    target.tvAlpLeftTv = finder.castView(view, R.id.tv_alp_left_tv, "field 'tvAlpLeftTv'");
    view = finder.findRequiredView(source, R.id.bar_alp_tv, "field 'barAlpTv'");
    target.barAlpTv = finder.castView(view, R.id.bar_alp_tv, "field 'barAlpTv'");
    view = finder.findRequiredView(source, R.id.ll_syalp_tv, "field 'llSyalpTv'");
    target.llSyalpTv = finder.castView(view, R.id.ll_syalp_tv, "field 'llSyalpTv'");
    view = finder.findRequiredView(source, R.id.root_view_bg, "field 'rootViewBg'");
    target.rootViewBg = finder.castView(view, R.id.root_view_bg, "field 'rootViewBg'");
    // A second cover, watermark, title and parent view, each suffixed 1, are bound to separate
    // fields, so both sets stay reachable at the same time.
    view = finder.findRequiredView(source, R.id.iv_video_cover1, "field 'ivVideoCover1'");
    target.ivVideoCover1 = finder.castView(view, R.id.iv_video_cover1, "field 'ivVideoCover1'");
    view = finder.findRequiredView(source, R.id.iv_watermark1, "field 'ivWatermark1'");
    target.ivWatermark1 = finder.castView(view, R.id.iv_watermark1, "field 'ivWatermark1'");
    view = finder.findRequiredView(source, R.id.tv_watermark_str1, "field 'tvWatermarkStr1'");
    target.tvWatermarkStr1 = finder.castView(view, R.id.tv_watermark_str1, "field 'tvWatermarkStr1'");
    view = finder.findRequiredView(source, R.id.tv_title_str1, "field 'tvTitleStr1'");
    target.tvTitleStr1 = finder.castView(view, R.id.tv_title_str1, "field 'tvTitleStr1'");
    view = finder.findRequiredView(source, R.id.rl_cover_father1, "field 'rlCoverFather1'");
    target.rlCoverFather1 = finder.castView(view, R.id.rl_cover_father1, "field 'rlCoverFather1'");
    view = finder.findRequiredView(source, R.id.sb_tt_size_progress, "field 'sbTtSizeProgress'");
    target.sbTtSizeProgress = finder.castView(view, R.id.sb_tt_size_progress, "field 'sbTtSizeProgress'");
    view = finder.findRequiredView(source, R.id.ll_fileinfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_fileinfo, "field 'llInfo'");
    // ll_szsy is looked up only to attach a click listener. No field keeps it, so unbind has
    // nothing to clear for it, yet its absence from the layout still makes bind throw.
    view = finder.findRequiredView(source, R.id.ll_szsy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * unbind only drops the target's references to the views. The click listeners stay on the views
   * and keep the target reachable for as long as those views are alive. After this call, any read
   * of these fields by the target yields null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which makes it easy to check that
    // each field stored in bind is cleared here.
    target.tvSpgg = null;
    target.tvSpfm = null;
    target.tvBtwz = null;
    target.etSywz = null;
    target.tvSywz = null;
    target.btScsp = null;
    target.ivPlay = null;
    target.tvFileName = null;
    target.ivVideoCover = null;
    target.btCover = null;
    target.rlTime = null;
    target.tvTimeLeft = null;
    target.tvTimeRight = null;
    target.barTime = null;
    target.llAddimgWaterMale = null;
    target.item1Witch = null;
    target.llWaterMake1 = null;
    target.item2Witch = null;
    target.item2Witch1 = null;
    target.sbTextSizeProgress = null;
    target.etBtwz = null;
    target.sbTitleSizeProgress = null;
    target.cvBt1 = null;
    target.ivWatermark = null;
    target.tvWatermarkStr = null;
    target.tvTitleStr = null;
    target.llSpgg = null;
    target.rlCover = null;
    target.tvConte = null;
    target.rl_cover_father = null;
    target.llSpfm = null;
    target.llBtys = null;
    target.llBtwz = null;
    target.llSywz = null;
    target.llTvSywz = null;
    target.tvTvwaterLocation = null;
    target.llSyys = null;
    target.tvTimeSize = null;
    target.llTitle = null;
    target.cvTitleColor = null;
    target.barAlp = null;
    target.tvAlpLeft = null;
    target.tv_del = null;
    target.crollFunction = null;
    target.llWaterMake = null;
    target.cvWaterMakerCol = null;
    target.colorSelectSy = null;
    target.iv = null;
    target.colorSelectTitle = null;
    target.llSyalp = null;
    target.tvAlpLeftTv = null;
    target.barAlpTv = null;
    target.llSyalpTv = null;
    target.rootViewBg = null;
    target.ivVideoCover1 = null;
    target.ivWatermark1 = null;
    target.tvWatermarkStr1 = null;
    target.tvTitleStr1 = null;
    target.rlCoverFather1 = null;
    target.sbTtSizeProgress = null;
    // llInfo is the sixty-first field. When a view binding is added to bind, a matching null
    // assignment belongs here.
    target.llInfo = null;
  }
}
