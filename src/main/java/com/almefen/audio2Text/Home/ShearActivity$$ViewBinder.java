/*
 * Binds the activity's waveform ImageView. ButterKnife.bind in ShearActivity.onCreate runs bind,
 * which looks up iv_audio_wave in the source, casts it and stores it in mIvAudioWave, failing if
 * the view is absent. unbind sets the field back to null.
 */
package com.almefen.audio2Text.Home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almefen.audio2Text.R;

public class ShearActivity$$ViewBinder<T extends ShearActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mIvAudioWave = (ImageView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.iv_audio_wave, "field 'mIvAudioWave'"),
                R.id.iv_audio_wave,
                "field 'mIvAudioWave'");
    }

    @Override
    public void unbind(T target) {
        target.mIvAudioWave = null;

    }
}
