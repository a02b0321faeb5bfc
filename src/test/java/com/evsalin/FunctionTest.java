/*
 * Tests the per-friend settings screen. The pin, do-not-disturb and block switches must show their
 * saved state when the screen is opened again. Tapping a tile in the friend grid starts a group
 * video call, and an unknown user makes the screen show the server's error message. Each test logs
 * in first, so the screen runs as a logged-in employer.
 */
package com.evsalin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.evsalin.ui.activity.FunctionActivity;
import com.movingsitterservices.R;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class FunctionTest extends AppTestSupport {

    private FunctionActivity open(String userId, String title) {
        return launch(FunctionActivity.class, new Intent(app, FunctionActivity.class)
                .putExtra("userId", userId).putExtra("title", title));
    }

    private static SwitchCompat sw(FunctionActivity screen, int id) {
        return screen.findViewById(id);
    }

    private static RecyclerView grid(FunctionActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // The grid fills only after a server answer, so callers get it once it has children.
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void switchesReadBackAndAnAuntieStartsAVideoCall() {
        login("13800000002", "123456");
        FunctionActivity screen = open("1005", "李阿姨");
        // The title extra is shown with a suffix appended to it.
        assertEquals("李阿姨的设置", text(screen, R.id.tvtitle));
        RecyclerView grid = grid(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("张阿姨", "王阿姨", "Anna", "3号保洁"), names);

        // Each click flips its switch; the block switch answers with a toast after its request,
        // and the test waits for that toast before opening the screen again.
        click(screen, R.id.sc_top);
        click(screen, R.id.sc_disturb);
        click(screen, R.id.sc_bid);
        waitForToast("屏蔽成功");
        screen = open("1005", "李阿姨");
        assertTrue(sw(screen, R.id.sc_top).isChecked());
        assertTrue(sw(screen, R.id.sc_disturb).isChecked());
        FunctionActivity reopened = screen;
        // Pin and do-not-disturb are already checked when the screen opens, but the block switch
        // is waited on until it turns on.
        waitFor(() -> sw(reopened, R.id.sc_bid).isChecked());

        click(screen, R.id.sc_top);
        click(screen, R.id.sc_disturb);
        click(screen, R.id.sc_bid);
        waitForToast("已解除屏蔽");
        screen = open("1005", "李阿姨");
        assertFalse(sw(screen, R.id.sc_top).isChecked());
        assertFalse(sw(screen, R.id.sc_disturb).isChecked());

        grid = grid(screen);
        grid.getChildAt(1).findViewById(R.id.rl_click).performClick();
        // Tapping the second tile starts a discussion video call whose ids are the opened friend,
        // the logged-in user and that tile's friend, in that order.
        RongCallKit.Call call = RongCallKit.lastCall();
        assertEquals(Conversation.ConversationType.DISCUSSION, call.conversationType);
        // The discussion is named after its three ids joined in call order.
        assertEquals("100510021004", RongIM.getInstance().getDiscussionName(call.targetId));
        assertEquals(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, call.mediaType);
        assertEquals(Arrays.asList("1005", "1002", "1004"), call.userIds);
        // A second tap starts a new discussion with only its own three ids.
        grid.getChildAt(0).findViewById(R.id.rl_click).performClick();
        assertNotEquals(call.targetId, RongCallKit.lastCall().targetId);
        assertEquals(Arrays.asList("1005", "1002", "1001"), RongCallKit.lastCall().userIds);
    }

    @Test
    public void unknownFriendShowsTheServersMessage() {
        login("13800000002", "123456");
        FunctionActivity screen = open("9999", "某人");
        assertEquals("用户不存在", waitForDialogMessage());
        // Clears the recorded dialogs, so the next wait must see a new dialog raised by the block
        // request.
        ShadowDialog.reset();
        click(screen, R.id.sc_bid);
        assertEquals("用户不存在", waitForDialogMessage());
        // A failed block request shows only the dialog and never the success toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
