/*
 * Robolectric tests that drive the international registration form and the screens around it
 * through their views, then check toasts, dialogs, started screens and loaded web pages. The
 * helpers and the server field come from AppTestSupport; the first test reads the server's captcha
 * and mail outbox to finish a full sign-up. The form's two option lists come from the service, so
 * every pick first waits for loading dialogs to close.
 */
package com.evsalin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evsalin.base.Api;
import com.evsalin.ui.activity.InternationalRegisteredActivity;
import com.evsalin.ui.activity.LoginActivity;
import com.evsalin.ui.activity.RegisteredActivity;
import com.evsalin.ui.activity.WebViewActivity;
import com.movingsitterservices.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTestSupport {

    /** Opens a picker once the server lists are in and chooses an item. */
    private static void pick(Activity screen, int id, int item) {
        // A dialog still showing, such as a loading one, would otherwise take the click and the
        // item choice meant for the picker.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        click(screen, id);
        // The cast holds because OptionsPickerView builds an android.app.AlertDialog list, and
        // clickOnItem hands the index to the select listener.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    private static void submitExpecting(Activity screen, String toast) {
        // btn_cancel is the form's submit button, as the sign-up below shows; failing checks
        // answer with a toast at once, so the toast is read without waiting.
        click(screen, R.id.btn_cancel);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void registerInternationallyFromLoginThenLogIn() {
        click(launch(LoginActivity.class), R.id.btn_register);
        RegisteredActivity web = follow(RegisteredActivity.class);
        // The login screen's register button opens RegisteredActivity, whose web view starts on
        // the REGISTER address from Api.
        assertEquals(Api.INSTANCE.getREGISTER(), loaded(web));
        click(web, R.id.tv_international);
        assertTrue(web.isFinishing());
        InternationalRegisteredActivity reg = follow(InternationalRegisteredActivity.class);
        ImageView captcha = reg.findViewById(R.id.iv_txyzm);
        // The captcha image is fetched asynchronously, so the test waits for a bitmap before
        // reading server.lastCaptcha() below.
        waitFor(() -> captcha.getDrawable() != null && ((BitmapDrawable) captcha.getDrawable()).getBitmap() != null);
        // Item 1 of the source picker and item 2 of the country picker give the labels asserted
        // next.
        pick(reg, R.id.rl_spinner, 1);
        pick(reg, R.id.ed_countries, 2);
        assertEquals("网络广告", text(reg, R.id.tv_spinner_text));
        assertEquals("越南", text(reg, R.id.ed_countries));
        type(reg, R.id.ed_maill, "new@example.com");
        type(reg, R.id.ed_image_code, server.lastCaptcha());
        click(reg, R.id.btn_yzm);
        waitForToast("验证码发送成功");
        // btn_yzm mailed a code to this address, and the test reads it back from the server's
        // outbox.
        type(reg, R.id.ed_maill_code, server.outbox("new@example.com"));
        type(reg, R.id.ed_password1, "654321");
        type(reg, R.id.ed_password2, "654321");
        click(reg, R.id.cb_btn);
        // All checks pass here, so the submit goes to the service and its success toast arrives
        // later, hence waitForToast.
        click(reg, R.id.btn_cancel);
        waitForToast("注册成功,请登录");
        assertTrue(reg.isFinishing());
        // Logging in with the new address and password reaches MainActivity, which shows that the
        // account now exists.
        assertEquals(MainActivity.class.getName(), login("new@example.com", "654321").getComponent().getClassName());
    }

    @Test
    public void checksStopAtTheFirstMissingFieldAndTheServerRefusesAWrongCode() {
        InternationalRegisteredActivity reg = launch(InternationalRegisteredActivity.class);
        // Each submit stops at the first failing check, so fields are filled one at a time in
        // check order: country, email, image code, mail code, password, matching passwords, terms,
        // then source.
        submitExpecting(reg, "请选择国别");
        pick(reg, R.id.ed_countries, 0);
        type(reg, R.id.ed_maill, "new.example.com");
        type(reg, R.id.ed_image_code, "1234");
        // The code button checks the email too, with a shorter message than submit's.
        click(reg, R.id.btn_yzm);
        assertEquals("请输入正确的电子邮箱", ShadowToast.getTextOfLatestToast());
        submitExpecting(reg, "请输入正确的电子邮箱地址");
        type(reg, R.id.ed_maill, "new@example.com");
        type(reg, R.id.ed_image_code, "");
        submitExpecting(reg, "请输入图形验证码");
        type(reg, R.id.ed_image_code, "1234");
        submitExpecting(reg, "请输入验证码");
        type(reg, R.id.ed_maill_code, "111111");
        submitExpecting(reg, "请输入密码");
        type(reg, R.id.ed_password1, "654321");
        type(reg, R.id.ed_password2, "654322");
        submitExpecting(reg, "两次输入的密码不一致");
        type(reg, R.id.ed_password2, "654321");
        submitExpecting(reg, "请同意服务条款和隐私条款");
        click(reg, R.id.cb_btn);
        submitExpecting(reg, "请选择从那里知道我们公司的");
        // No code was mailed, since the only send attempt used the malformed address.
        assertNull(server.outbox("new@example.com"));
        pick(reg, R.id.rl_spinner, 0);
        // With every local check passed the form reaches the service, which refuses the made-up
        // code in a dialog rather than a toast.
        click(reg, R.id.btn_cancel);
        assertEquals("验证码错误", waitForDialogMessage());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        InternationalRegisteredActivity reg = launch(InternationalRegisteredActivity.class);
        String[][] pages = {{"服务条款", Api.INSTANCE.getTERMS()}, {"隐私条款", Api.INSTANCE.getPRIVACY()}};
        int[] links = {R.id.tv_fwtk, R.id.tv_ystk};
        for (int i = 0; i < 2; i++) {
            click(reg, links[i]);
            WebViewActivity page = follow(WebViewActivity.class);
            assertEquals(pages[i][0], text(page, R.id.tvtitle));
            assertEquals(pages[i][1], loaded(page));
        }
    }

    @Test
    public void listsRefusedOnReturnLeaveThePickersWorking() throws Exception {
        ActivityController<InternationalRegisteredActivity> screen = Robolectric.buildActivity(InternationalRegisteredActivity.class).setup();
        InternationalRegisteredActivity reg = screen.get();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The service answers every request on the way back with an error code.
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 lets the system pick a free port. Every path gets HTTP 200 with code 1 in the
        // body, so the call succeeds as a transfer and the refusal is left for the app to read.
        busy.createContext("/", ex -> {
            byte[] body = "{\"code\":1,\"msg\":\"系统繁忙\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        busy.start();
        // service.url makes BaseRequest send every call to this server's host and port, keeping
        // the path and query.
        System.setProperty("service.url", "http://" + busy.getAddress().getAddress().getHostAddress() + ":" + busy.getAddress().getPort());
        screen.pause().resume();
        // Two dialogs other than progress dialogs mean both list requests made on resume were
        // refused.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && !(d instanceof ProgressDialog)).count() == 2);
        // The server stops before picking, so the pickers below must work from the lists loaded at
        // start.
        busy.stop(0);
        // The error dialogs are dismissed so that pick's wait for no showing dialog can pass.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        pick(reg, R.id.rl_spinner, 1);
        pick(reg, R.id.ed_countries, 2);
        assertEquals("网络广告", text(reg, R.id.tv_spinner_text));
        assertEquals("越南", text(reg, R.id.ed_countries));
    }
}
