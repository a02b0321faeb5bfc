/*
 * Tests how the app is entered: the splash screen's timed routing, the first-start guide and its
 * flag in the "house" preferences, routing by the saved login, and the deep link into the
 * conversation list. The test moves the looper's clock by hand, so the splash delay is checked to
 * within 100 ms.
 */
package com.evsalin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.evsalin.ui.activity.ConversationListActivity;
import com.evsalin.ui.activity.LoadIntroduceActivity;
import com.evsalin.ui.activity.LoginActivity;
import com.evsalin.ui.activity.LogoActivity;
import com.evsalin.ui.activity.WebBootPageActivity;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static android.content.Context.MODE_PRIVATE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntryTest extends AppTestSupport {

    private SharedPreferences house() {
        return app.getSharedPreferences("house", MODE_PRIVATE);
    }

    private void splash() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(LogoActivity.class, start);
        // Nothing may start after 1900 ms; the next 100 ms brings the total to 2000 ms, which lets
        // the splash route.
        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageLeadsToLogin() {
        splash();
        // The splash leaves "fist_into" true on a first start, and the flag stays true until the
        // guide's last page is tapped.
        assertTrue(house().getBoolean("fist_into", false));
        follow(WebBootPageActivity.class);
        ViewPager pages = follow(LoadIntroduceActivity.class).findViewById(R.id.viewpager);
        // A tap on the first page must not leave the guide; only the last child, after moving to
        // item 2, clears the flag and starts login.
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(app).peekNextStartedActivity());
        pages.setCurrentItem(2);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        assertFalse(house().getBoolean("fist_into", true));
        nextStarted(LoginActivity.class);
    }

    @Test
    public void laterStartsKeepTheFlagAndRouteByLogin() {
        // commit() writes synchronously, so the splash already reads false when it launches.
        house().edit().putBoolean("fist_into", false).commit();
        splash();
        follow(WebBootPageActivity.class);
        nextStarted(LoginActivity.class);
        // With the login flag saved, the next splash goes to the main screen rather than to the
        // guide web page.
        SPUtil.save("isLogin", true);
        splash();
        nextStarted(MainActivity.class);
    }

    @Test
    public void chatUriOpensTheConversationListShowingItsType() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.movingsitterservices/conversationlist?type=private"));
        // The manifest must resolve this scheme, host and path to ConversationListActivity, which
        // shows the type query parameter as a toast.
        assertEquals(ConversationListActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        launch(ConversationListActivity.class, view);
        assertEquals("private", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheSplashEarlyRoutesOnlyAfterComingBack() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LogoActivity> splash = Robolectric.buildActivity(LogoActivity.class, start).setup();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // Pausing and stopping at 1000 ms must hold the routing back: nothing starts even 3000 ms
        // later, and only 2000 ms after the screen resumes does it route.
        splash.pause().stop();
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
        splash.restart().start().resume();
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        nextStarted(WebBootPageActivity.class);
    }
}
