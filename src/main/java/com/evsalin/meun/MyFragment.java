/*
 * Profile tab that shows the stored user's name, ID and avatar, and routes taps on its rows to
 * other screens or to logout. initData reads these values and an identity from SPUtil, shows or
 * hides two rows by identity, and loads the avatar with Glide. onClickLayout opens WebViewActivity
 * with a URL and title, or starts a dedicated activity. The exit button posts to the LOGOUT
 * endpoint. On code 0 it clears SPUtil, logs out of RongIM, finishes the main activity and starts
 * LoginActivity in a fresh task.
 */
package com.evsalin.meun;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evsalin.MainActivity;
import com.evsalin.base.Api;
import com.evsalin.base.BaseFragment;
import com.evsalin.bean.User;
import com.evsalin.ui.activity.FaceDetectExpActivity;
import com.evsalin.ui.activity.LoginActivity;
import com.evsalin.ui.activity.MovSettingActivity;
import com.evsalin.ui.activity.WebViewActivity;
import com.evsalin.utils.GeneralApi;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import io.rong.imkit.RongIM;

 public class MyFragment extends BaseFragment {

    /**
     * Filled from SPUtil in initData, each defaulting to an empty string when the key is absent.
     */
    private String name;
    private String userid;
    private String avatar;

    @BindView(R.id.tvAbout)
    TextView tvAbout;

    @BindView(R.id.llAbout)
    LinearLayout llAbout;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvId)
    TextView tvId;

    @BindView(R.id.headImage)
    ImageView headImage;

    @BindView(R.id.llCertification)
    LinearLayout llCertification;

    @BindView(R.id.ll_job)
    LinearLayout ll_job;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {

        name = (String) SPUtil.get("name", "");
        userid = (String) SPUtil.get("userId", "");
        avatar = (String) SPUtil.get("avatar", "");
        tvName.setText(name);

        // The prefix is always shown, so an absent userId leaves just the label.
        tvId.setText("ID: "+userid);

        // When no identity is stored, both rows keep the visibility set in the layout.
        if (SPUtil.contain("identity")){
            String identity = (String) SPUtil.get("identity", "");
            // Both the certification and job rows are shown only when identity equals this fixed
            // string; any other stored value hides them.
            llCertification.setVisibility(identity.equals("阿姨") ? View.VISIBLE : View.GONE);
            ll_job.setVisibility(identity.equals("阿姨") ? View.VISIBLE : View.GONE);
        }

        // centerCrop fills the image view, and the launcher icon is drawn whenever loading the
        // avatar fails.
        Glide.with(this)
                .load(avatar)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher))
                .into(headImage);
    }

    @OnClick({R.id.llAbout, R.id.llCertification, R.id.ll_a, R.id.ll_setting,R.id.ll_job})
    public void onClickLayout(View view){
        // Built up front, but only the three web-page cases use it. The certification and settings
        // cases start their own activities instead.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        switch (view.getId()){
            case R.id.llAbout: // 关于我们
                // WebViewActivity receives the page through the "url" and "title" extras. A
                // missing aboutUrl is passed as an empty string.
                intent.putExtra("url", (String)SPUtil.get("aboutUrl", ""));
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.llCertification: // 实名认证
                startActivity(new Intent(getActivity(), FaceDetectExpActivity.class));
                break;
            case R.id.ll_a: // 个人信息
                intent.putExtra("url", (String)SPUtil.get("infoUrl", ""));
                intent.putExtra("title", "个人信息");
                startActivity(intent);
                break;
            case R.id.ll_setting: // 设置
                startActivity(new Intent(getActivity(), MovSettingActivity.class));
                break;
            case R.id.ll_job:  // 求职信息
                // Unlike the other web rows, this address is fixed in code rather than read from
                // SPUtil.
                intent.putExtra("url", "https://www.homecare.example/auntie/job.html");
                intent.putExtra("title", "求职信息");
                startActivity(intent);
                break;
        }
    }


    @OnClick(R.id.btn_exit)
    public void onClick(View view) {

        // The session token travels as a request parameter, with the common headers and a
        // timestamp added.
        EasyHttp.post(Api.INSTANCE.getLOGOUT())
                .params("x-session-token",mToken)
                .headers(GeneralApi.getHeaders())
                .timeStamp(true)
                .execute(new ProgressDialogCallBack<String>(mProgressDialog,true,true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String o) {
                        User user = new Gson().fromJson(o, User.class);
                        if (user.getCode() == 0){
                            // Order matters: clear wipes every stored value, including the profile
                            // fields read above, and then isLogin is written back explicitly as
                            // false.
                            SPUtil.clear();
                            SPUtil.save("isLogin",false);
                            RongIM.getInstance().logout();
                            Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
                            // Finishes the activity held in MainActivity's static field before
                            // starting login.
                            MainActivity.mainActivity.finish();
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK makes LoginActivity the root of a
                            // new task and removes the existing back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            GeneralApi.showCommonErrorDialog(getActivity(), user.getCode(), user.getMsg());
                        }
                    }
                });

    }
}
