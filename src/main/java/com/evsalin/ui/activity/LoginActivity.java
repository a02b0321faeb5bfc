/*
 * Shows the sign-in screen and posts the entered username and password to the login endpoint. On
 * success it saves the returned profile through SPUtil, registers the user with RongIM, and opens
 * the next screen. onCreate binds the views, asks for the camera permission, and through initLib
 * fills the shared WEApplication.livenessList and initializes FaceSDKManager. setFaceConfig later
 * reads that list. The response's type and identityStatus choose between FaceDetectExpActivity and
 * MainActivity, while a non-zero response code shows an error dialog and leaves the user on this
 * screen.
 */
package com.evsalin.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.google.gson.Gson;
import com.evsalin.MainActivity;
import com.evsalin.baidu.Config;
import com.evsalin.base.Api;
import com.evsalin.base.WEApplication;
import com.evsalin.bean.User;
import com.evsalin.utils.AndroidBug5497Workaround;
import com.evsalin.utils.GeneralApi;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class LoginActivity extends Activity {

    /**
     * These four fields are filled by LoginActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and are set back to null if that binding is unbound.
     */
    @BindView(R.id.acet_password)
    AppCompatEditText etPsw;
    @BindView(R.id.acet_name)
    AppCompatEditText etUsername;
    @BindView(R.id.get_password)
    TextView get_password;
    @BindView(R.id.btn_register)
    Button btn_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the views are searched for under the
        // window's decor view. Without a content view the required ids are missing and binding
        // throws.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
        initView();
    }
    //初始化
    public void initView() {
        // Request code 99 is the same code onRequestPermissionsResult uses when it asks for the
        // camera again.
        requestPermissions(99,Manifest.permission.CAMERA);
        // initLib, called just below, clears this list and adds the same seven types again. The
        // list therefore ends with each type exactly once, in this order.
        WEApplication.livenessList.clear();
        WEApplication.livenessList.add(LivenessTypeEnum.Eye);
        WEApplication.livenessList.add(LivenessTypeEnum.Mouth);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadUp);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadDown);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadLeft);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadRight);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        initLib();


    }
    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Called by the listeners LoginActivity_ViewBinding attaches to these two views. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.btn_register,R.id.get_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                startActivity(new Intent(this,RegisteredActivity.class));

                break;
            case R.id.get_password:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;

        }

    }

    /**
     * Checks the fields in order. An empty username shows its toast and stops before the password
     * is looked at, and only two non-empty strings reach postLoginHttp. The text is not trimmed,
     * so spaces count as input.
     */
    public void btnLogin(View v) {
        String username = etUsername.getText().toString();
        String password = etPsw.getText().toString();
        if(username.equals("")){
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        }else if (password.equals("")){
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        }else {
            postLoginHttp(username,password);
        }
    }


    public void postLoginHttp(String username,String password) {
        // The callback asks this factory for its dialog, so each request gets a fresh
        // ProgressDialog tied to this activity.
        IProgressDialog iProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
                dialog.setMessage("请稍候...");
                return dialog;
            }
        };
        String url =  Api.INSTANCE.getLOGIN();
        EasyHttp.post(url)
                .params("username",username)
                .params("password",password)
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(iProgressDialog, true, true) {
                    // Only the superclass error handling runs here. Nothing is stored and no
                    // screen changes.
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String userInfo) {
                        // The body is parsed as a User. Code 0 runs everything up to finish, and
                        // any other code skips to the error dialog at the end.
                        Gson gson = new Gson();
                        User user = gson.fromJson(userInfo, User.class);
                        if(user.getCode() == 0) {
                            // Each field below is saved only when the server sent it. A missing
                            // value leaves whatever an earlier login stored under that key.
                            SPUtil.save("isLogin",true);
                            if(user.getData().getUserId() != null){
                                SPUtil.save("userId", user.getData().getUserId());
                                // Integer.valueOf needs userId to be a decimal int string. A
                                // non-numeric id throws NumberFormatException here, after userId
                                // is saved but before the remaining fields are.
                                CrashReport.setUserSceneTag(LoginActivity.this, Integer.valueOf(user.getData().getUserId())); //上报后的Crash会显示该标签
                            }
                            if(user.getData().getName() != null){
                                SPUtil.save("name", user.getData().getName());
                            }
                            if(user.getData().getEmail() != null){
                                SPUtil.save("email", user.getData().getEmail());
                            }
                            if(user.getData().getMobile() != null){
                                SPUtil.save("mobile", user.getData().getMobile());
                            }
                            if(user.getData().getAvatar() != null){
                                SPUtil.save("avatar", user.getData().getAvatar());
                            }
                            if(user.getData().getChatToken() != null){
                                SPUtil.save("chatToken", user.getData().getChatToken());
                            }
                            if(user.getData().getInfoUrl() != null){
                                SPUtil.save("infoUrl", user.getData().getInfoUrl());
                            }
                            if(user.getData().getAboutUrl() != null){
                                SPUtil.save("aboutUrl", user.getData().getAboutUrl());
                            }
                            if(user.getData().getToken() != null){
                                SPUtil.save("token", user.getData().getToken());
                            }
                            // Runs only when all three values are present, since Uri.parse in
                            // initUserInfo needs a non-null avatar string.
                            if((user.getData().getAvatar() != null) && (user.getData().getUserId() != null) && (user.getData().getName() != null)) {
                                initUserInfo(user.getData().getUserId(), user.getData().getName(), user.getData().getAvatar());
                            }
                            // Types 1, 2, 3 and 9 each save one identity label. Type 0 and any
                            // other number save nothing, leaving the previous identity entry in
                            // place.
                            if(user.getData().getType() != 0){
                                switch (user.getData().getType()) {
                                    case 1:
                                        SPUtil.save("identity","阿姨");
                                        break;
                                    case 2:
                                        SPUtil.save("identity","雇主");
                                        break;
                                    case 3:
                                        SPUtil.save("identity","客服");
                                        break;
                                    case 9:
                                        SPUtil.save("identity","管理员");
                                        break;
                                }
                            }

                        Intent intent=new Intent();
                        // For example, type 1 with identityStatus 0 applies the face settings and
                        // opens FaceDetectExpActivity on the current task. Type 1 with any other
                        // status, or any other type, opens MainActivity with NEW_TASK and
                        // CLEAR_TASK, which drops the earlier screens.
                        if(user.getData().getType() == 1) {
                            if (user.getData().getIdentityStatus() == 0) {
                                setFaceConfig();
                                intent.setClass(LoginActivity.this, FaceDetectExpActivity.class);
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.setClass(LoginActivity.this, MainActivity.class);
                            }
                        }else
                        {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setClass(LoginActivity.this, MainActivity.class);
                        }
                        startActivity(intent);
                        // The fade transition is set straight after startActivity so that it
                        // applies to this switch. finish then closes the login screen in both
                        // branches.
                        LoginActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();}else{
                            // On a non-zero code the user stays here, and GeneralApi shows the
                            // server's code and message.
                            GeneralApi.showCommonErrorDialog(LoginActivity.this,user.getCode(),user.getMsg());
                        }
                    }
                });
    }
    /**
     * The provider answers every requestedId with the signed-in user's own info, rebuilt from the
     * captured parameters. The true flag asks RongIM to cache what it returns.
     */
    private void initUserInfo(String userId, String name,String headUri) {
        //更新用户信息
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, name, Uri.parse(headUri)));
        //设置是否发送用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        //设置用户信息提供者，始终返回当前登录用户的信息
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String requestedId) {
                return new UserInfo(userId, name, Uri.parse(headUri));
            }
        }, true);

    }

    /**
     * Clearing before adding keeps repeated calls from duplicating entries. FaceSDKManager is
     * initialized with the Config license values from onCreate, before any login response can
     * reach setFaceConfig.
     */
    private void initLib() {

        WEApplication.livenessList.clear();
        WEApplication.livenessList.add(LivenessTypeEnum.Eye);
        WEApplication.livenessList.add(LivenessTypeEnum.Mouth);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadUp);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadDown);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadLeft);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadRight);
        WEApplication.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        FaceSDKManager.getInstance().initialize(LoginActivity.this,Config.licenseID,Config.licenseFileName);
    }
    private void setFaceConfig() {
        // Starts from the manager's current config, changes it, and writes it back at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(WEApplication.livenessList);
        config.setLivenessRandom(WEApplication.isLivenessRandom);
        // (100 - 50) * 0.01f evaluates to 0.5f.
        config.setBlurnessValue((float) (100 - 50) * 0.01f);
        config.setBrightnessValue(40.0f);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        // 更新FaceSDK配置
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
    /**
     * Single-permission overload. A null or empty name returns without asking, as does an API
     * level below 23, and a permission already granted is not requested again. Any exception
     * thrown by these calls is printed and swallowed.
     */
    public void requestPermissions(int requestCode, String permission) {
        if (permission == null || permission.length() <= 0) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(permission);
                requestPermissions(new String[]{permission}, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted = false;
        // A single granted entry counts as success. Empty arrays, as when the request is
        // interrupted, leave isGranted false, as a denial does.
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
            if (result == PackageManager.PERMISSION_GRANTED) {
                isGranted = true;
            }
        }
        // A denial re-requests with the same code while the system may still ask, so the prompt
        // repeats until the camera permission is granted or is refused for good.
        if (!isGranted && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermissions(99,Manifest.permission.CAMERA);
        }
    }
    /**
     * Returns false for every key without calling super, so this activity neither consumes key
     * presses nor runs Activity's own key handling for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }
}
