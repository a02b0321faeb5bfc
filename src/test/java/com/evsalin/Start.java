/*
 * Follows the app's screens one started intent at a time until a screen starts none, then stops
 * the server; nothing is asserted, the run only prints.
 */
package com.evsalin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the device. Starts the stand-in service, points the app at it,
 * launches the manifest's launcher activity, lets the splash wait, and prints each screen that
 * comes up with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The seed path is relative to the directory the test runs in.
        StandInServer server = StandInServer.start("stubs/standin/seed.json");
        System.setProperty("service.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and then no screen is visited.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idling two seconds of looper time lets delayed posts fire before the screen is read.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (done)" : "") + texts);
            // Takes the oldest started intent not yet taken; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    private static void collect(View view, StringBuilder texts) {
        // Buttons and edit fields count too, as TextView subclasses; hidden or empty views are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // Children are visited depth first, in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
