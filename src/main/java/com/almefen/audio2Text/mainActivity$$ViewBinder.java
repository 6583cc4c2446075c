/*
 * Fills mainActivity's fields from its layout: a mViewPager and three tabs (home, news, party),
 * each made of an icon, a title and a clickable container. findRequiredView fails with the quoted
 * description when a view is missing, and castView converts the view to the field's type. Each of
 * the three containers gets its own debouncing listener that forwards the tapped view to
 * onViewClicked. That method must therefore tell the tabs apart by the view it receives, for
 * example by its id.
 */
package com.almefen.audio2Text;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.widget.mViewPager;

public class mainActivity$$ViewBinder<T extends mainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ViewPage, "field 'ViewPage'");
    target.ViewPage = finder.castView(view, R.id.ViewPage, "field 'ViewPage'");
    view = finder.findRequiredView(source, R.id.home_ico, "field 'homeIco'");
    target.homeIco = finder.castView(view, R.id.home_ico, "field 'homeIco'");
    view = finder.findRequiredView(source, R.id.home_title, "field 'homeTitle'");
    target.homeTitle = finder.castView(view, R.id.home_title, "field 'homeTitle'");
    // The description names both a field and a method because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.home_ll, "field 'homeLl' and method 'onViewClicked'");
    target.homeLl = finder.castView(view, R.id.home_ll, "field 'homeLl'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // so a rapid double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_ico, "field 'newsIco'");
    target.newsIco = finder.castView(view, R.id.news_ico, "field 'newsIco'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = finder.castView(view, R.id.news_title, "field 'newsTitle'");
    view = finder.findRequiredView(source, R.id.news_ll, "field 'newsLl' and method 'onViewClicked'");
    target.newsLl = finder.castView(view, R.id.news_ll, "field 'newsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.party_ico, "field 'partyIco'");
    target.partyIco = finder.castView(view, R.id.party_ico, "field 'partyIco'");
    view = finder.findRequiredView(source, R.id.party_title, "field 'partyTitle'");
    target.partyTitle = finder.castView(view, R.id.party_title, "field 'partyTitle'");
    view = finder.findRequiredView(source, R.id.party_ll, "field 'partyLl' and method 'onViewClicked'");
    target.partyLl = finder.castView(view, R.id.party_ll, "field 'partyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the three click listeners stay attached to their views
   * and keep target reachable through them.
   */
  @Override
  public void unbind(T target) {
    target.ViewPage = null;
    target.homeIco = null;
    target.homeTitle = null;
    target.homeLl = null;
    target.newsIco = null;
    target.newsTitle = null;
    target.newsLl = null;
    target.partyIco = null;
    target.partyTitle = null;
    target.partyLl = null;
  }
}
