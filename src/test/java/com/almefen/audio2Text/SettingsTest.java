/*
 * Walks the settings screen as a new user. It checks the version and storage path text, the
 * permissions screen, and the privacy switch, which must show and persist the "prical" flag across
 * reopening. It then clears the cache and checks that only the cache folders are emptied while the
 * app's own audio survives.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.almefen.audio2Text.Home.PermissionActivity;
import com.almefen.audio2Text.me.PricalActivity;
import com.almefen.audio2Text.me.SettingActivity;
import com.zenbetro.filepicker.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job 23: settings — version and storage path, the permissions screen, the privacy switch, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Writes a 3-byte file at the given path under external storage, creating its parent folders
     * first, so the cache-clearing step has real files to remove or keep.
     */
    private static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    @Test
    public void settingsShowPermissionsKeepThePrivacySwitchAndClearOnlyTheCache() throws Exception {
        AppDriver d = UpdateCheckTest.started();
        d.tap("party_ll");
        d.tap("ll_setting");
        assertEquals(SettingActivity.class, d.top().getClass());
        // d.describe() is the failure message, so a missing text reports what the screen did show.
        assertTrue(d.describe(), d.texts().contains("v2.5.8"));
        assertTrue(d.describe(), d.texts().contains("存储路径：存储卡/audio2Text/"));

        d.tap("ll_setting_permissions");
        assertEquals(PermissionActivity.class, d.top().getClass());
        // Both permission rows must read as granted on the host.
        assertEquals("已授权", ((TextView) d.view("permission_text3", 0)).getText().toString());
        assertEquals("已授权", ((TextView) d.view("permission_text2", 0)).getText().toString());
        d.back();

        // consent turned personalised recommendations on; the switch shows and stores the user's choice
        assertTrue(CacheUtils.getBoolean(d.app, "prical"));
        d.tap("ll_setting_procal");
        assertEquals(PricalActivity.class, d.top().getClass());
        assertTrue(((SwitchCompat) d.view("privacy_manage", 0)).isChecked());
        // Tapping the switch turns it off, and the stored flag must follow at once.
        d.tap("privacy_manage");
        assertFalse(CacheUtils.getBoolean(d.app, "prical"));
        d.back();
        // Reopening the screen checks that the switch is read back from storage and not just kept
        // in the closed activity.
        d.tap("ll_setting_procal");
        assertFalse(((SwitchCompat) d.view("privacy_manage", 0)).isChecked());
        d.back();

        // Two files sit in folders the cache clear should empty; the third is a user recording
        // that must be kept.
        File shared = file("xsharecache/copy.mp3"), cached = file("Cache/wave.pcm"), kept = file("audio2Text/audio/mine.mp3");
        d.tap("ll_user_ql");
        // The clear asks for confirmation first; settle then lets the deletion and its toast
        // finish.
        d.press("确认");
        d.settle(500);
        assertTrue(d.describe(), d.toasts().contains("清除成功！"));
        assertFalse(shared.exists());
        assertFalse(cached.exists());
        assertTrue(kept.exists());
        // After clearing, the app returns to the main activity.
        assertEquals(mainActivity.class, d.top().getClass());
    }
}
