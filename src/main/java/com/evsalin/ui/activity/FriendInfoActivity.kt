/*
 * A friend-detail screen that only inflates activity_friend_info and sets its title to "详细资料".
 */
package com.evsalin.ui.activity

import com.evsalin.base.BaseActivity
import com.movingsitterservices.R
import kotlinx.android.synthetic.main.activity_friend_info.*

class FriendInfoActivity:BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_friend_info}

    override fun initView() {

        tvtitle.text="详细资料"


    }

}
