package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the FRIENDS endpoint: the signed-in user's friends by group.
 */
public class FriendBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserGroupBean> userGroup;

        public List<UserGroupBean> getUserGroup() {
            return userGroup;
        }

        public static class UserGroupBean {
            private String name;
            private List<UsersBean> users;

            public String getName() {
                return name;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public static class UsersBean {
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
}
