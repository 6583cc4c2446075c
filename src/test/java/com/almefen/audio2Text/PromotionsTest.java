/*
 * Starts the app past consent, then follows each promotion to the screen it opens: the banner and
 * the "hot app" entry each open InWebActivity with a fixed backend page, and the tip opens the
 * login screen for a signed-out user. After each step it goes back.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.almefen.audio2Text.me.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;

/** Job 24: the home banner and tip from api/app/slider, and the Me tab's hot apps (api/app/hoth5). */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Test
    public void bannerTipAndHotAppsOpenTheirPages() throws Exception {
        AppDriver d = UpdateCheckTest.started();
        // The tip image loads asynchronously, so the test settles in 200 ms steps, up to 25 times
        // (about 5 s), until the ImageView has a drawable.
        for (int i = 0; i < 25 && ((ImageView) d.view("head_tips", 0)).getDrawable() == null; i++) {
            d.settle(200);
        }
        assertNotNull("tip image loaded", ((ImageView) d.view("head_tips", 0)).getDrawable());

        d.touch("banner");
        assertEquals(d.describe(), InWebActivity.class, d.top().getClass());
        // The web view's last loaded URL shows which page the banner tap asked for.
        assertEquals(Servers.backend + "page/banner1", shadowOf((WebView) d.view("webviewcon", 0)).getLastLoadedUrl());
        d.back();

        // the tip's link "@" opens the purchase screen, which first asks a signed-out user to log in
        d.tap("head_tips");
        assertEquals(d.describe(), LoginActivity.class, d.top().getClass());
        d.back();

        // party_ll switches to the tab that holds hot_app; the entry must be visible before it is
        // tapped.
        d.tap("party_ll");
        assertEquals(View.VISIBLE, d.view("hot_app", 0).getVisibility());
        d.tap("hot_app");
        assertEquals(d.describe(), InWebActivity.class, d.top().getClass());
        assertEquals(Servers.backend + "page/hot", shadowOf((WebView) d.view("webviewcon", 0)).getLastLoadedUrl());
    }
}
