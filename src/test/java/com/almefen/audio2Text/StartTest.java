/*
 * Checks the first-start consent flow and the network-failure retry. The first launch shows the
 * consent text and, after agreeing, the three tab views. A second driver's launch must skip
 * consent, so the acceptance is stored beyond the first driver. The second test starts with no
 * server reachable, expects the network error, restores the backend and confirms, and expects the
 * home screen.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravotra.app.AppNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Servers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentThenOpensTheThreeTabsAndTheSecondStartDoesNot() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        assertTrue(d.describe(), d.texts().contains("同意并继续"));
        d.agree();
        // d.view fails the test when the view is absent, so these calls alone check that the three
        // tabs exist.
        d.view("home_ll", 0);
        d.view("news_ll", 0);
        d.view("party_ll", 0);

        // A fresh driver launches again; consent must not reappear, which shows it was stored and
        // not just held in memory.
        AppDriver again = new AppDriver();
        again.launch();
        assertFalse(again.describe(), again.texts().contains("同意并继续"));
    }

    @Test
    public void withNoServerAnsweringTheStartSaysTheNetworkIsDownAndTriesAgainOnConfirm() throws Exception {
        AppDriver d = new AppDriver();
        // Nothing answers on port 9 of the loopback address, so both start requests fail.
        AppNet.url = AppNet.url2 = "http://127.0.0.1:9/";
        d.launch();
        d.press("同意并继续");
        assertTrue(d.describe(), d.waitFor("网络未连接，请检查！", 10000));
        // The backend is restored before confirming, so the retry that the confirm button starts
        // can succeed.
        AppNet.url = AppNet.url2 = Servers.backend;
        d.press("确认");
        assertTrue(d.describe(), d.waitFor("首页", 10000));
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
    }
}
