package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the FIND endpoint: the entries come as a list of groups.
 */
public class NewFoundBean {

    private int code;
    private String msg;
    private List<List<FoundBean>> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<FoundBean>> getData() {
        return data;
    }
}
