package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the REG_FROM endpoint: the channels a new user can name.
 */
public class RegFromBean extends BaseBean<List<RegFromBean.DataBean>> {

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
