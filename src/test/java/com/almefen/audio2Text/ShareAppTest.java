/*
 * Opens the Me tab's share entry and waits until the messaging log shows a send request, which
 * must report failure because that app is absent on the host.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Test
    public void meShareAppAsksTheBackendForTheCardAndSendsItToWeChatWhichIsNotHere() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        d.tap("party_ll");
        d.tap("ll_2");
        // Settles in 200 ms steps, up to 30 times (about 6 s), until any logged message mentions
        // sendReq.
        for (int i = 0; i < 30 && d.wechat().stream().noneMatch(m -> m.contains("sendReq")); i++) {
            d.settle(200);
        }
        assertTrue(d.describe() + d.wechat(), d.wechat().stream().anyMatch(m -> m.contains("sendReq failed")));
    }
}
