/*
 * Profile screen that fills name, email and phone views from values stored through SPUtil.
 */
package com.evsalin.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.evsalin.base.BaseActivity
import com.evsalin.utils.SPUtil
import com.movingsitterservices.R

class MyDataActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_my_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initView() {
        findViewById<TextView>(R.id.tvtitle)!!.text = "个人信息"

        // Each view is set only when its key exists, otherwise the layout's text stays; the cast
        // assumes a String was stored.
        if (SPUtil.contain("name")){
            findViewById<TextView>(R.id.tv_name).text = SPUtil.get("name","") as String
        }
        if (SPUtil.contain("email")){
            findViewById<TextView>(R.id.tv_mail).text = SPUtil.get("email","") as String
        }
        if (SPUtil.contain("mobile")){
            findViewById<TextView>(R.id.tv_phone).text = SPUtil.get("mobile","") as String
        }
    }
    @OnClick(R.id.ivback)
    fun onClick(v:View){
        when(v.id){
            R.id.ivback -> finish()

        }
    }
}
