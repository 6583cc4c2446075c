/*
 * Fills the six view fields of a FileView from its layout by resource id, and clears them again.
 * bind finds each id in source through findRequiredView, casts the view to the field's type and
 * assigns it. unbind sets the same six fields to null so the views can be released.
 * ButterKnife.bind on a FileView uses this class.
 */
package com.almefen.audio2Text.File;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

public class FileView$$ViewBinder<T extends FileView>  implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name goes into the error that ButterKnife raises when the id is missing
        // from the inflated layout.
        target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.edSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'edSearch'"), R.id.et_search, "field 'edSearch'");
        target.searchLin = finder.castView((View) finder.findRequiredView(source, R.id.search_lin, "field 'searchLin'"), R.id.search_lin, "field 'searchLin'");
        target.tvDel = finder.castView((View) finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'"), R.id.tv_del, "field 'tvDel'");
        target.tvCancle = finder.castView((View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'"), R.id.tv_cancle, "field 'tvCancle'");
        target.ll = finder.castView((View) finder.findRequiredView(source, R.id.ll_, "field 'll'"), R.id.ll_, "field 'll'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.edSearch = null;
        target.searchLin = null;
        target.tvDel = null;
        target.tvCancle = null;
        target.ll = null;
    }
}
