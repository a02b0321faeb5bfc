package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the AUNTIES endpoint: the aunties recommended for a conversation.
 */
public class RecommendedBean extends BaseBean<List<RecommendedBean.DataBean>> {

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
