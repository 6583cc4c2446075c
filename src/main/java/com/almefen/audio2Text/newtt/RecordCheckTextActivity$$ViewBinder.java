/*
 * Connects RecordCheckTextActivity to the views in its layout and sends its clicks to one handler.
 * bind looks up each required id in source, casts it to the field's type and stores it on the
 * target. Views that also take clicks get a DebouncingOnClickListener that calls
 * target.onViewClicked0 with the clicked view, so the activity tells buttons apart by view id.
 * Four ids (iv_zt, iv_help, ll_finish, ll_wc) only get a listener and no field. unbind clears the
 * seven view fields that bind set.
 */
package com.almefen.audio2Text.newtt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;

/**
 * The type bound lets the bound fields and onViewClicked0 be reached on any
 * RecordCheckTextActivity subclass.
 */
public class RecordCheckTextActivity$$ViewBinder<T extends com.almefen.audio2Text.newtt.RecordCheckTextActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string if the id is not in
    // the layout, so a missing view is reported at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.title_str, "field 'titleStr'");
    target.titleStr = finder.castView(view, R.id.title_str, "field 'titleStr'");
    // This single lookup serves both the field assignment and the click listener below, so the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked0'");
    target.tvPlay = finder.castView(view, R.id.tv_play, "field 'tvPlay'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which avoids double toggles of play and pause.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text_father, "field 'editTextFather'");
    target.editTextFather = finder.castView(view, R.id.edit_text_father, "field 'editTextFather'");
    view = finder.findRequiredView(source, R.id.ll_play_left, "field 'llPlayLeft' and method 'onViewClicked0'");
    target.llPlayLeft = finder.castView(view, R.id.ll_play_left, "field 'llPlayLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_play_right, "field 'llPlayRight' and method 'onViewClicked0'");
    target.llPlayRight = finder.castView(view, R.id.ll_play_right, "field 'llPlayRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play_left, "field 'ivPlayLeft'");
    target.ivPlayLeft = finder.castView(view, R.id.iv_play_left, "field 'ivPlayLeft'");
    view = finder.findRequiredView(source, R.id.iv_play_right, "field 'ivPlayRight'");
    target.ivPlayRight = finder.castView(view, R.id.iv_play_right, "field 'ivPlayRight'");
    // These four views are looked up only to attach the shared click handler; the activity keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.iv_zt, "method 'onViewClicked0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_help, "method 'onViewClicked0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wc, "method 'onViewClicked0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked0(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views until the views
   * themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.titleStr = null;
    target.tvPlay = null;
    target.editTextFather = null;
    target.llPlayLeft = null;
    target.llPlayRight = null;
    target.ivPlayLeft = null;
    target.ivPlayRight = null;
  }
}
