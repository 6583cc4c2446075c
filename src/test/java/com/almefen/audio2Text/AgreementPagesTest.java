/*
 * Opens the two documents from the consent dialog before agreeing, then from screens reached by
 * taps on the main screen and from the login screen. Each time, it checks that a web screen loads
 * the backend's page URL.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.almefen.audio2Text.me.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;

/** Job 2: the user agreement and the privacy policy (api/app/useragree, api/app/agreement) from every place that links them. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    private static void assertPage(AppDriver d, String page) {
        // Polls up to 25 times at 200 ms each, about 5 s of app time, for the web screen to come
        // up.
        for (int i = 0; i < 25 && !(d.top() instanceof InWebActivity); i++) {
            d.settle(200);
        }
        assertEquals(d.describe(), InWebActivity.class, d.top().getClass());
        // For example, "useragree" expects the backend base followed by "page/useragree" in the
        // first shown webviewcon WebView.
        assertEquals(Servers.backend + "page/" + page, shadowOf((WebView) d.view("webviewcon", 0)).getLastLoadedUrl());
        d.back();
    }

    @Test
    public void consentDialogMeSettingsAndLoginOpenTheAgreementAndThePrivacyPolicy() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.link("《用户协议》");
        assertPage(d, "useragree");
        d.link("《隐私政策》");
        assertPage(d, "agreement");

        d.agree();
        d.tap("party_ll");
        d.tap("ll_user_agree");
        assertPage(d, "useragree");
        d.tap("ll_user_Protocol");
        assertPage(d, "agreement");

        d.tap("ll_setting");
        d.tap("ll_user_Protocol");
        assertPage(d, "agreement");
        // Leaves the screen opened by ll_setting, so the next tap finds user_information.
        d.back();

        d.tap("user_information");
        assertEquals(d.describe(), LoginActivity.class, d.top().getClass());
        d.tap("user_agree");
        assertPage(d, "useragree");
        d.tap("ProtocolText");
        assertPage(d, "agreement");
    }
}
