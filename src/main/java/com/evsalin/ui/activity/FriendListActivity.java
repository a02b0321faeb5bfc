/*
 * Shows the members of one friend group sorted alphabetically by pinyin, with a letter side bar
 * for jumping, and opens a member's details on tap. The group comes from the application-wide list
 * and is chosen by the "position" extra. initView reads the extras and the stored identity and
 * wires the side bar. initData then creates the empty lists and the parser and comparator, and
 * updateUI turns each member into a Friend for the list and a FriendInfo for the chat user-info
 * provider. updateFriendsList fills in the letters, sorts, and then creates or refreshes the
 * adapter, while the search icon passes the same group index to SealSearchActivity.
 */
package com.evsalin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsalin.base.BaseActivity;
import com.evsalin.base.WEApplication;
import com.evsalin.bean.FriendBean;
import com.evsalin.bean.FriendInfo;
import com.evsalin.db.Friend;
import com.evsalin.server.pinyin.CharacterParser;
import com.evsalin.server.pinyin.PinyinComparator;
import com.evsalin.server.pinyin.SideBar;
import com.evsalin.ui.abapter.FriendListAdapter;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendListActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.group_dialog)
    TextView group_dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.show_no_friend)
    TextView show_no_friend;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.iv_one_right)
    ImageView iv_one_right;

    private FriendListAdapter friendListAdapter;
    private List<Friend> mFriendList;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;
    private List<Friend> mFilteredFriendList;
    /**
     * Members of the selected group; it stays an empty list when the application-wide group list
     * is null.
     */
    private List<FriendBean.DataBean.UserGroupBean.UsersBean> usersBean = new ArrayList<>();//当前分类的用户列表
    private String type;
    /**
     * True only when the stored identity equals "客服"; it is passed to every FriendListAdapter
     * created here.
     */
    private boolean isKF = false;
    /**
     * Filled by updateUI and handed to initUserInfo, whose provider searches this same list on
     * every lookup.
     */
    private ArrayList<FriendInfo> userIdList = new ArrayList<>();
    //得到所有群
    private List<FriendBean.DataBean.UserGroupBean> userBean = WEApplication.getmInstance().getFriendBeanList();
    /**
     * Stays 0 when no "position" extra is given, so the first group is shown.
     */
    private int position = 0;//分组的索引

    @Override
    protected void initView() {

        iv_one_right.setVisibility(View.VISIBLE);
        iv_one_right.setImageResource(R.mipmap.icon_search);

        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            tvtitle.setText(intent.getStringExtra("title"));
        }
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0);
        }
        if (userBean != null) {
            //根据分组索引找到该分组
            usersBean = userBean.get(position).getUsers();
        }

        if (SPUtil.contain("identity")) {
            String identity = (String) SPUtil.get("identity", "");
            if (identity.equals("客服")) {
                isKF = true;
            }

        }

        sideBar.setTextView(group_dialog);
        //设置字母栏按钮触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //根据输入的字符来进行跳转
                int position = friendListAdapter.getPositionForSection(s.charAt(0));
                // -1 from getPositionForSection is treated as no row for the touched letter, and
                // the list is left where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        // initData must run first: it creates the comparator that updateFriendsList sorts with,
        // and it leaves mFriendList empty, so the first updateFriendsList builds a new adapter
        // instead of refreshing one.
        initData();
        updateUI();
    }


    @OnClick(R.id.ivback)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_one_right)
    public void onClick(View view) {
        // Opens search, tagging the caller type and passing the same group index so the search
        // covers this group.
        Intent intent = new Intent();
        intent.putExtra("TYPE", "FriendListActivity");
        intent.putExtra("position", position);
        intent.setClass(this, SealSearchActivity.class);
        startActivity(intent);
    }

    private void initData() {
        mFriendList = new ArrayList<Friend>();
        // Holds the empty list only; the adapter used by the side bar and item clicks is created
        // later in updateFriendsList.
        FriendListAdapter adapter = new FriendListAdapter(this, mFriendList,isKF);
        listView.setAdapter(adapter);

        mFilteredFriendList = new ArrayList<Friend>();
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = PinyinComparator.getInstance();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        List<Friend> friendList = new ArrayList<>();
        String token = (String) SPUtil.get("token", "002");
        for (int i = 0; i < usersBean.size(); i++) {
            FriendBean.DataBean.UserGroupBean.UsersBean user = usersBean.get(i);
            // A null note name becomes "" in both the Friend and the FriendInfo, so later code
            // sees an empty string instead of null.
            if (user.getNoteName() != null) {
                Friend bean = new Friend(String.valueOf(user.getUserId()), user.getName(),
                        user.getLetterIndex(), user.getAvatar(), user.getNoteName());
                friendList.add(bean);
                userIdList.add(new FriendInfo(String.valueOf(user.getUserId()), user.getName(),
                        user.getAvatar(),user.getNoteName()));
            } else {
                Friend bean = new Friend(String.valueOf(user.getUserId()), user.getName(),
                        user.getLetterIndex(), user.getAvatar(), "");
                friendList.add(bean);
                userIdList.add(new FriendInfo(String.valueOf(user.getUserId()), user.getName(),
                        user.getAvatar(),""));
            }
        }
        // The user-info provider is registered before the list is drawn.
        initUserInfo(userIdList);
        updateFriendsList(friendList);

    }

    private void startFriendDetailsPage(Friend friend) {
        Intent intent = new Intent();
        intent.putExtra("name", friend.getName());
        intent.putExtra("id", friend.getUserId());
        intent.putExtra("avatar", friend.getAvatar());
        intent.setClass(this, PersonalMessageActivity.class);
        startActivity(intent);

    }

    /**
     * 根据请求到的好友列表刷新UI
     */
    private void updateFriendsList(List<Friend> lists) {
        // isClear is true only when a non-empty list was shown before. In that case the existing
        // adapter is refreshed; otherwise a new adapter and item-click listener are installed.
        boolean isClear = false;
        if (mFriendList != null && mFriendList.size() > 0) {
            mFriendList.clear();
            isClear = true;
        }

        mFriendList = lists;
        if (mFriendList != null && mFriendList.size() > 0) {
            // Letters are filled in before the sort below.
            handleFriendDataForSort();
            show_no_friend.setVisibility(View.GONE);
        } else {
            show_no_friend.setVisibility(View.VISIBLE);
        }
        // The filtered list and the shown list become the same object, so the sort below applies
        // to both.
        mFilteredFriendList = mFriendList;
        // 根据a-z进行排序源数据
        Collections.sort(mFriendList, mPinyinComparator);

        if (isClear) {
            sideBar.setVisibility(View.VISIBLE);
            friendListAdapter.updateListView(mFriendList);


        } else {
            sideBar.setVisibility(View.VISIBLE);
            friendListAdapter = new FriendListAdapter(this, mFriendList,isKF);
            listView.setAdapter(friendListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With header rows, ListView positions include the header, so one is
                    // subtracted. For example, with one header, tapping the first friend gives
                    // position 1 and index 0.
                    if (listView.getHeaderViewsCount() > 0) {
                        startFriendDetailsPage(mFriendList.get(position - 1));
                    } else {
                        startFriendDetailsPage(mFilteredFriendList.get(position));
                    }
                }
            });
        }
    }

    /**
     * 根据a-z进行排序
     */
    private void handleFriendDataForSort() {
        // Uses the display-name spelling when the friend has a display name, otherwise the
        // spelling of the name.
        for (Friend friend : mFriendList) {
            // 汉字转换成拼音
            if (friend.hasDisplayName()) {
                String letters = friend.getDisplayNameSpelling();
                friend.setLetters(replaceFirstCharacterWithUppercase(letters));
            } else {
                String letters = friend.getNameSpelling();
                friend.setLetters(replaceFirstCharacterWithUppercase(letters));
            }
        }
    }

    /**
     * 将拼音首字母转为大写
     */
    private String replaceFirstCharacterWithUppercase(String letters) {
        String str;
        if (!TextUtils.isEmpty(letters)) {
            // 97..122 are ASCII 'a'..'z', and subtracting 32 gives the uppercase letter, so
            // "zhang" becomes "Zhang". Any other first character is kept, and empty or null input
            // becomes "#".
            if (letters.charAt(0) >= 97 && letters.charAt(0) <= 122) {
                char word = (char) (letters.charAt(0) - 32);
                StringBuilder builder = new StringBuilder();
                builder.append(word);
                if (letters.length() > 1)
                    builder.append(letters.substring(1, letters.length()));
                str = builder.toString();
            } else {
                str = letters;
            }
        } else {
            str = "#";
        }
        return str;
    }

    /**
     * 设置好友的userInfo提供者
     */
    private void initUserInfo(ArrayList<FriendInfo> userIdList) {
        // The provider is registered globally with RongIM and holds on to userIdList; true asks
        // RongIM to cache the user info it returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                // Linear search by user id in which the first match wins; an unknown id is logged
                // and null is returned.
                for (FriendInfo friendInfo : userIdList) {
                    if (friendInfo.getUserId().equals(userId)) {
                        Log.e("TAG", friendInfo.getPortraitUri());
                        return new UserInfo(friendInfo.getUserId(), friendInfo.getName(), Uri.parse(friendInfo.getPortraitUri()));
                    }
                }
                Log.e("TAG", "UserId is : " + userId);
                return null;
            }

        }, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }
}
