package com.evsalin.bean;

/**
 * Answer of the FRIEND_MESSAGE endpoint: one friend's details.
 */
public class PersonalMessageBean {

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
        private int forbidStatus;

        public int getForbidStatus() {
            return forbidStatus;
        }
    }
}
