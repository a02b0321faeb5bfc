/*
 * Friend record filled only through the constructor. noteName is stored but has no getter, so only
 * the id, name and portrait can be read back.
 */
package com.evsalin.bean;

/**
 * What the chat user-info provider answers for one friend.
 */
public class FriendInfo {

    private String userId;
    private String name;
    /**
     * A URI kept as a plain string; it is not parsed here.
     */
    private String portraitUri;
    private String noteName;

    public FriendInfo(String userId, String name, String portraitUri, String noteName) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.noteName = noteName;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
