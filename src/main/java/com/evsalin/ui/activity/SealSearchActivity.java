/*
 * Shows a searchable list of contacts and narrows it as the user types. The contacts come either
 * from a serialized friend bean passed in the launching intent or from one friend group held by
 * the application. initView copies the source into two lists that share the same ContactsBean
 * objects: searchContactLists keeps every contact, and contactLists is the list handed to the
 * adapter. Every text change runs filterData, which clears the match flags, refills contactLists
 * from searchContactLists by substring or pinyin-letter rules, and calls notifyDataSetChanged.
 * Touching the list or the index bar hides the keyboard, and the index bar also scrolls to the
 * first contact of the tapped letter.
 */
package com.evsalin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsalin.base.BaseActivity;
import com.evsalin.base.WEApplication;
import com.evsalin.bean.AuntFriendBean;
import com.evsalin.bean.ContactsBean;
import com.evsalin.bean.FriendBean;
import com.evsalin.ui.abapter.PhoneContactAdapter;
import com.evsalin.utils.RegexChk;
import com.evsalin.view.QuickIndexBar;
import com.evsalin.view.StickyHeaderDecoration;
import com.movingsitterservices.R;

import java.util.ArrayList;
import java.util.List;

public class SealSearchActivity extends BaseActivity{
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.qiBar)
    QuickIndexBar quickIndexBar;
    @BindView(R.id.mEtSearch)
    AppCompatEditText mEtSearch;
    /**
     * 全部联系人列表数据源
     */
    ArrayList<ContactsBean> contactLists = new ArrayList<>();
    /**
     * 需要搜索的联系人列表数据源
     */
    ArrayList<ContactsBean> searchContactLists = new ArrayList<>();
    private LinearLayoutManager manager;
    private PhoneContactAdapter contactAdapter;
    private StickyHeaderDecoration decoration;
    private AuntFriendBean auntFriendBean;
    /**
     * Index into the application's friend groups, used only by the FriendListActivity branch; it
     * stays 0 when the intent carries no position extra.
     */
    private int position = 0;
    /**
     * Members of the selected friend group; the FriendListActivity branch replaces this list with
     * the group's own list rather than filling it.
     */
    private List<FriendBean.DataBean.UserGroupBean.UsersBean> usersBean = new ArrayList<>();
    /**
     * Read from the application singleton when the activity object is constructed, which is before
     * initView runs; initView then indexes it with position.
     */
    private List<FriendBean.DataBean.UserGroupBean> userBean = WEApplication.getmInstance().getFriendBeanList();

    /**
     * Bound to the back icon by the generated binding class; it only finishes the activity.
     */
    @OnClick(R.id.ivback)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_search;
    }

    @Override
    protected void initView() {
        // Default instance, kept when the intent has no auntFriendBean extra.
        auntFriendBean = new AuntFriendBean();
        manager = new LinearLayoutManager(this);
        rvContacts.setLayoutManager(manager);
        rvContacts.setHasFixedSize(true);
        // contactLists is handed to the adapter here, and later code only clears and refills it in
        // place, never reassigns it, before calling notifyDataSetChanged.
        contactAdapter = new PhoneContactAdapter(this, contactLists);

        decoration = new StickyHeaderDecoration(contactAdapter);
        rvContacts.setAdapter(contactAdapter);
        rvContacts.addItemDecoration(decoration);
        // Both lists start empty, so their contents come from the intent alone.
        contactLists.clear();
        searchContactLists.clear();
        Intent intent = getIntent();
        // With no TYPE extra, or an unrecognised one, both lists stay empty, and filterData then
        // returns straight away on every keystroke.
        if (intent.hasExtra("TYPE")){
            if (intent.getStringExtra("TYPE").equals("AddressBookFragment")){
                if (intent.hasExtra("auntFriendBean")){
                    auntFriendBean = (AuntFriendBean)intent.getSerializableExtra("auntFriendBean");
                }
                // Contacts are gathered into a temporary list, and the same objects are added to
                // both lists, so match flags set during a search are visible through either list.
                List<ContactsBean> list = new ArrayList<>();
                searchContactLists.clear();
                for (int i = 0; i < auntFriendBean.getData().getUserList().size(); i++) {
                    ContactsBean contactsBean = new ContactsBean();
                    // This local shadows the field of the same name for the rest of the loop body.
                    AuntFriendBean.DataBean.UserListBean usersBean = auntFriendBean.getData().getUserList().get(i);
                    // The userId serves both as the contact id and as the number that numeric
                    // searches match against; for example, userId 3127 is found by typing 12.
                    contactsBean.setContactId(String.valueOf(usersBean.getUserId()));
                    if (usersBean.getAvatar() != null) {
                        contactsBean.setImgView(usersBean.getAvatar());
                    }
                    // A null note name becomes an empty string, which findDataByNumberOrCN skips
                    // through TextUtils.isEmpty.
                    contactsBean.setNoteName(usersBean.getNoteName() != null ? usersBean.getNoteName() : "");
                    contactsBean.setName(usersBean.getName());
                    contactsBean.setNumber(String.valueOf(usersBean.getUserId()));
                    // One letter index fills matchPin, the full pinyin and the first letter, so
                    // the index bar and single-letter search both compare against this value.
                    contactsBean.setMatchPin(usersBean.getLetterIndex());
                    contactsBean.setNamePinYin(usersBean.getLetterIndex());
                    contactsBean.setPinyinFirst(usersBean.getLetterIndex());
                    list.add(contactsBean);
                }
                searchContactLists.addAll(list);
                contactLists.addAll(list);
                contactAdapter.notifyDataSetChanged();
            }else if (intent.getStringExtra("TYPE").equals("FriendListActivity")){
                if (intent.hasExtra("position")) {
                    position = intent.getIntExtra("position", 0);
                }
                // Picks one group from the application's friend groups; position must be a valid
                // index into userBean, or get throws IndexOutOfBoundsException.
                usersBean= userBean.get(position).getUsers();
                List<ContactsBean> list = new ArrayList<>();
                searchContactLists.clear();
                for (int i = 0; i < usersBean.size(); i++) {
                    ContactsBean contactsBean = new ContactsBean();
                    // The local variable shadows the field, so the group list has to be read
                    // through this.usersBean.
                    FriendBean.DataBean.UserGroupBean.UsersBean usersBean = this.usersBean.get(i);
                    contactsBean.setContactId(String.valueOf(usersBean.getUserId()));
                    contactsBean.setNoteName(usersBean.getNoteName() != null ? usersBean.getNoteName() : "");
                    contactsBean.setName(usersBean.getName());
                    contactsBean.setNumber(String.valueOf(usersBean.getUserId()));
                    // Unlike the AddressBookFragment branch, this branch copies the avatar even
                    // when it is null.
                    contactsBean.setImgView(usersBean.getAvatar());
                    contactsBean.setMatchPin(usersBean.getLetterIndex());
                    contactsBean.setNamePinYin(usersBean.getLetterIndex());
                    contactsBean.setPinyinFirst(usersBean.getLetterIndex());
                    list.add(contactsBean);
                }
                searchContactLists.addAll(list);
                contactLists.addAll(list);
                contactAdapter.notifyDataSetChanged();
            }
        }


        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before scrolling, so the target row isn't covered by it.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // The loop walks the currently shown list, not the full one, so after filtering
                // only letters still present in the results scroll anything. The first contact
                // whose first letter equals the tapped letter supplies the section character, the
                // adapter maps that character to a row, and -1 means no row was found.
                for (int i = 0; i < contactLists.size(); i++) {
                    // 获取索引对应的首字母的位置
                    if (letter.equals("" + contactLists.get(i).getPinyinFirst())) {
                        int position = contactAdapter.getPositionForSection(contactLists.get(i)
                                .getPinyinFirst().charAt(0));
                        if (position != -1) {
                            // An offset of 0 puts the row at the top of the list instead of just
                            // scrolling it into view.
                            manager.scrollToPositionWithOffset(position, 0);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onReset() {
            }
        });

        rvContacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Returning false leaves the event unconsumed, so the list still scrolls and takes
                // clicks after the keyboard is hidden.
                return false;
            }
        });

        // 注册输入框变化监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deleting back to empty, which restores the full
                // list.
                filterData(s);
            }
        });

    }
//         重置搜索所使用到的内容。
    private void resetSearchData() {
        // Match types live on the shared ContactsBean objects, so they are cleared on every
        // contact, including ones the next filter will not show.
        for (int i = 0; i < searchContactLists.size(); i++) {
            searchContactLists.get(i).setMatchType(0);
        }
    }
    //    根据输入值进行筛选
    private void filterData(Editable s) {
        // Nothing is filtered when no contacts were loaded, and the adapter is left untouched.
        if (searchContactLists.size() == 0) {
            return;
        }

        String search = s.toString();
        // 筛选出的结果显示
        if (TextUtils.isEmpty(search)) {
            resetSearchData();
            contactLists.clear();
            contactLists.addAll(searchContactLists);
            contactAdapter.notifyDataSetChanged();
        } else {
            // contactLists is emptied first because the find methods only append to it.
            contactLists.clear();
            resetSearchData();
            // 筛选数字，可能获取备注名称
            if (RegexChk.isNumeric(search)) {
                // 数字检索
                findDataByNumberOrCN(search);
            } else if (RegexChk.isContainChinese(search)) {
                // 中文检索
                findDataByNumberOrCN(search);
            } else if (RegexChk.isEnglishAlphabet(search)) {
                // 英文检索处理
                if (search.length() > 1) {
                    findDataByNumberOrCN(search);
                } else {
                    findDataByEN(search);
                }
            } else {
                // 默认，除了数字和中英文以外符号
                findDataByNumberOrCN(search);
            }
            contactAdapter.notifyDataSetChanged();
        }
    }
    //    检索包含有数字或者汉字
    private void findDataByNumberOrCN(String search) {
        // Checks the name, then the note name, then the number, and stops at the first field that
        // contains the search. Each contact is therefore added at most once, with matchType 1, 3
        // or 2 respectively. Matching is case-sensitive, and the highlight covers the first
        // occurrence: for the name Anna and the search nn, the highlight runs from start 1 to end
        // 3.
        for (int i = 0; i < searchContactLists.size(); i++) {
            ContactsBean daoBean = searchContactLists.get(i);

            if (!TextUtils.isEmpty(daoBean.getName())
                    && daoBean.getName().contains(search)) {
                daoBean.setMatchType(1);
                daoBean.setHighlightedStart(daoBean.getName().indexOf(
                        search));
                daoBean.setHighlightedEnd(daoBean.getHighlightedStart()
                        + search.length());
                contactLists.add(daoBean);
            } else if (!TextUtils.isEmpty(daoBean.getNoteName())
                    && daoBean.getNoteName().contains(search)) {
                daoBean.setMatchType(3);
                daoBean.setHighlightedStart(daoBean.getNoteName().indexOf(
                        search));
                daoBean.setHighlightedEnd(daoBean.getHighlightedStart()
                        + search.length());
                contactLists.add(daoBean);
            } else if (!TextUtils.isEmpty(daoBean.getNumber())
                    && daoBean.getNumber().contains(search)) {
                daoBean.setMatchType(2);
                daoBean.setHighlightedStart(daoBean.getNumber().indexOf(
                        search));
                daoBean.setHighlightedEnd(daoBean.getHighlightedStart()
                        + search.length());
                contactLists.add(daoBean);
            }
        }
    }
    //    检索字母
    private void findDataByEN(String search) {
        // s is the search length. It sets the highlight width for a matchPin hit and the target
        // length for the joined-entry fallback.
        int s = search.length();

        int idx;
// 循环放入找到的对象
        for (int i = 0; i < searchContactLists.size(); i++) {
            ContactsBean daoBean = searchContactLists.get(i);
            // matchType is set to 1 on every contact visited, including contacts that end up not
            // being added.
            daoBean.setMatchType(1);
            // 判断首字母放入数组
            if (!daoBean.getMatchPin().contains(search)) {
                // 根据首字母，遍历名称拼音数组中每个首字母，找到匹配的内容
                boolean matched = false;
                // First fallback: the first non-empty pinyin entry that starts with the search is
                // highlighted as one entry, from idx to idx+1. In the fallbacks, ranges count list
                // entries, not characters.
                for (idx = 0; idx < daoBean.getNamePinyinList().size(); idx++) {
                    String namePy = daoBean.getNamePinyinList().get(idx);
                    if (TextUtils.isEmpty(namePy)) {
                        continue;
                    }
                    if (namePy.startsWith(search)) {
                        daoBean.setHighlightedStart(idx);
                        daoBean.setHighlightedEnd(idx + 1);
                        contactLists.add(daoBean);
                        matched = true;
                        break;
                    }
                }
// 上面没有结果使用名称匹配
                if (!matched) {
                    // Second fallback: for each start y, the entries from y to the end are joined.
                    // When the joined string starts with the search, the highlight runs from y to
                    // the first entry where the running length reaches s. For entries [ab, c] and
                    // the search abc, y=0 joins abc, the lengths go 2 then 3, and the end is 2.
                    if (!TextUtils.isEmpty(daoBean.getNamePinYin())
                            && daoBean.getNamePinYin().contains(search)) {
                        for (int y = 0; y < daoBean.getNamePinyinList().size(); y++) {
                            StringBuilder npy = new StringBuilder();
                            for (int x = y; x < daoBean.getNamePinyinList().size(); x++) {
                                npy.append(daoBean.getNamePinyinList().get(x));
                            }
                            if (npy.toString().startsWith(search)) {
                                daoBean.setHighlightedStart(y);
                                int length = 0;
                                for (int x = y; x < daoBean.getNamePinyinList().size(); x++) {
                                    length += daoBean.getNamePinyinList().get(x).length();
                                    if (length >= s) {
                                        daoBean.setHighlightedEnd(x + 1);
                                        break;
                                    }
                                }
                                contactLists.add(daoBean);
                                matched = true;
                            }
                        }
                    }
                    if (!matched) {
// 列表最后2个拼音时，已已汉字拼写成词，以只有一个字母作为查询显示判断
                        if (daoBean.getNamePinyinList().size() > 2) {
                            for (int y = 0; y < daoBean.getNamePinyinList().size(); y++) {
                                StringBuilder sbt = new StringBuilder();
                                sbt.append(daoBean.getNamePinyinList().get(y));
                                // For entries [ab, c, d], matchPin acd and the search abc, y=0
                                // builds ab and then abc, which matches with a highlight from 0 to
                                // 2; y is limited to positions before the last two entries.
                                if (y < daoBean.getNamePinyinList().size() - 2) {
                                    for (int x = y + 1; x < daoBean.getMatchPin()
                                            .length(); x++) {
                                        sbt.append(daoBean.getMatchPin().charAt(x));
                                        if (sbt.toString().equals(search)) {
                                            daoBean.setHighlightedStart(y);
                                            daoBean.setHighlightedEnd(x + 1);
                                            contactLists.add(daoBean);
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
// 循环取出每个空格作为一个词
                                if (!matched) {
                                    // Next it tries entries 0 through y joined whole, again
                                    // followed by matchPin letters from position y+1.
                                    StringBuilder sbt1 = new StringBuilder();
                                    for (int x = 0; x <= y; x++) {
                                        sbt1.append(daoBean.getNamePinyinList().get(x));
                                    }
                                    if (y < daoBean.getNamePinyinList().size() - 2) {
                                        for (int x = y + 1; x < daoBean.getMatchPin()
                                                .length(); x++) {
                                            sbt1.append(daoBean.getMatchPin().charAt(x));
                                            if (sbt1.toString().equals(search)) {
                                                daoBean.setHighlightedStart(y);
                                                daoBean.setHighlightedEnd(x + 1);
                                                contactLists.add(daoBean);
                                                matched = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!matched && y < daoBean.getNamePinyinList().size() - 2) {
                                        // Last, it tries entries y through x joined whole,
                                        // followed by matchPin letters from x+1, for each x after
                                        // y.
                                        StringBuilder sbLeft = new StringBuilder();
                                        sbLeft.append(daoBean.getNamePinyinList().get(y));
                                        for (int x = y + 1; x < daoBean.getNamePinyinList().size(); x++) {
                                            sbLeft.append(daoBean.getNamePinyinList().get(x));
                                            StringBuilder sbRight = new StringBuilder();
                                            sbRight.append(sbLeft.toString());
                                            if (y < daoBean.getNamePinyinList().size() - 2) {
                                                for (int z = x + 1; z < daoBean.getMatchPin()
                                                        .length(); z++) {
                                                    sbRight.append(daoBean.getMatchPin().charAt(z));
                                                    if (sbRight.toString().equals(search)) {
                                                        daoBean.setHighlightedStart(y);
                                                        daoBean.setHighlightedEnd(z + 1);
                                                        contactLists.add(daoBean);
                                                        matched = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (matched) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Stops scanning start positions once any variant matches, so this
                                // fallback adds the contact only once.
                                if (matched) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // 首字母匹配
                daoBean.setHighlightedStart(daoBean.getMatchPin().indexOf(
                        search));
                // A direct hit in matchPin starts the highlight at the first occurrence and spans
                // s characters; matchPin zs with the search s gives a highlight from 1 to 2.
                daoBean.setHighlightedEnd(daoBean.getHighlightedStart()
                        + s);
                contactLists.add(daoBean);
            }
        }
    }

}
