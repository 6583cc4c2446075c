/*
 * An empty activity; all of its behaviour comes from baseActivity.
 */
package com.almefen.audio2Text.Home;

import com.dravotra.ui.baseActivity;

public class VoiceIngActivity extends baseActivity {
}
