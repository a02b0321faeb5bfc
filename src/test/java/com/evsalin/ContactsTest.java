/*
 * Tests the address book, each group's friend list and contact search, starting from a real login
 * against the local server and the data it is started with. The helpers launch MainActivity after
 * login and wait until the application singleton holds the friend groups. They then tap group rows
 * and read list rows back as "letter name" strings, so one assertion checks both the sorting and
 * the headers. The default account is the employer one; one test logs in as customer service
 * instead.
 */
package com.evsalin;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalin.base.WEApplication;
import com.evsalin.bean.AuntFriendBean;
import com.evsalin.ui.activity.FriendListActivity;
import com.evsalin.ui.activity.PersonalMessageActivity;
import com.evsalin.ui.activity.SealSearchActivity;
import com.movingsitterservices.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ContactsTest extends AppTestSupport {

    private MainActivity main() {
        return main("13800000002");
    }

    private MainActivity main(String user) {
        MainActivity main = launch(MainActivity.class, login(user, "123456"));
        // The groups arrive from the server asynchronously, so callers must not read the group
        // list or the RecyclerView rows until this condition holds.
        waitFor(() -> WEApplication.getmInstance().getFriendBeanList() != null);
        return main;
    }

    /** Taps the address book's row of that group. */
    private Intent openGroup(MainActivity main, int row) {
        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(row).findViewById(R.id.item).performClick();
        // Fails unless the tap started FriendListActivity, and returns that intent so the caller
        // can launch the list with its extras.
        return nextStarted(FriendListActivity.class);
    }

    /** Each row's name, after its letter header when it shows one. */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a catalog view, or whose header is hidden, adds nothing; a row under a
            // shown "W" header reads "W name".
            TextView header = list.getChildAt(i).findViewById(R.id.catalog);
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
            rows.add(header != null && header.isShown() ? header.getText() + " " + name : name);
        }
        return rows;
    }

    private static List<String> search(SealSearchActivity search, String text) {
        type(search, R.id.mEtSearch, text);
        // Runs whatever the text change posted to the main looper before the rows are read.
        ShadowLooper.idleMainLooper();
        return rows(search.findViewById(R.id.rvContacts));
    }

    @Test
    public void addressBookLoadsTheGroupsAndARowOpensItsFriendList() {
        MainActivity main = main();
        List<String> names = new ArrayList<>();
        WEApplication.getmInstance().getFriendBeanList().forEach(g -> names.add(g.getName()));
        // The server data defines five groups in this order, and all five must be laid out so that
        // the fifth row, at index 4, exists for the tap below.
        assertEquals(Arrays.asList("阿姨", "雇主", "客服", "同事", "其他"), names);
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount());
        Intent intent = openGroup(main, 4);
        // The friend list receives the tapped row's index and the group's name as extras.
        assertEquals(4, intent.getIntExtra("position", -1));
        assertEquals("其他", intent.getStringExtra("title"));
    }

    @Test
    public void friendListSortsTheGroupJumpsByLetterAndOpensAFriend() {
        FriendListActivity list = launch(FriendListActivity.class, openGroup(main(), 0));
        assertEquals("阿姨", text(list, R.id.tvtitle));
        ListView listView = list.findViewById(R.id.listview);
        // Rows are sorted by letter, and the third row shows a label that the later search test
        // finds as the friend's remark, while the profile screen shows the full name.
        assertEquals(Arrays.asList("A Anna", "L 李阿姨", "W 王姐", "X 小张"), rows(listView));

        View bar = list.findViewById(R.id.sidrbar);
        // The side bar is treated as 27 equal letter slots, and 22.5/27 of its height falls in the
        // middle of slot 22 counted from zero, which the assertion expects to be "W"; on a 270px
        // bar that is y = 225.
        float y = bar.getHeight() * 22.5f / 27; // "W"
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals("W", text(list, R.id.group_dialog));
        // Touching a letter moves the list's selection to the first friend under that letter,
        // which is position 2 in the sorted rows above.
        assertEquals(2, listView.getSelectedItemPosition());

        // Passing the row view, its position and id 2 drives the same item listener that a real
        // tap would.
        listView.performItemClick(listView.getChildAt(2), 2, 2);
        PersonalMessageActivity friend = follow(PersonalMessageActivity.class);
        // The avatar extra is built on the server URL set in service.url, so it follows the server
        // started for this test.
        assertEquals(server.url() + "/img/user-1004.png", friend.getIntent().getStringExtra("avatar"));
        assertEquals("王阿姨", text(friend, R.id.tv_name));
        assertEquals("ID: 1004", text(friend, R.id.tv_id));
    }

    @Test
    public void customerServiceSeesEachFriendsId() {
        FriendListActivity list = launch(FriendListActivity.class, openGroup(main("13800000003"), 0));
        ViewGroup rows = list.findViewById(R.id.listview);
        // The customer service account sees an ID line on the first row of group 0, the friend
        // with id 1004.
        assertEquals("ID: 1004", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_id)).getText().toString());
    }

    @Test
    public void lettersAreUpperCasedOthersGoLastAndAnEmptyGroupSaysSo() {
        MainActivity main = main();
        FriendListActivity others = launch(FriendListActivity.class, openGroup(main, 4));
        // A name starting with a lower-case Latin letter is filed under its upper-case letter, and
        // a name starting with a digit goes under "#" after every letter.
        assertEquals(Arrays.asList("B 本", "# 3号保洁"), rows(others.findViewById(R.id.listview)));
        assertEquals(View.GONE, others.findViewById(R.id.show_no_friend).getVisibility());
        // Group 3 has no friends in the server data, so its list is empty and the no-friend view
        // is shown instead.
        FriendListActivity empty = launch(FriendListActivity.class, openGroup(main, 3));
        assertEquals(0, ((ListView) empty.findViewById(R.id.listview)).getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.show_no_friend).getVisibility());
    }

    @Test
    public void searchFromTheFriendListFiltersItsGroup() {
        FriendListActivity list = launch(FriendListActivity.class, openGroup(main(), 0));
        click(list, R.id.iv_one_right);
        Intent intent = nextStarted(SealSearchActivity.class);
        assertEquals("FriendListActivity", intent.getStringExtra("TYPE"));
        SealSearchActivity search = launch(SealSearchActivity.class, intent);
        // Search matches on the ID, the name, the remark, a letter and a name prefix; an empty
        // query lists the whole group in an order that differs from the friend list's sorted
        // order.
        assertEquals(Arrays.asList("Anna"), search(search, "1006"));
        assertEquals(Arrays.asList("王阿姨", "李阿姨", "张阿姨"), search(search, "阿姨"));
        assertEquals(Arrays.asList("王阿姨"), search(search, "姐"));
        // When a row is matched by its remark, the row's number line shows that remark.
        assertEquals("备注: 王姐", text(search, R.id.tv_number));
        assertEquals(Arrays.asList("王阿姨"), search(search, "W"));
        assertEquals(Arrays.asList("Anna"), search(search, "An"));
        assertEquals(Arrays.asList("王阿姨", "李阿姨", "Anna", "张阿姨"), search(search, ""));
    }

    /**
     * The taller screen qualifier gives the RecyclerView room to lay out all eight rows as
     * children, because rows past the screen's bottom would not be children.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void searchFromTheAddressBookListsEveryFriend() {
        MainActivity main = main();
        click(main, R.id.iv_one_right);
        Intent intent = nextStarted(SealSearchActivity.class);
        assertEquals("AddressBookFragment", intent.getStringExtra("TYPE"));
        // The search screen opened from the address book receives every friend of every group in
        // one serialized bean, and the server data holds eight.
        assertEquals(8, ((AuntFriendBean) intent.getSerializableExtra("auntFriendBean")).getData().getUserList().size());
        SealSearchActivity search = launch(SealSearchActivity.class, intent);
        assertEquals(Arrays.asList("王阿姨", "李阿姨", "Anna", "张阿姨", "客服小周", "赵先生", "ben", "3号保洁"),
                rows(search.findViewById(R.id.rvContacts)));
    }
}
