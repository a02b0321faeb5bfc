/*
 * A first-run guide that pages through three full-screen images in a ViewPager. Tapping the last
 * image stores fist_into=false in the "house" preferences. It then opens MainActivity or
 * LoginActivity depending on the isLogin flag kept by SPUtil, the same flag
 * ChangeThePasswordActivity sets to false. The page-change callbacks do nothing.
 */
package com.evsalin.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.evsalin.MainActivity
import com.evsalin.ui.abapter.ViewPagerAdapter
import com.evsalin.utils.SPUtil
import com.movingsitterservices.R

class LoadIntroduceActivity:Activity(),View.OnClickListener,ViewPager.OnPageChangeListener {
   private var vp: ViewPager?=null
   private var vpAdapter: ViewPagerAdapter?=null
   private var views:MutableList<View>?=null
   private var sharedPreferences: SharedPreferences?=null

    companion object {
        private val pics = intArrayOf(R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.load_introduce)
        // Translucent status and navigation bars let the guide images draw behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        sharedPreferences=getSharedPreferences("house", MODE_PRIVATE);
         views=ArrayList<View>()
         // One LayoutParams object is shared by every page's ImageView.
         val params=LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (i in pics.indices) {
            val iv= ImageView (this)
            iv.layoutParams =params
            iv.setBackgroundResource(pics[i])
            // only the last page leads into the app
            if (i ==pics.size-1){
                iv.setOnClickListener (this);
            }
            views!!.add(iv)
        }
        vp= findViewById(R.id.viewpager)
        vpAdapter= ViewPagerAdapter(views)
        vp!!.adapter =vpAdapter
    }

    /**
     * 设置当前显示的view
     * @param position
     */
    private fun setCurView(position:Int) {

        // Out-of-range positions are ignored. With three pictures, only 0 to 2 are accepted.
        if(position<0||position>= pics.size){
            return
        }
        vp!!.setCurrentItem(position)

    }
    override fun onClick (v: View)
    {
            val editor =sharedPreferences!!.edit()
            editor.putBoolean("fist_into", false)
            // commit() writes synchronously, so the flag is stored before the app moves on.
            editor.commit();
        intoAPP()


    }
    fun intoAPP() {
        val intent= Intent()
        // A missing isLogin key reads as false, so a fresh install goes to LoginActivity.
        if (SPUtil.get("isLogin", false) as Boolean) {

            intent.setClass(this,MainActivity::class.java)

        }else{

            intent.setClass(this,LoginActivity::class.java)

        }

        // Finishing removes the guide, so Back from the next screen does not return to it.
        this.finish()
        startActivity(intent)
        // The custom transition is applied after startActivity so it animates this switch.
        overridePendingTransition(R.anim.light_to_dark, R.anim.dark_to_light);
    }
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }
}
