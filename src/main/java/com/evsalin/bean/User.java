/*
 * Read-only model of the login answer. data carries the user's id, name, contact fields, chat
 * token, two page links, session token and two int codes. Only getters exist, so the values come
 * from deserialization.
 */
package com.evsalin.bean;

/**
 * Answer of login (and of logout, which only fills code and msg).
 */
public class User extends BaseBean<User.DataBean> {

    public static class DataBean {
        /**
         * A String here, but an int in AuntFriendBean and RecommendedBean.
         */
        private String userId;
        private String name;
        private String email;
        private String mobile;
        private String avatar;
        private String chatToken;
        private String infoUrl;
        private String aboutUrl;
        private String token;
        private int type;
        private int identityStatus;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChatToken() {
            return chatToken;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public String getAboutUrl() {
            return aboutUrl;
        }

        public String getToken() {
            return token;
        }

        public int getType() {
            return type;
        }

        public int getIdentityStatus() {
            return identityStatus;
        }
    }
}
