package com.evsalin.base;

import android.app.Application;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evsalin.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the liveness actions for face verification and the friend groups that
 * the address book loads for the friend list and the search.
 */
public class WEApplication extends Application {

    private static WEApplication mInstance;
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;
    private List<FriendBean.DataBean.UserGroupBean> friendBeanList;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static WEApplication getmInstance() {
        return mInstance;
    }

    public List<FriendBean.DataBean.UserGroupBean> getFriendBeanList() {
        return friendBeanList;
    }

    public void setFriendBeanList(List<FriendBean.DataBean.UserGroupBean> friendBeanList) {
        this.friendBeanList = friendBeanList;
    }
}
