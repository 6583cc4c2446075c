/*
 * Covers the Me tab: logging in with an account, the usage and top-up history, a purchase that
 * never gets paid, signing out and deleting the account, and resetting the app's data. Each test
 * starts a new AppDriver, and open() accepts consent and opens the Me tab. logIn() waits for
 * either the main screen or a new toast. until() keeps the app running while asynchronous work
 * finishes. rows() reads the item count of a list's adapter held by an enclosing view. The history
 * and buying tests read back records the server keeps for this device or user.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.me.LoginActivity;
import com.almefen.audio2Text.me.OrderActivity;
import com.almefen.audio2Text.widget.ConsumeView;
import com.almefen.audio2Text.widget.TopUpView;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.almefen.audio2Text.wxapi.PayFinishActivity;
import com.dravotra.utils.GetLoad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The Me tab's jobs: log in, history, buying (stays unpaid), sign-out and account deletion, reset. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    /** Runs the app until the condition holds, for at most ten seconds. */
    private static void until(AppDriver d, BooleanSupplier c) {
        // Checks the condition before each 100 ms step, so it returns at once if the condition
        // already holds. It never fails on its own, so callers assert the condition afterwards.
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            d.settle(100);
        }
    }

    private static void open(AppDriver d) {
        d.launch();
        d.agree();
        // party_ll opens the Me tab.
        d.tap("party_ll");
    }

    /** The account path of the login screen: agreement ticked on the screen and in the dialog. */
    private static void logIn(AppDriver d, String user, String password) {
        d.tap("user_information");
        assertEquals(d.describe(), LoginActivity.class, d.top().getClass());
        // check_lin ticks the agreement on the screen; service switches to the account form, whose
        // own login_checkBox must also be ticked.
        d.tap("check_lin");
        d.tap("service");
        d.tap("login_checkBox");
        d.type("et_user", user);
        d.type("et_pow", password);
        // Counting the toasts first lets the wait end on a toast raised by this attempt, such as a
        // wrong-password message, as well as on success.
        int toasts = d.toasts().size();
        d.tap("down");
        until(d, () -> d.top() instanceof mainActivity || d.toasts().size() > toasts);
    }

    private static String text(AppDriver d, String id) {
        return ((TextView) d.view(id, 0)).getText().toString();
    }

    /**
     * Climbs from the list view through its parents to the first view of type owner, then reads
     * that view's adapter field by reflection. The list must sit inside such a view.
     */
    private static int rows(View list, Class<?> owner, String adapterField) {
        View v = list;
        while (!owner.isInstance(v)) {
            v = (View) v.getParent();
        }
        android.support.v7.widget.RecyclerView.Adapter<?> a = ReflectionHelpers.getField(v, adapterField);
        return a.getItemCount();
    }

    @Test
    public void logInNeedsAgreementAndPasswordThenTheMeTabShowsNameAndCopiesTheId() throws Exception {
        AppDriver d = new AppDriver();
        open(d);
        assertEquals("未登录", text(d, "login_name"));
        d.tap("user_information");
        d.tap("wechat_login");
        // While the agreement is unticked, the other login button is refused with a toast.
        assertTrue(d.describe(), d.toasts().contains("请勾选用户协议和隐私声明"));
        d.tap("check_lin");
        d.tap("wechat_login");
        // the real WeChat SDK finds no WeChat app here, so no authorisation comes back
        assertEquals(LoginActivity.class, d.top().getClass());
        assertNull(UserInfo.getNickname());

        d.tap("service");
        d.type("et_user", "alice");
        d.type("et_pow", "pw1");
        d.tap("down");
        assertTrue(d.describe(), d.toasts().contains("请阅读用户协议和隐私声明后同意并勾选"));
        d.tap("login_checkBox");
        // A password made only of spaces counts as empty.
        d.type("et_pow", "  ");
        d.tap("down");
        assertTrue(d.describe(), d.toasts().contains("请填写密码"));
        assertEquals(LoginActivity.class, d.top().getClass());
        d.type("et_pow", "pw1");
        d.tap("down");
        until(d, () -> d.top() instanceof mainActivity);

        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        assertEquals("alice", text(d, "login_name"));
        String id = text(d, "me_user_id");
        // The user id is all digits, and tapping it copies it unchanged to the clipboard.
        assertTrue(id, id.matches("\\d+"));
        assertEquals("未开通会员", text(d, "order_s_title"));
        d.tap("me_user_id");
        ClipboardManager cm = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void historyListsTheDevicesUsagePageByPageAndNoTopUps() throws Exception {
        AppDriver d = new AppDriver();
        open(d);
        // twelve real-time sessions report their use as the real-time screen does
        AtomicInteger done = new AtomicInteger();
        // The callbacks run on the main looper, so until() must keep settling the app for the
        // count to rise.
        Handler h = new Handler(Looper.getMainLooper());
        for (int i = 0; i < 12; i++) {
            // Each call reports one session with a distinct value from 1000 to 1011, and only
            // successes are counted.
            NetManage.save(d.app, h, "1", String.valueOf(1000 + i), "3", null, null, null, new GetLoad.postWork() {
                @Override
                public void postWorkSuccess(String body) {
                    done.incrementAndGet();
                }

                @Override
                public void postWoekFail(String body) {
                }
            });
        }
        until(d, () -> done.get() == 12);
        // until() gives up quietly, so this line confirms that all twelve saves succeeded.
        assertEquals(12, done.get());

        d.tap("lin_record");
        assertEquals(d.describe(), OrderActivity.class, d.top().getClass());
        View usage = d.view("consume_rv", 0);
        until(d, () -> rows(usage, ConsumeView.class, "consumeAdapter") > 0);
        // The first page holds 10 records.
        assertEquals(10, rows(usage, ConsumeView.class, "consumeAdapter"));
        assertTrue(d.describe(), d.texts().contains("实时转写"));
        d.scroll("consume_rv", 0);
        // Scrolling to the end loads the second page, giving 12 records over two pages.
        until(d, () -> rows(usage, ConsumeView.class, "consumeAdapter") > 10);
        assertEquals(12, rows(usage, ConsumeView.class, "consumeAdapter"));
        d.scroll("consume_rv", 0);
        // A further scroll finds nothing new: it shows the end marker and adds no rows.
        until(d, () -> d.texts().contains("没有了"));
        assertTrue(d.describe(), d.texts().contains("没有了"));
        assertEquals(12, rows(usage, ConsumeView.class, "consumeAdapter"));

        d.tap("order_tab1");
        // The top-up tab has its own list, the second consume_rv at index 1, and it is empty
        // because nothing was bought.
        assertEquals(0, rows(d.view("consume_rv", 1), TopUpView.class, "topUpAdapter"));
        assertTrue(d.describe(), d.texts().contains("暂无充值记录"));
    }

    @Test
    public void buyingLeavesTheUserUnpaidAndTheActivationCodeIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        open(d);
        logIn(d, "bob", "secret");
        d.tap("ll_vip");
        assertEquals(d.describe(), BalanceActivity.class, d.top().getClass());
        until(d, () -> d.texts().contains("18元"));
        // The first plan is priced at 18 yuan.
        assertEquals("18元", text(d, "spec_price0"));
        d.tap("rl_spec0");
        d.type("phone", "1380013");
        d.tap("confirm_pay");
        // The 7-digit number is refused, and the 11-digit one is accepted.
        assertTrue(d.describe(), d.toasts().contains("请正确输入手机号！"));
        d.type("phone", "13800138000");
        d.tap("confirm_pay");
        d.settle(800);
        // the order is placed, but WeChat Pay cannot be reached: no payment result ever arrives
        assertEquals(d.describe(), BalanceActivity.class, d.top().getClass());

        d.tap("top_tab1");
        // A made-up code is refused with the invalid-code toast, and the screen stays open.
        d.type("et_input", "A1B2-C3D4");
        d.type("phone0", "13800138000");
        d.tap("down");
        until(d, () -> d.toasts().contains("激活码无效，请核对后重试"));
        assertTrue(d.describe(), d.toasts().contains("激活码无效，请核对后重试"));
        assertEquals(BalanceActivity.class, d.top().getClass());

        d.tap("tv_back");
        d.settle(500);
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        assertEquals("未开通会员", text(d, "order_s_title"));
        // Neither path made the user a member: both the Me tab and CommonConst.isVip show this.
        assertFalse(CommonConst.isVip);
        d.tap("lin_record");
        d.tap("order_tab1");
        until(d, () -> d.texts().contains("未支付"));
        // The order placed earlier shows up as one unpaid top-up.
        assertEquals(1, rows(d.view("consume_rv", 1), TopUpView.class, "topUpAdapter"));
        assertTrue(d.describe(), d.texts().contains("未支付"));
        // The payment-finished screen never appears anywhere in the activity description.
        assertFalse(d.describe(), d.describe().contains(PayFinishActivity.class.getName()));
    }

    @Test
    public void signOutThenDeleteTheAccountLeavesTheMeTabSignedOut() throws Exception {
        AppDriver d = new AppDriver();
        open(d);
        logIn(d, "erin", "pw");
        assertEquals("erin", text(d, "login_name"));
        String id = text(d, "me_user_id");

        d.tap("ll_setting");
        d.tap("exit_login");
        d.press("确认");
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        assertEquals("未登录", text(d, "login_name"));
        // After sign-out, the user id view is hidden; it is found from the root view of the Me
        // tab.
        assertEquals(View.GONE, d.view("login_name", 0).getRootView().findViewById(R.id.me_user_id).getVisibility());

        logIn(d, "erin", "wrong");
        // A wrong password keeps the login screen open and raises the error toast that ends
        // logIn's wait.
        assertTrue(d.describe(), d.toasts().contains("账号或密码错误"));
        d.type("et_pow", "pw");
        d.tap("down");
        until(d, () -> d.top() instanceof mainActivity);
        // Signing in again gives back the same id, so the id belongs to the account.
        assertEquals(id, text(d, "me_user_id"));

        d.tap("ll_setting");
        d.tap("ll_user_cancellation");
        // Deletion needs two confirmations: continue, then a second dialog that appears later.
        d.press("继续注销");
        until(d, () -> d.texts().contains("确定注销"));
        d.press("确定注销");
        until(d, () -> d.texts().contains("账号已注销"));
        assertTrue(d.describe(), d.texts().contains("账号已注销"));
        d.press("确定");
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        assertEquals("未登录", text(d, "login_name"));
        // Deleting the account also clears the stored nickname.
        assertNull(UserInfo.getNickname());

        // the server dropped the account: the same name now signs up afresh
        logIn(d, "erin", "another");
        assertEquals("erin", text(d, "login_name"));
        // A new id shows that a fresh account was made.
        assertNotEquals(id, text(d, "me_user_id"));
    }

    @Test
    public void resetAfterTwoConfirmationsEmptiesTheAppFolderAndTheFileTab() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "audio2Text/audio");
        // The folder must exist before the app starts, so that the File tab lists the tone at its
        // first scan.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        writeTone(new File(dir, "会议录音.wav"));
        AppDriver d = new AppDriver();
        open(d);
        d.tap("news_ll");
        until(d, () -> d.describe().contains("会议录音"));
        assertTrue(d.describe(), d.describe().contains("会议录音"));

        d.tap("party_ll");
        d.tap("ll_3");
        // Reset asks twice, and the second prompt appears only after the first 确定.
        d.press("确定");
        until(d, () -> d.texts().contains("请点击确认按钮进行重置！"));
        assertTrue(d.describe(), d.texts().contains("请点击确认按钮进行重置！"));
        d.press("确定");
        assertTrue(d.describe(), d.toasts().contains("重置成功"));
        // Reset removes the whole audio2Text folder, not only the audio files.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "audio2Text").exists());

        d.tap("news_ll");
        // The File tab no longer lists the file and shows its empty text instead.
        until(d, () -> !d.describe().contains("会议录音"));
        assertFalse(d.describe(), d.describe().contains("会议录音"));
        assertTrue(d.describe(), d.texts().contains("暂无文件"));
    }

    /** One second of a 440 Hz tone, 16 kHz mono 16-bit PCM WAV. */
    private static void writeTone(File f) throws Exception {
        // 16000 samples at 16000 Hz make one second.
        int n = 16000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian while WAV fields are little-endian, so each
            // number is byte-reversed. 36 + 32000 is the RIFF size, which is the whole file minus
            // its first 8 bytes.
            out.writeInt(Integer.reverseBytes(36 + n * 2));
            out.writeBytes("WAVEfmt ");
            // The fmt chunk is 16 bytes, with format 1 (PCM) and one channel.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(16000));
            // The byte rate is 16000 × 2 bytes = 32000, with a block align of 2 bytes and 16 bits
            // per sample.
            out.writeInt(Integer.reverseBytes(32000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            // The data length is 16000 samples × 2 bytes.
            out.writeInt(Integer.reverseBytes(n * 2));
            for (int i = 0; i < n; i++) {
                // An amplitude of 8000 stays well inside the 16-bit range of ±32767, and sample i
                // falls at time i / 16000 s.
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0))));
            }
        }
    }
}
