/*
 * Runs a face liveness check and, when it passes, sends the captured face to the server before
 * entering the main screen. initView starts liveness with onLivenessCompletion as the callback. A
 * status of OK with at least one image sends the first image through uploadFace; any other outcome
 * only shows the message in tv_face_msg. uploadFace posts the image with the session token. A
 * response code of 0 restarts the task at MainActivity, and any other code opens the common error
 * dialog.
 */
package com.evsalin.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.evsalin.MainActivity;
import com.evsalin.base.Api;
import com.evsalin.base.BaseActivity;
import com.evsalin.utils.GeneralApi;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face verification: a liveness detection with the config LoginActivity set. A passed detection
 * uploads the face and enters the app; otherwise the SDK's message stays on screen.
 */
public class FaceDetectExpActivity extends BaseActivity {

    private TextView tvFaceMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvtitle)).setText("实名认证");
        findViewById(R.id.ivback).setOnClickListener(v -> finish());
        tvFaceMsg = findViewById(R.id.tv_face_msg);
        // Liveness starts as soon as the view is set up. There is no retry here, so a failed check
        // leaves only the message and the back button.
        FaceSDKManager.getInstance().startLiveness(this::onLivenessCompletion);
    }

    private void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK && !base64ImageMap.isEmpty()) {
            // A HashMap has no order, so when several images were captured, which one is sent is
            // not fixed.
            uploadFace(base64ImageMap.values().iterator().next());
        } else {
            // Also covers OK with an empty image map: the SDK's message is shown and nothing is
            // uploaded.
            tvFaceMsg.setText(message);
        }
    }

    private void uploadFace(String image) {
        EasyHttp.post(Api.INSTANCE.getFace_recognition())
                .headers(GeneralApi.getHeaders())
                .params("x-session-token", mToken)
                .params("image", image)
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 0) {
                                Intent intent = new Intent(FaceDetectExpActivity.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK drops this activity and everything
                                // beneath it, so going back from MainActivity does not return
                                // here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                GeneralApi.showCommonErrorDialog(FaceDetectExpActivity.this, jsonObject.getInt("code"), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A response without an int "code", or with a nonzero code and no
                            // "msg", ends here and nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
