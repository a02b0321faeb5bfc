/*
 * Lets a user reset a forgotten password in three steps: a picture captcha is downloaded into
 * iv_txyzm, an SMS code is requested with the phone number and the typed captcha, and the new
 * password is posted with the phone number and SMS code. onClick is the single entry point for all
 * four clickable views, and it checks the fields before each request. The SMS request and the
 * reset read the server reply the same way. Code 0 with msg "success" counts as success, any other
 * msg is shown as a toast, and a non-zero code goes to the common error dialog.
 */
package com.evsalin.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsalin.base.Api;
import com.evsalin.base.BaseActivity;
import com.evsalin.utils.GeneralApi;
import com.evsalin.utils.TimeCountUtil;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.HttpLog;

import java.io.FileInputStream;
import java.io.IOException;

import org.jetbrains.anko.ToastsKt;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {


    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.iv_txyzm)
    ImageView iv_txyzm;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_image_code)
    EditText ed_image_code;
    @BindView(R.id.ed_dxyzm)
    EditText ed_dxyzm;
    @BindView(R.id.ed_new_password)
    EditText ed_new_password;
    @BindView(R.id.ed_new_password_s)
    EditText ed_new_password_s;
    @BindView(R.id.btn_yzm)
    Button btn_yzm;

    /**
     * Countdown bound to btn_yzm, created in initView with a 60000 ms span and a 1000 ms step; it
     * is started only after the server confirms that an SMS was sent.
     */
    private TimeCountUtil time;

    @Override
    protected void initView() {
        tvtitle.setText("重置密码?");
        time = new TimeCountUtil(btn_yzm, 60000L, 1000L);
    }

    /**
     * Dispatches on the clicked view id; an id not listed in the switch does nothing.
     */
    @OnClick({R.id.ivback,R.id.iv_txyzm,R.id.btn_yzm,R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.iv_txyzm:
                //刷新图形验证码
                ImageCodeHttp();
                break;
            case R.id.btn_yzm:
                // The image code is checked before the phone. A phone is accepted only when it is
                // exactly 11 characters long, so an empty or 10-digit entry shows the phone toast
                // and sends nothing.
                String imgCode = ed_image_code.getText().toString();
                String mobile = ed_phone.getText().toString();
                if (imgCode.equals("")){
                    ToastsKt.toast(this, "请输入图形验证码");
                }else if (mobile.equals("")||mobile.length()!=11){
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }else {
                    messageCodeHttp(imgCode,mobile);
                }
                break;
            case R.id.btn_cancel:
                // Checks run top-down and stop at the first failure, so at most one toast appears.
                // The confirmation is compared only after the new password is known to be
                // non-empty.
                if (ed_phone.getText().toString().equals("")){
                    ToastsKt.toast(this, "请输入用户名");
                }else if (ed_image_code.getText().toString().equals("")){
                    ToastsKt.toast(this, "请输入图形验证码");
                }else if (ed_dxyzm.getText().toString().equals("")){
                    ToastsKt.toast(this, "请输入短信验证码");
                }else if (ed_new_password.getText().toString().equals("")){
                    ToastsKt.toast(this, "请输入新密码");
                }else if (!ed_new_password_s.getText().toString().equals(ed_new_password.getText().toString())){
                    ToastsKt.toast(this, "两次输入的密码不一致");
                }else {
                    ForgotPasswordHttp();
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void messageCodeHttp(String imgCode,String mobile) {
        // Posts the phone and typed captcha as SendCodeForm fields with type 6 and asks EasyHttp
        // to add a timestamp; ProgressDialogCallBack drives mProgressDialog for the length of the
        // call.
        EasyHttp.post(Api.INSTANCE.getSEND_CODE())
                .headers(GeneralApi.getHeaders())
                .params("SendCodeForm[type]","6")
                .params("SendCodeForm[mobile]","" + mobile)
                .params("SendCodeForm[verifyCode]",imgCode)
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 0 with msg exactly "success" starts the countdown. Code 0
                            // without a msg key does nothing, and an unparsable reply is only
                            // logged.
                            if (jsonObject.getInt("code") == 0) {
                                if (jsonObject.has("msg")) {
                                    if (jsonObject.getString("msg").equals("success")) {
                                        time.start();
                                        ToastsKt.toast(ForgotPasswordActivity.this, "验证码发送成功");
                                    }else {
                                        Toast.makeText(ForgotPasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // A non-zero code is passed, together with the server's msg, to
                                // the shared error dialog.
                                GeneralApi.showCommonErrorDialog(ForgotPasswordActivity.this,
                                        jsonObject.getInt("code"), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 重置密码
     */
    private void ForgotPasswordHttp() {
        // The phone number is sent as the username along with the SMS code and new password; the
        // confirmation field is not sent, since onClick already compared it.
        EasyHttp.post(Api.INSTANCE.getRESET())
                .headers(GeneralApi.getHeaders())
                .params("ForgetForm[username]", "" + ed_phone.getText().toString())
                .params("ForgetForm[smsCode]",ed_dxyzm.getText().toString())
                .params("ForgetForm[password]",ed_new_password.getText().toString())
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                if (jsonObject.has("msg")) {
                                    // On success the toast asks the user to log in again and this
                                    // screen is closed.
                                    if (jsonObject.getString("msg").equals("success")) {
                                        ToastsKt.toast(ForgotPasswordActivity.this, "重置成功,请重新登录");
                                        ForgotPasswordActivity.this.finish();
                                    }else {
                                        Toast.makeText(ForgotPasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                GeneralApi.showCommonErrorDialog(ForgotPasswordActivity.this,
                                        jsonObject.getInt("code"), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on every resume, including the first display, so each return to this screen shows a
     * freshly downloaded captcha.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新图形验证码
        ImageCodeHttp();
    }


    /**
     * 下载图形验证码并显示
     */
    @SuppressLint("SdCardPath")
    private void ImageCodeHttp() {
        // The current time as a query parameter makes each request URL distinct, while the file is
        // always saved under the same name, replacing the previous image.
        long timeMillis = System.currentTimeMillis();
        EasyHttp.downLoad(Api.INSTANCE.getCAPTCHA() + "?_=" + timeMillis)
                .savePath("/sdcard/aycx/img")
                .saveName("image_code001.png")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Whole-number percentage that is only logged, e.g. 512 of 2048 bytes
                        // gives 25.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        HttpLog.e(progress + "% ");
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String path) {
                        // Decodes the saved file. If it cannot be read, getLocalBitmap returns
                        // null and setImageBitmap(null) leaves the view empty.
                        Bitmap bitmap = getLocalBitmap(path);
                        iv_txyzm.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Treats url as a local file path and decodes it. Try-with-resources closes the stream on
     * every path, and an IOException such as a missing file returns null. BitmapFactory also
     * returns null for bytes it cannot decode.
     */
    public static Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }
}
