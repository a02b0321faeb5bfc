/*
 * The screen that changes the logged-in user's password, reusing the forgot-password second-step
 * layout. The submit button posts the old password, the new password and its repeat, together with
 * mToken and the common headers, to Api.CHANGE while a progress dialog is shown. Code 0 with msg
 * "success" wipes the stored preferences, marks the user logged out, logs out of RongIM and
 * restarts at LoginActivity in a new task. Code 0 with any other msg shows that msg in a toast. A
 * non-zero code goes to the shared error dialog.
 */
package com.evsalin.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import butterknife.OnClick
import com.evsalin.MainActivity
import com.evsalin.base.Api
import com.evsalin.base.BaseActivity
import com.evsalin.utils.GeneralApi
import com.evsalin.utils.SPUtil
import com.movingsitterservices.R
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.ProgressDialogCallBack
import com.zhouyou.http.exception.ApiException
import io.rong.imkit.RongIM
import kotlinx.android.synthetic.main.activity_forgot_password_two.*
import org.json.JSONException
import org.json.JSONObject

class ChangeThePasswordActivity:BaseActivity(){
    override fun getLayoutId(): Int {
       return R.layout.activity_forgot_password_two
    }

    override fun initView() {
         tvtitle.text = "修改密码"
    }
    @OnClick(R.id.ivback)
    fun onClick(view: View) {
        if (view.id == R.id.ivback) {
            finish()
        }
    }

    @OnClick(R.id.btn_cancel)
    fun onSubmit(view: View) {
        if (view.id == R.id.btn_cancel) {
            ChangeThePassword()
        }
    }

    /**
     * 修改密码
     */
    private fun ChangeThePassword() {
        // The session token travels as a form parameter named x-session-token, alongside the
        // headers from GeneralApi. The three fields are sent exactly as typed.
        EasyHttp.post(Api.CHANGE)
                .headers(GeneralApi.getHeaders())
                .params("x-session-token", mToken)
                .params("ChangePwdForm[oldPassword]", ed_old_password.text.toString())
                .params("ChangePwdForm[password]", ed_new_password.text.toString())
                .params("ChangePwdForm[passwordRepeat]", ed_new_password_s.text.toString())
                .timeStamp(true)
                .execute(object : ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                    }
                    override fun onSuccess(t: String) {
                        try {
                            val jo = JSONObject(t)
                            // Only code 0 counts as success. A code-0 reply without a msg key does
                            // nothing at all.
                            if(jo.getInt("code")==0){
                                if (jo.has("msg")) {
                                    if ("success" == jo.getString("msg")) {
                                        val toast= Toast.makeText(this@ChangeThePasswordActivity, "修改成功,请重新登录", Toast.LENGTH_SHORT)
                                        toast.show()
                                        // The preferences are cleared first so that the explicit
                                        // isLogin=false written next survives.
                                        // LoadIntroduceActivity reads that flag to pick its next
                                        // screen.
                                        SPUtil.clear()
                                        SPUtil.save("isLogin",false)
                                        RongIM.getInstance().logout()
                                        // The static MainActivity reference is finished so the old
                                        // main screen does not stay behind the login screen.
                                        MainActivity.mainActivity.finish()
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                        val intent= Intent()
                                        intent.setClass(this@ChangeThePasswordActivity,LoginActivity::class.java)
                                        // NEW_TASK together with CLEAR_TASK makes LoginActivity
                                        // the root of a fresh task, so Back cannot return to
                                        // screens that needed the session.
                                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                    }else Toast.makeText(this@ChangeThePasswordActivity, jo.getString("msg"), Toast.LENGTH_SHORT).show()
                                }
                           }else{
                                // Any non-zero code is handed on with its msg. If msg is missing,
                                // getString throws a JSONException, which the catch below handles.
                                GeneralApi.showCommonErrorDialog(this@ChangeThePasswordActivity, jo.getInt("code"), jo.getString("msg"))
                            }
                        } catch (e: JSONException) {
                            // A malformed reply is only logged, and the user sees no message.
                            e.printStackTrace()
                        }
                    }

                })


    }
}
