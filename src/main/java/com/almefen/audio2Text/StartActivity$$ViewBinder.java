/*
 * Binds StartActivity's views by resource id and removes those references again. bind looks up
 * nine required views in the source and casts each one into a field of the target activity. For
 * three of them (startApp, ProtocolText, user_agree) it also attaches a debouncing click listener
 * that forwards to the activity's single onViewClicked handler. unbind sets the same nine fields
 * back to null, so the activity must not touch them after unbinding.
 */
package com.almefen.audio2Text;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same `view` variable is reused for each clickable view, so its listener has to be
        // attached before the next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.startApp, "field 'startApp' and method 'onViewClicked'");
        target.startApp = finder.castView(view, R.id.startApp, "field 'startApp'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start
        // onViewClicked twice. That matters for startApp, which starts the agreement and
        // navigation flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one expression, with no temporary
        // variable.
        target.cbProtocol = finder.castView(finder.findRequiredView(source, R.id.cb_Protocol, "field 'cbProtocol'"), R.id.cb_Protocol, "field 'cbProtocol'");
        view = finder.findRequiredView(source, R.id.ProtocolText, "field 'ProtocolText' and method 'onViewClicked'");
        target.ProtocolText = finder.castView(view, R.id.ProtocolText, "field 'ProtocolText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_agree, "field 'UserAgree' and method 'onViewClicked'");
        target.UserAgree = finder.castView(view, R.id.user_agree, "field 'UserAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUserAgree = finder.castView(finder.findRequiredView(source, R.id.ll_user_agree, "field 'llUserAgree'"), R.id.ll_user_agree, "field 'llUserAgree'");
        target.skipView = finder.castView(finder.findRequiredView(source, R.id.skip_view, "field 'skipView'"), R.id.skip_view, "field 'skipView'");
        target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        target.bottomLogo = finder.castView(finder.findRequiredView(source, R.id.bottom_logo, "field 'bottomLogo'"), R.id.bottom_logo, "field 'bottomLogo'");
        target.activity_main = finder.castView(finder.findRequiredView(source, R.id.activity_main, "field 'activity_main'"), R.id.activity_main, "field 'activity_main'");
    }

    /**
     * Clears exactly the fields that bind assigned; any view bound in the future needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.startApp = null;
        target.cbProtocol = null;
        target.ProtocolText = null;
        target.UserAgree = null;
        target.llUserAgree = null;
        target.skipView = null;
        target.container = null;
        target.bottomLogo = null;
        target.activity_main = null;
    }
}
