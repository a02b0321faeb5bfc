/*
 * Tests the main screen's bottom tabs and the content of two of them. The found tab lists pages,
 * and the my tab shows the profile, rows that depend on the user's role, links and logout. Each
 * test logs in through the login screen and launches MainActivity with the intent that login
 * started.
 */
package com.evsalin;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsalin.meun.AddressBookFragment;
import com.evsalin.meun.FoundFragment;
import com.evsalin.meun.MyFragment;
import com.evsalin.ui.activity.FaceDetectExpActivity;
import com.evsalin.ui.activity.LoginActivity;
import com.evsalin.ui.activity.MovSettingActivity;
import com.evsalin.ui.activity.WebViewActivity;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestSupport {

    private MainActivity main(String user) {
        return launch(MainActivity.class, login(user, "123456"));
    }

    /** The one tab fragment a person sees. */
    private static Fragment shown(MainActivity main) {
        // Exactly one fragment may be visible: a second visible one fails the assertNull, and if
        // none is visible the method returns null.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = main("13800000002");
        assertTrue(shown(main) instanceof AddressBookFragment);
        click(main, R.id.rb_found);
        assertTrue(shown(main) instanceof FoundFragment);
        click(main, R.id.rb_my);
        assertTrue(shown(main) instanceof MyFragment);
        click(main, R.id.rb_book);
        assertTrue(shown(main) instanceof AddressBookFragment);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void foundListsTheGroupsInOrderAndARowOpensItsPage() {
        MainActivity main = main("13800000002");
        click(main, R.id.rb_found);
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerview);
        // The list is filled from a server answer, so it is read only once it has rows.
        waitFor(() -> list.getChildCount() > 0);
        String[] labels = {"家政资讯", "培训课程", "雇主须知", "常见问题", "联系我们"};
        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        // The fourth row opens a web page, with its URL and label passed as extras.
        list.getChildAt(3).performClick();
        Intent intent = nextStarted(WebViewActivity.class);
        assertEquals("https://www.homecare.example/faq.html", intent.getStringExtra("url"));
        assertEquals("常见问题", intent.getStringExtra("title"));
    }

    @Test
    public void myShowsTheEmployerAndOpensAboutAndSettings() {
        MainActivity main = main("13800000002");
        click(main, R.id.rb_my);
        assertEquals("陈伟", text(main, R.id.tvName));
        assertEquals("ID: 1002", text(main, R.id.tvId));
        // An employer sees neither the certification row nor the job row; isShown is also false
        // when any parent is hidden.
        assertFalse(main.findViewById(R.id.llCertification).isShown());
        assertFalse(main.findViewById(R.id.ll_job).isShown());
        click(main, R.id.llAbout);
        Intent about = nextStarted(WebViewActivity.class);
        assertEquals("https://www.homecare.example/about.html", about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("title"));
        click(main, R.id.ll_setting);
        nextStarted(MovSettingActivity.class);
    }

    @Test
    public void anAuntieSeesCertificationAndJobRows() {
        MainActivity main = main("13800000004");
        click(main, R.id.rb_my);
        assertTrue(main.findViewById(R.id.ll_job).isShown());
        assertTrue(main.findViewById(R.id.llCertification).isShown());
        click(main, R.id.llCertification);
        // For an auntie, the certification row leads to face detection.
        nextStarted(FaceDetectExpActivity.class);
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToLogin() {
        MainActivity main = main("13800000002");
        click(main, R.id.rb_my);
        click(main, R.id.btn_exit);
        nextStarted(LoginActivity.class);
        // Logout finishes the main screen, removes the token and name, sets the login flag false
        // and clears the chat SDK's current user.
        assertTrue(main.isFinishing());
        assertFalse(SPUtil.contain("token"));
        assertFalse(SPUtil.contain("name"));
        assertEquals(false, SPUtil.get("isLogin", true));
        assertNull(RongIM.getInstance().getCurrentUserInfo());
    }
}
