package com.evsalin.bean;

/**
 * Answer of the FRIEND_MESSAGE endpoint: one friend's details.
 */
public class PersonalMessageBean extends BaseBean<PersonalMessageBean.DataBean> {

    public static class DataBean {
        private int forbidStatus;

        public int getForbidStatus() {
            return forbidStatus;
        }
    }
}
