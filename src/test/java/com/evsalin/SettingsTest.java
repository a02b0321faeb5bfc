/*
 * Robolectric tests of the settings screen's password link, cache dialog and version check, and of
 * the profile, friend info and web page screens showing what they are given. Dialog buttons are
 * pressed through press, which runs the main looper before the checks.
 */
package com.evsalin;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.evsalin.ui.activity.ChangeThePasswordActivity;
import com.evsalin.ui.activity.FriendInfoActivity;
import com.evsalin.ui.activity.MovSettingActivity;
import com.evsalin.ui.activity.MyDataActivity;
import com.evsalin.ui.activity.WebViewActivity;
import com.movingsitterservices.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestSupport {

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs any work the button handler posted, so the file deletion and toasts are
        // visible to the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsChangePasswordShowAndClearTheCacheAndCheckTheVersion() throws Exception {
        login("13800000002", "123456");
        MovSettingActivity settings = launch(MovSettingActivity.class);
        click(settings, R.id.ll_xg_pass);
        nextStarted(ChangeThePasswordActivity.class);

        File file = new File(app.getCacheDir(), "img");
        // 2048 bytes show as 2.00KB and the 1536 below as 1.50KB, that is bytes divided by 1024
        // with two decimals.
        Files.write(file.toPath(), new byte[2048]);
        click(settings, R.id.ll_cache);
        assertEquals("当前缓存为:2.00KB", waitForDialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes the cache file and toasts success.
        assertFalse(file.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // Bugly is never initialised: the check logs its own errors and shows nothing.
        ShadowToast.reset();
        click(settings, R.id.ll_version);
        // The toast was reset above, so any toast here would have come from the version check.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void cancellingTheCacheDialogKeepsTheCache() throws Exception {
        MovSettingActivity settings = launch(MovSettingActivity.class);
        File file = new File(app.getCacheDir(), "img");
        Files.write(file.toPath(), new byte[1536]);
        click(settings, R.id.ll_cache);
        assertEquals("当前缓存为:1.50KB", waitForDialogMessage());
        // Cancelling leaves the file in place and shows no toast.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void myDataFriendInfoAndWebPageShowWhatTheyAreGiven() {
        login("13800000002", "123456");
        MyDataActivity data = launch(MyDataActivity.class);
        // The profile fields show the account logged in above.
        assertEquals("陈伟", text(data, R.id.tv_name));
        assertEquals("chen@example.com", text(data, R.id.tv_mail));
        assertEquals("13800000002", text(data, R.id.tv_phone));

        assertEquals("详细资料", text(launch(FriendInfoActivity.class), R.id.tvtitle));

        // WebViewActivity takes its address and title from the url and title extras.
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("url", "https://www.homecare.example/about.html").putExtra("title", "关于我们");
        WebViewActivity web = launch(WebViewActivity.class, intent);
        assertEquals("关于我们", text(web, R.id.tvtitle));
        assertEquals("https://www.homecare.example/about.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
