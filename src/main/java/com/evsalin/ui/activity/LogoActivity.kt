/*
 * Shows a splash logo, then routes to MainActivity or WebBootPageActivity depending on the stored
 * "isLogin" flag. A single Runnable on a Handler does the routing: initView posts it, onStop
 * removes it and onRestart posts it again, so routing only happens while the screen is visible.
 */
package com.evsalin.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.widget.ImageView
import com.evsalin.MainActivity
import com.evsalin.utils.SPUtil
import com.movingsitterservices.R

@SuppressLint("Registered")
class LogoActivity : AppCompatActivity() {
    private var sharedPreferences: SharedPreferences? = null
    private val handler = Handler()
    /**
     * Keeping one Runnable instance lets removeCallbacks cancel exactly the pending route.
     */
    private val route = Runnable { openNextScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an existing task is only brought forward, the splash closes before inflating
        // anything, so the current screen is left as it was.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setContentView(R.layout.logo)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        initView()
    }

    private fun initView() {
        val imageView = findViewById<ImageView>(R.id.iv_image)
        imageView.setImageResource(R.mipmap.logo)
        sharedPreferences = getSharedPreferences("house", Context.MODE_PRIVATE)
        // The flag is written only when absent, so later launches leave it untouched; commit
        // writes it synchronously.
        if (!sharedPreferences!!.contains("fist_into")) {
            val editor = sharedPreferences!!.edit()
            editor.putBoolean("fist_into", true)
            editor.commit()

        }
        // Show the logo for 2000 ms (2 s) before routing. Leaving the splash cancels it, and
        // coming back shows the logo for 2 s again.
        handler.postDelayed(route, 2000)

    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(route)
    }

    override fun onRestart() {
        super.onRestart()
        handler.postDelayed(route, 2000)
    }

    private fun openNextScreen() {
        val intent = Intent()

        // The cast assumes a Boolean is stored; with the false default, a user who is not logged
        // in goes to WebBootPageActivity.
        val isLogin = SPUtil.get("isLogin", false) as Boolean
        if (isLogin) {
            intent.setClass(this, MainActivity::class.java)
        } else {
            intent.setClass(this, WebBootPageActivity::class.java)
        }

        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
        //动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
