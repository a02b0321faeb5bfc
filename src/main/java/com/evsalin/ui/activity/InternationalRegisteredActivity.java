/*
 * Runs an email-based sign-up screen: the user picks a service country and a referral channel from
 * two option pickers, fills in email, image captcha, emailed code and password, and submits a
 * registration form over HTTP. Each time the screen resumes it reloads the captcha image and
 * fetches both picker lists. The parsed beans are stored next to parallel lists of display names,
 * so a picker position maps to an id in the bean. Picker selections write the chosen id into the
 * country and from fields, and the submit handler only posts once the displayed texts show both
 * pickers were used. A successful code request starts a one-minute countdown on the code button.
 */
package com.evsalin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evsalin.base.Api;
import com.evsalin.base.BaseActivity;
import com.evsalin.bean.RegCountryBean;
import com.evsalin.bean.RegFromBean;
import com.evsalin.utils.GeneralApi;
import com.evsalin.utils.TimeCountUtil;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.utils.HttpLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.anko.ToastsKt;
import org.json.JSONException;
import org.json.JSONObject;

public class InternationalRegisteredActivity extends BaseActivity {

    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.tv_gologin)
    TextView tv_gologin;
    @BindView(R.id.tv_ay)
    TextView tv_ay;
    @BindView(R.id.tv_international)
    TextView tv_international;
    @BindView(R.id.tv_spinner_text)
    TextView tv_spinner_text;
    @BindView(R.id.ed_Kefu_id)
    EditText ed_Kefu_id;
    @BindView(R.id.ed_maill)
    EditText ed_maill;

    @BindView(R.id.ed_password1)
    EditText ed_password1;
    @BindView(R.id.ed_password2)
    EditText ed_password2;

    @BindView(R.id.ed_maill_code)
    EditText ed_maill_code;
    @BindView(R.id.ed_image_code)
    EditText ed_image_code;

    @BindView(R.id.iv_txyzm)
    ImageView iv_txyzm;

    @BindView(R.id.btn_yzm)
    Button btn_yzm;
    @BindView(R.id.cb_btn)
    CheckBox cb_btn;
    @BindView(R.id.ll_identity)
    LinearLayout ll_identity;
    @BindView(R.id.ll_kefu)
    LinearLayout ll_kefu;
    @BindView(R.id.ll_countries)
    LinearLayout ll_countries;
    @BindView(R.id.tvtitle)
    TextView  tvtitle;
    /**
     * Countdown bound to btn_yzm; it is started only after the server confirms an email code was
     * sent, and cancelled in onDestroy.
     */
    private TimeCountUtil time;
    /**
     * group is posted as RegisterForm[group] and is flipped between "2" and "1" by convert; its
     * default "2" matches the tv_gz tab. agree is always posted as "1", which the submit checks
     * only allow once cb_btn is checked. from holds the id of the chosen channel and stays null
     * until the channel picker is used.
     */
    private String group = "2", agree = "1",from;
    private OptionsPickerView ca_type,op_international;
    /**
     * Names shown by ca_type, kept in the same order as mRegFromBean's data so that a picker index
     * also indexes the bean.
     */
    private ArrayList<String> channel_type = new ArrayList<>();
    /**
     * Same arrangement for op_international and mRegCountryBean.
     */
    private ArrayList<String> international_type = new ArrayList<>();
    private RegFromBean mRegFromBean = new RegFromBean();
    private RegCountryBean mRegCountryBean = new RegCountryBean();
    @BindView(R.id.ed_countries)
    TextView ed_countries;
    @BindView(R.id.rl_spinner)
    RelativeLayout rl_spinner;
    private boolean international = false;
    /**
     * Id of the selected country; null until the country picker has been used.
     */
    private String country;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_international_registered;
    }

    @Override
    protected void initView() {
        tvtitle.setText("注册");
        //实例化时间类，第一个参数为总的时间(毫秒)，第二个参数为每次减去的时间(毫秒)
        time = new TimeCountUtil(btn_yzm, 60000, 1000);
        // The lists start empty, so the pickers built below have no items until Reg_FROM's
        // responses call setPicker.
        channel_type.clear();
        international_type.clear();
        //渠道选择器
        ca_type = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_spinner_text.setText(channel_type.get(options1));
                // options1 is a position in channel_type, which was built from this same bean in
                // order, so it selects the matching id.
                from=mRegFromBean.getData().get(options1).getId();
            }
        }).setCyclic(false, false, false).build();
        ca_type.setTitleText("请选择");
        //国家选择器
        op_international = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ed_countries.setText(international_type.get(options1));
                // Sets a dark text colour once a real country name is shown.
                ed_countries.setTextColor(Color.parseColor("#2D2D2D"));
                country= mRegCountryBean.getData().get(options1).getId();
            }
        }).setCyclic(false, false, false).build();
        op_international.setTitleText("请选择");
    }

    @OnClick({R.id.btn_cancel,R.id.rl_spinner,R.id.tv_gologin,R.id.tv_gz, R.id.tv_ay,R.id.tv_international,R.id.ed_countries})
    public void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.tv_gz://公民
                convert(true);
                break;
            case R.id.tv_ay: //暗夜
                convert(false);
                break;
            case R.id.tv_gologin://去登录
                finish();
                break;
            case R.id.rl_spinner://渠道选择
                // Hides the soft keyboard first so it does not cover the picker.
                closeKeyboard();
                ca_type.show();
                break;
            case R.id.ed_countries:
                closeKeyboard();
                op_international.show();
                break;
            case R.id.tv_international://国际版本
                finish();
                // Closes this screen and opens RegisteredActivity in its place; finish only
                // schedules the close, so starting the new activity afterwards still works.
                startActivity(new Intent(this,RegisteredActivity.class));
                break;
            case R.id.btn_cancel://注册
                    // Checks run in a fixed order and stop at the first failure with a single
                    // toast. This first one compares against the placeholder text, which only the
                    // country picker replaces, so passing it means country has been set.
                    if (ed_countries.getText().toString().equals("请选择默认服务国家")){
                        ToastsKt.toast(this,"请选择国别");
                    }else {
                        // Only requires a non-empty value containing "@"; for example "a@" passes
                        // while "name.example.com" fails.
                        if (ed_maill.getText().toString().equals("")||!ed_maill.getText().toString().contains("@")) {
                            ToastsKt.toast(this,"请输入正确的电子邮箱地址");
                        }else {
                            if (ed_image_code.getText().toString().equals("")) {
                                ToastsKt.toast(this,"请输入图形验证码");
                            }else {
                                if (ed_maill_code.getText().toString().equals("")) {
                                    ToastsKt.toast(this,"请输入验证码");
                                }else {
                                    if (ed_password1.getText().toString().equals("")) {
                                        ToastsKt.toast(this,"请输入密码");
                                    }else {
                                        // Only password1 is checked for emptiness; an empty
                                        // password2 then fails this equality test.
                                        if (!(ed_password2.getText().toString().equals(ed_password1.getText().toString()))) {
                                            ToastsKt.toast(this,"两次输入的密码不一致");
                                        }else {
                                            if (!cb_btn.isChecked()) {
                                                ToastsKt.toast(this,"请同意服务条款和隐私条款");
                                            }else {
                                                // Like the country check, this placeholder
                                                // comparison guarantees the channel picker has set
                                                // from before the request is built.
                                                if (tv_spinner_text.getText().toString().equals("您从那里知道我们公司的?")){
                                                    ToastsKt.toast(this,"请选择从那里知道我们公司的");
                                                }else {
                                                    RegisteredHttp();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                break;
        }
    }

    /**
     * 切换身份或国家区域的显示
     */
    private void convertView(boolean isGong) {
        // isGong true hides ll_identity and shows ll_countries, false does the reverse, so exactly
        // one of the two is visible.
        if (isGong) {
            ll_identity.setVisibility(View.GONE);
            ll_countries.setVisibility(View.VISIBLE);
        } else {
            ll_identity.setVisibility(View.VISIBLE);
            ll_countries.setVisibility(View.GONE);
        }
    }

    private void RegisteredHttp() {
        HttpParams params = new HttpParams();
        // Keys follow the server's RegisterForm[...] form names.
        params.put("RegisterForm[group]", group);
        params.put("RegisterForm[email]", ed_maill.getText().toString());
        params.put("RegisterForm[smsCode]", ed_maill_code.getText().toString());
        params.put("RegisterForm[password]", ed_password1.getText().toString());
        params.put("RegisterForm[passwordRepeat]", ed_password2.getText().toString());
        params.put("RegisterForm[country]", country);
        params.put("RegisterForm[agree]", agree);
        params.put("RegisterForm[from]", from);
        // serviceName is sent from ed_Kefu_id even when convert(false) has hidden that row.
        params.put("RegisterForm[serviceName]",ed_Kefu_id.getText().toString());

        EasyHttp.post(Api.INSTANCE.getREG())
                .headers(GeneralApi.getHeaders())
                .params(params)
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Code 0 with msg "success" shows a toast and closes the screen; code
                            // 0 with any other msg shows that msg; a non-zero code goes to the
                            // shared error dialog. Code 0 without a msg key does nothing, and a
                            // body that is not JSON only logs the stack trace, so the user then
                            // sees no message.
                            if (code == 0) {
                                if (object.has("msg")) {
                                    String  msg = object.getString("msg");
                                    if (msg.equals("success")){
                                        ToastsKt.toast(InternationalRegisteredActivity.this,"注册成功,请登录");
                                        finish();
                                    }else {
                                        Toast.makeText(InternationalRegisteredActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                GeneralApi.showCommonErrorDialog(InternationalRegisteredActivity.this, object.getInt("code"), object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }



    /**
     * 公民和暗夜切换
     */
    public void convert(boolean gzTab) {
        // tv_gz and tv_ay act as two tabs: the selected one gets the pink background and white
        // text, the other grey and black. ll_kefu is shown only for the tv_gz group "2".
        if (gzTab) {
            group = "2";
            ll_kefu.setVisibility(View.VISIBLE);
            tv_gz.setBackgroundColor(Color.parseColor("#F90081"));
            tv_gz.setTextColor(Color.WHITE);
            tv_ay.setBackgroundColor(Color.parseColor("#ECECEC"));
            tv_ay.setTextColor(Color.BLACK);
        } else {
            group = "1";
            ll_kefu.setVisibility(View.GONE);
            tv_gz.setBackgroundColor(Color.parseColor("#ECECEC"));
            tv_gz.setTextColor(Color.BLACK);
            tv_ay.setBackgroundColor(Color.parseColor("#F90081"));
            tv_ay.setTextColor(Color.WHITE);
        }
    }

    /**
     * 验证码、条款及返回的点击
     */
    @OnClick({R.id.iv_txyzm, R.id.btn_yzm, R.id.cv_view, R.id.ivback,R.id.tv_fwtk,R.id.tv_ystk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_txyzm://图形验证码
                // Tapping the image fetches a fresh captcha.
                ImageCodeHttp();
                break;
            case R.id.btn_yzm://验证码

                // The image code is sent even if empty; only the email is checked before the
                // request.
                String imgCode = ed_image_code.getText().toString();
                String email = ed_maill.getText().toString();
                if (!email.equals("")&&email.contains("@")){
                    messageCodeHttp(imgCode,email);
                }else {
                    Toast.makeText(InternationalRegisteredActivity.this,"请输入正确的电子邮箱",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ivback:
                finish();
                break;
            case R.id.tv_fwtk://服务条款
                Intent terms = new Intent(this, WebViewActivity.class);
                terms.putExtra("title", "服务条款");
                terms.putExtra("url", Api.INSTANCE.getTERMS());
                startActivity(terms);
                break;
            case R.id.tv_ystk://隐私条款
                Intent privacy = new Intent(this, WebViewActivity.class);
                privacy.putExtra("title", "隐私条款");
                privacy.putExtra("url", Api.INSTANCE.getPRIVACY());
                startActivity(privacy);
                break;
        }

    }


    /**
     * 获取邮箱验证码
     *
     * @param verifyCode 图形验证码
     */
    private void messageCodeHttp(String verifyCode,String email) {

        // Type "1" together with the email and the captcha text asks the server to send a code to
        // that email.
        EasyHttp.post(Api.INSTANCE.getSEND_CODE())
                .headers(GeneralApi.getHeaders())
                .params("SendCodeForm[type]", "1")
                .params("SendCodeForm[email]",email)
                .params("SendCodeForm[verifyCode]", verifyCode)
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int code = object.getInt("code");
                            if (code == 0) {
                                if (object.has("msg")) {
                                    String  msg = object.getString("msg");
                                    if (msg.equals("success")){
                                        // The countdown starts only on confirmed delivery, so
                                        // after a failed request it is not started.
                                        time.start();
                                        ToastsKt.toast(InternationalRegisteredActivity.this,"验证码发送成功");
                                    }else {
                                        Toast.makeText(InternationalRegisteredActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                GeneralApi.showCommonErrorDialog(InternationalRegisteredActivity.this, object.getInt("code"), object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and any return from the terms pages, so
        // the captcha and both picker lists are reloaded each time.
        ImageCodeHttp();
        Reg_FROM();
    }

    /**
     * 注册来源 国家
     */
    private void Reg_FROM() {
        // The two requests run independently and may complete in either order; each updates only
        // its own bean, name list and picker.
        EasyHttp.post(Api.INSTANCE.getREG_FROM())
                .headers(GeneralApi.getHeaders())
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {

                        // Gson maps the whole body into RegFromBean before the code is checked.
                        RegFromBean mBean = new Gson().fromJson(s,RegFromBean.class);
                        // Kept only on success, so the channel picker's items still match it.
                        if (mBean.getCode() == 0){//成功
                            mRegFromBean = mBean;
                            channel_type.clear();
                            for (int i = 0; i<mRegFromBean.getData().size();i++){
                                channel_type.add(mRegFromBean.getData().get(i).getName());
                            }
                            ca_type.setPicker(channel_type);
                        }else
                            GeneralApi.showCommonErrorDialog(InternationalRegisteredActivity.this, mBean.getCode(), mBean.getMsg());
                    }
                });

        // Fetched with GET, unlike the POST above.
        EasyHttp.get(Api.INSTANCE.getREG_COUNTRY())
                .headers(GeneralApi.getHeaders())
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {

                        RegCountryBean mBean = new Gson().fromJson(s,RegCountryBean.class);
                        if (mBean.getCode() == 0){//成功
                            // As with the channels, the bean is replaced only on success so
                            // op_international's items keep matching mRegCountryBean's order.
                            mRegCountryBean = mBean;
                            international_type.clear();
                            for (int i = 0; i<mRegCountryBean.getData().size();i++){
                                international_type.add(mRegCountryBean.getData().get(i).getName());
                            }
                            op_international.setPicker(international_type);
                        }else
                            GeneralApi.showCommonErrorDialog(InternationalRegisteredActivity.this, mBean.getCode(), mBean.getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking on btn_yzm after the screen is gone.
        time.cancel();
    }

    /**
     * 图形验证码
     */
    private void ImageCodeHttp() {
        // This local time shadows the countdown field; its millisecond value is appended as a
        // query parameter so each captcha request uses a different URL.
        long time = System.currentTimeMillis();
        // The image is written to the same fixed folder and file name each time, and onComplete
        // decodes it from the path it receives.
        EasyHttp.downLoad(Api.INSTANCE.getCAPTCHA() + "?_="+time)
                .savePath("/sdcard/aycx/img")
                .saveName("image_code001.png")
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Percentage for logging only; e.g. 512 of 2048 bytes gives 512 * 100 /
                        // 2048 = 25. Multiplying before dividing keeps integer precision.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        HttpLog.e(progress + "% ");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        // getLocalBitmap returns null when the file cannot be opened.
                        Bitmap bitmap = getLocalBitmap(path);
                        iv_txyzm.setImageBitmap(bitmap);//用imageView显示
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });

    }

    /**
     * Copies the array's elements in order into a new ArrayList.
     */
    private ArrayList<String> arrayToList(String[] array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * Opens the file at the given path and decodes it; try-with-resources closes the stream both
     * when decoding returns and when an IOException is caught. decodeStream itself yields null
     * when the data is not a decodable image.
     */
    public static Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when no view has focus, since the window token is taken from the focused
        // view.
        if (imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
