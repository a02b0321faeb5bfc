/*
 * Tests the login screen. It covers the profile and chat identity a good login saves, the input
 * checks that stop before any request, and the server's refusal message. It also checks the
 * identity each account type saves, the face-verification route for an auntie with no identity,
 * the links to registration and reset, and how the camera permission request repeats. Accounts and
 * passwords come from the local server's data.
 */
package com.evsalin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.evsalin.base.WEApplication;
import com.evsalin.ui.activity.FaceDetectExpActivity;
import com.evsalin.ui.activity.ForgotPasswordActivity;
import com.evsalin.ui.activity.LoginActivity;
import com.evsalin.ui.activity.RegisteredActivity;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    @Test
    public void goodLoginSavesTheProfileAndOpensTheMainScreen() {
        Intent next = login("13800000002", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // SPUtil holds the session after login: the login flag, display name, user id, identity
        // label and a non-empty token; the chat SDK's current user gets the same name.
        assertEquals(true, SPUtil.get("isLogin", false));
        assertEquals("陈伟", SPUtil.get("name", ""));
        assertEquals("1002", SPUtil.get("userId", ""));
        assertEquals("雇主", SPUtil.get("identity", ""));
        assertTrue(((String) SPUtil.get("token", "")).length() > 0);
        assertEquals("陈伟", RongIM.getInstance().getCurrentUserInfo().getName());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.acet_name, "13800000002");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither attempt shows a dialog or starts a screen, which shows that no login request was
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.acet_name, "13800000002");
        type(login, R.id.acet_password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", waitForDialogMessage());
        // A refused login leaves the login flag false.
        assertEquals(false, SPUtil.get("isLogin", false));
    }

    @Test
    public void eachTypeSavesItsIdentity() {
        String[][] cases = {{"13800000004", "阿姨"}, {"13800000007", "雇主"}, {"13800000003", "客服"}, {"admin@example.com", "管理员"}};
        for (String[] c : cases) {
            login(c[0], "123456");
            // The account is the assertion message, so a failure names it; each login in the loop
            // overwrites the identity saved by the one before.
            assertEquals(c[0], c[1], SPUtil.get("identity", ""));
        }
    }

    @Test
    public void auntieWithoutIdentityGoesToFaceVerificationWhichTheLicenceRefuses() {
        Intent next = login("zhang@example.com", "123456");
        // This account is sent to face detection rather than the main screen, and login has
        // already given the face SDK the application's liveness list.
        assertEquals(FaceDetectExpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WEApplication.livenessList, FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList());
        FaceDetectExpActivity face = launch(FaceDetectExpActivity.class, next);
        // The face SDK's licence check fails under tests, so the screen shows its
        // authorization-failure message.
        assertEquals("人脸识别授权失败，无法进行活体检测", text(face, R.id.tv_face_msg));
    }

    @Test
    public void buttonsOpenRegistrationAndPasswordReset() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_register);
        nextStarted(RegisteredActivity.class);
        click(login, R.id.get_password);
        nextStarted(ForgotPasswordActivity.class);
    }

    /** Answers the pending camera request as the system does when the person refuses it. */
    private static void refuseCamera(LoginActivity login) {
        // Builds the extras that the platform puts on a permission answer, here a single camera
        // refusal.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // Delivers that answer under request code 99, which the screen used for its camera
        // request, through the same dispatch a real reply takes.
        shadowOf(login).internalCallDispatchActivityResult("@android:requestPermissions:", 99, Activity.RESULT_OK, answer);
    }

    @Test
    public void aRefusedCameraIsAskedForAgainUntilRefusedForGood() {
        // Reverses the grant made in the shared setup, so the screen asks for the camera when it
        // starts.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        LoginActivity login = launch(LoginActivity.class);
        ShadowActivity screen = shadowOf(login);
        ShadowActivity.PermissionsRequest first = screen.getLastRequestedPermission();
        assertEquals(99, first.requestCode);
        // While a rationale should be shown, a refusal makes the screen ask again, which shows up
        // as a new request object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        refuseCamera(login);
        ShadowActivity.PermissionsRequest again = screen.getLastRequestedPermission();
        assertNotSame(first, again);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        refuseCamera(login);
        // Once the platform says no rationale should be shown, a refusal is taken as final and no
        // new request is made.
        assertSame(again, screen.getLastRequestedPermission());
    }
}
