/*
 * Tests the text translation screen started with a "content" extra. With servers up, translating
 * fills the output field with different text, and each copy button puts its own side on the
 * clipboard. With the check server unreachable, the screen must close itself and show the network
 * toast.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.almefen.audio2Text.VoiceFile.TransferActivity;
import com.dravotra.app.AppNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the text translation screen, started with its "content" extra. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreenTest {

    @Test
    public void textIsCheckedTranslatedAndBothSidesCopied() throws Exception {
        AppDriver d = UpdateCheckTest.started();
        String text = "今天下午三点开会。请准时参加。";
        // The screen is opened directly by intent, with the text to translate in the "content"
        // extra.
        d.launch(new Intent().setClassName(d.app, TransferActivity.class.getName()).putExtra("content", text));
        assertEquals(d.describe(), TransferActivity.class, d.top().getClass());

        d.tap("translate");
        EditText out = (EditText) d.view("et_input1", 0);
        // The translation arrives asynchronously; this waits in 200 ms steps, up to 40 times
        // (about 8 s), for non-blank output.
        for (int i = 0; i < 40 && out.getText().toString().trim().isEmpty(); i++) {
            d.settle(200);
        }
        String translated = out.getText().toString();
        assertFalse(d.describe(), translated.trim().isEmpty());
        assertFalse(translated.equals(text));

        ClipboardManager cb = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy replaces the clipboard's primary clip, so the translated side is checked
        // before the original is copied over it.
        d.tap("tv_copy1");
        assertEquals(translated, cb.getPrimaryClip().getItemAt(0).getText().toString());
        d.tap("tv_copy0");
        assertEquals(text, cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(d.toasts().contains("内容已复制"));
    }

    @Test
    public void withoutTheServersCheckTheScreenCloses() throws Exception {
        AppDriver d = new AppDriver();
        // AppNet.url is static, so the working value is saved and restored in finally for later
        // tests.
        String backend = AppNet.url;
        try {
            // Port 1 on the loopback address has no server, so the screen's check request fails.
            AppNet.url = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":1/";
            d.launch(new Intent().setClassName(d.app, TransferActivity.class.getName()).putExtra("content", "你好"));
            // Settles until no activity is on top, meaning the screen finished itself, for up to
            // 25 steps of 200 ms.
            for (int i = 0; i < 25 && d.top() != null; i++) {
                d.settle(200);
            }
            assertEquals(null, d.top());
            assertTrue(d.toasts().contains("网络未连接，请检查！"));
        } finally {
            AppNet.url = backend;
        }
    }
}
