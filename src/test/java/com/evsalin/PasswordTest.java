/*
 * Tests password reset from the login screen, which needs a captcha image and an SMS code, along
 * with the phone-number check, the send button's 60-second countdown and the repeated-password
 * check. It also tests changing the password from settings, which signs the user out. The server
 * records its last captcha and the code sent to each number, so the tests can type them in.
 */
package com.evsalin;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.evsalin.ui.activity.ChangeThePasswordActivity;
import com.evsalin.ui.activity.ForgotPasswordActivity;
import com.evsalin.ui.activity.LoginActivity;
import com.evsalin.ui.activity.MovSettingActivity;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends AppTestSupport {

    private static final String PHONE = "13800000005";

    private void sendCode(ForgotPasswordActivity reset, String phone) {
        type(reset, R.id.ed_phone, phone);
        // The captcha is read from the server rather than from the image, so it must already have
        // been issued before this is called.
        type(reset, R.id.ed_image_code, server.lastCaptcha());
        click(reset, R.id.btn_yzm);
    }

    private static void newPassword(ForgotPasswordActivity reset, String repeat) {
        type(reset, R.id.ed_new_password, "654321");
        type(reset, R.id.ed_new_password_s, repeat);
        click(reset, R.id.btn_cancel);
    }

    private void changePassword(String old) {
        MainActivity.mainActivity = null; // not one left by another test
        launch(MainActivity.class, login("13800000007", "123456"));
        click(launch(MovSettingActivity.class), R.id.ll_xg_pass);
        ChangeThePasswordActivity change = follow(ChangeThePasswordActivity.class);
        type(change, R.id.ed_old_password, old);
        type(change, R.id.ed_new_password, "654321");
        type(change, R.id.ed_new_password_s, "654321");
        click(change, R.id.btn_cancel);
    }

    @Test
    public void resetFromLoginThenLogInWithTheNewPassword() {
        click(launch(LoginActivity.class), R.id.get_password);
        ForgotPasswordActivity reset = follow(ForgotPasswordActivity.class);
        ImageView captcha = reset.findViewById(R.id.iv_txyzm);
        // The captcha is issued by the image request, so the test waits until that image has
        // loaded and decoded before sending a code.
        waitFor(() -> captcha.getDrawable() != null && ((BitmapDrawable) captcha.getDrawable()).getBitmap() != null);
        sendCode(reset, PHONE);
        waitForToast("验证码发送成功");
        type(reset, R.id.ed_dxyzm, server.outbox(PHONE));
        newPassword(reset, "654321");
        waitForToast("重置成功,请重新登录");
        assertTrue(reset.isFinishing());
        assertEquals(MainActivity.class.getName(), login(PHONE, "654321").getComponent().getClassName());
    }

    @Test
    public void phoneRuleCountdownAndMismatchedPasswords() {
        ForgotPasswordActivity reset = launch(ForgotPasswordActivity.class);
        waitFor(() -> server.lastCaptcha() != null);
        // A ten-digit number fails the phone check on the device, and no code is recorded for it.
        sendCode(reset, "1380000005");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.outbox("1380000005"));
        sendCode(reset, PHONE);
        waitForToast("验证码发送成功");
        Button send = reset.findViewById(R.id.btn_yzm);
        assertFalse(send.isEnabled());
        // After a successful send, the button is disabled and shows 60s; moving the looper on 60
        // seconds ends the countdown and restores the button's label.
        assertEquals("60s", send.getText().toString());
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
        type(reset, R.id.ed_dxyzm, server.outbox(PHONE));
        // A repeat of 654322 does not match 654321, so the reset is refused with a toast.
        newPassword(reset, "654322");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordSignsOutToLogin() {
        changePassword("123456");
        nextStarted(LoginActivity.class);
        assertEquals(false, SPUtil.get("isLogin", true));
        // A changed password signs the user out: the flag is false, the token is empty, the main
        // screen is finishing, and the new password logs in.
        assertEquals("", SPUtil.get("token", ""));
        assertTrue(MainActivity.mainActivity.isFinishing());
        assertEquals(MainActivity.class.getName(), login("13800000007", "654321").getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsTheServicesMessage() {
        changePassword("wrong");
        assertEquals("原密码错误", waitForDialogMessage());
        // A wrong old password leaves the session logged in.
        assertEquals(true, SPUtil.get("isLogin", false));
    }
}
