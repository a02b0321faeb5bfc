/*
 * Read-only model of the friends answer seen as one flat list. data.userList holds each friend
 * with an id, name, letter index, avatar and note name. Only getters exist, so the values come
 * from deserialization.
 */
package com.evsalin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All friends of the signed-in user in one list. Serializable, because it travels in an Intent.
 */
public class AuntFriendBean implements Serializable {

    /**
     * This stays null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean implements Serializable {
            /**
             * Kept as an int, while FriendInfo and User.DataBean hold user ids as strings.
             */
            private int userId;
            private String name;
            private String letterIndex;
            private String avatar;
            private String noteName;

            public int getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getLetterIndex() {
                return letterIndex;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNoteName() {
                return noteName;
            }
        }
    }
}
