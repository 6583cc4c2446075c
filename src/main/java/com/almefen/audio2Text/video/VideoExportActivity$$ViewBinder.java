/*
 * Wires the export screen's views to the activity's fields and click handlers. `bind` looks up
 * each required view by id in the source, casts it to its field type and stores it on the
 * activity. Three of the views also get click listeners that forward to the activity's handlers.
 * `unbind` clears the same eight fields, so a field added in `bind` needs a matching null there.
 */
package com.almefen.audio2Text.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almefen.audio2Text.R;
import com.almefen.audio2Text.widget.NoScrollViewPager;

public class VideoExportActivity$$ViewBinder<T extends VideoExportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for each view that needs both a field and a listener, so each
        // listener is attached to the view just looked up.
        View view;
        // `findRequiredView` throws with this description if the layout has no such id, so a
        // renamed id fails at bind time rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
        target.llFinish = (LinearLayout) finder.castView(view, R.id.ll_finish, "field 'llFinish'");
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap on finish calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleTvZp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv_zp, "field 'titleTvZp'"), R.id.title_tv_zp, "field 'titleTvZp'");
        target.titleTvJl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv_jl, "field 'titleTvJl'"), R.id.title_tv_jl, "field 'titleTvJl'");
        target.vpFilesBank = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_filesBank, "field 'vpFilesBank'"), R.id.vp_filesBank, "field 'vpFilesBank'");
        target.tv_item1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item1, "field 'tv_item1'"), R.id.tv_item1, "field 'tv_item1'");
        target.tv_item2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item2, "field 'tv_item2'"), R.id.tv_item2, "field 'tv_item2'");
        // Both tab containers share one handler, which tells them apart by `v.getId()`, so each id
        // must keep a case in `onViewClickedpage`.
        view = (View) finder.findRequiredView(source, R.id.ll_tv_zp, "field 'llTvZp' and method 'onViewClickedpage'");
        target.llTvZp = (LinearLayout) finder.castView(view, R.id.ll_tv_zp, "field 'llTvZp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedpage(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_tv_jl, "field 'llTvJl' and method 'onViewClickedpage'");
        target.llTvJl = (LinearLayout) finder.castView(view, R.id.ll_tv_jl, "field 'llTvJl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedpage(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released after the target is done with them.
        target.llFinish = null;
        target.titleTvZp = null;
        target.titleTvJl = null;
        target.vpFilesBank = null;
        target.tv_item1 = null;
        target.tv_item2 = null;
        target.llTvZp = null;
        target.llTvJl = null;
    }
}
