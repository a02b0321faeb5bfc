/*
 * Settings screen whose ButterKnife-bound onClick dispatches by view id. The ids lead to closing
 * the screen, opening the password screen, a cache-clearing dialog or a Bugly upgrade check.
 */
package com.evsalin.ui.activity

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import android.widget.Toast
import butterknife.OnClick
import com.evsalin.base.BaseActivity
import com.evsalin.utils.DataClearUtil
import com.movingsitterservices.R
import com.tencent.bugly.beta.Beta
import org.jetbrains.anko.startActivity

class MovSettingActivity : BaseActivity() {
    override fun getLayoutId(): Int =R.layout.activity_setting

    override fun initView() {
        // The title TextView is looked up inside the view_title view rather than the whole layout.
        val viewById = findViewById<View>(R.id.view_title)
        val tvtitle:TextView = viewById.findViewById(R.id.tvtitle)

        tvtitle.text = "设置"
    }

    @OnClick(R.id.ivback,R.id.ll_xg_pass,R.id.ll_cache,R.id.ll_version)
    fun onClick(v:View){
        when(v.id){
            R.id.ivback -> finish()
            R.id.ll_xg_pass ->
                //原生页面
                startActivity<ChangeThePasswordActivity>()
            R.id.ll_cache
                -> {
                // The cache size is computed at tap time, so the dialog shows the current total.
                showClearCacheDialog(this, "当前缓存为:" + DataClearUtil.getTotalCacheSize(this))
            }
            R.id.ll_version //版本更新
                -> Beta.checkUpgrade(true, false)

        }
    }
    fun showClearCacheDialog(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("温馨提示!")
        builder.setMessage(message)
        // Clearing runs only on the positive button and then shows a success toast.
        builder.setPositiveButton("清除") { dialog, which ->
            DataClearUtil.cleanAllCache(this@MovSettingActivity)
            Toast.makeText(this@MovSettingActivity, "清除缓存成功", Toast.LENGTH_SHORT).show()
        }
        builder.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
        // With cancel disabled, the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.show()

    }

}
