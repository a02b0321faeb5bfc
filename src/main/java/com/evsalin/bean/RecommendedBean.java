package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the AUNTIES endpoint: the aunties recommended for a conversation.
 */
public class RecommendedBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String name;
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
