package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the FRIENDS endpoint: the signed-in user's friends by group.
 */
public class FriendBean extends BaseBean<FriendBean.DataBean> {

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

            /**
             * A member has the same fields as an entry of the search's flat list.
             */
            public static class UsersBean extends AuntFriendBean.DataBean.UserListBean {
            }
        }
    }
}
