package com.evsalin.db;

import android.text.TextUtils;

import com.evsalin.server.pinyin.CharacterParser;

/**
 * A member of a friend group as the friend list shows it. letters is the sort key: it starts as
 * the server's letter index and is replaced by the spelling when the list is sorted.
 */
public class Friend {

    private String userId;
    private String name;
    private String letters;
    private String avatar;
    private String displayName;

    public Friend(String userId, String name, String letters, String avatar, String displayName) {
        this.userId = userId;
        this.name = name;
        this.letters = letters;
        this.avatar = avatar;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public boolean hasDisplayName() {
        return !TextUtils.isEmpty(displayName);
    }

    public String getNameSpelling() {
        return CharacterParser.getInstance().getSpelling(name);
    }

    public String getDisplayNameSpelling() {
        return CharacterParser.getInstance().getSpelling(displayName);
    }
}
