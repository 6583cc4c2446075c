/*
 * Checks the help and feedback web pages opened from the Me tab, and the calls those pages make
 * into the app. Each tap or page call that leaves the app shows up as a new entry in
 * d.systemIntents. next() waits for these entries in order, so the counts 0 to 3 passed to it must
 * follow the order of the steps.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.almefen.audio2Text.me.InWebKeFuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;

/** Job 20: help and feedback pages (api/app/help, api/app/feedback) and what their page asks of the app. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    /**
     * Settles for up to 50 × 200 ms = 10 s until more than `before` system intents exist. It then
     * asserts that exactly one new intent arrived and returns it.
     */
    private static Intent next(AppDriver d, int before) {
        for (int i = 0; i < 50 && d.systemIntents.size() <= before; i++) {
            d.settle(200);
        }
        assertEquals(d.describe(), before + 1, d.systemIntents.size());
        return d.systemIntents.get(before);
    }

    @Test
    public void helpPageJoinsTheGroupCopiesTheServiceAccountOpensTheBrowserAndInstallsAFile() throws Exception {
        AppDriver d = UpdateCheckTest.started();
        d.tap("party_ll");
        d.tap("ll_1");
        assertEquals(d.describe(), InWebKeFuActivity.class, d.top().getClass());
        // ll_1 opens the feedback page and ll_0 the help page, both under the backend address.
        assertEquals(Servers.backend + "page/feedback", shadowOf((WebView) d.view("webviewcon", 0)).getLastLoadedUrl());
        d.back();
        d.tap("ll_0");
        assertEquals(Servers.backend + "page/help", shadowOf((WebView) d.view("webviewcon", 0)).getLastLoadedUrl());

        d.tap("service");
        assertTrue(next(d, 0).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The group-join link ends with the configured group key as the URL-encoded parameter k=.
        assertTrue(d.systemIntents.get(0).getDataString().endsWith("k%3D" + "a2tStandinGroupKey"));

        // A page call of type wx copies copStr to the clipboard and shows content in a dialog
        // whose 前往 button opens the messaging app's package.
        d.pageCall("callWebview", "kefuInfo", "{\"type\":\"wx\",\"aid\":\"\",\"copStr\":\"a2t_kefu\",\"content\":\"客服微信号 a2t_kefu 已复制，前往微信添加好友\"}");
        ClipboardManager cb = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a2t_kefu", cb.getPrimaryClip().getItemAt(0).getText().toString());
        d.press("前往");
        assertEquals("com.tencent.mm", next(d, 1).getComponent().getPackageName());

        d.pageCall("callWebview", "openWin", Servers.backend + "page/help");
        // openWin sends the address out through a chooser, and the chooser's inner intent carries
        // the address.
        assertEquals(Servers.backend + "page/help", ((Intent) next(d, 2).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        d.pageCall("callWebview", "installFile", Servers.backend + "file/audio2Text-tools.apk");
        Intent install = next(d, 3);
        // installFile ends in an intent typed as an Android package archive, and the screen shows
        // the install prompt.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(d.describe(), d.texts().contains("点击安装"));
    }
}
