/*
 * Settings screen for a one-to-one chat with another user, who is identified by the userId and
 * title extras. initView reads those extras, then starts asynchronous loads that set the three
 * switches: the pin and do-not-disturb switches from the RongIM conversation, and the block switch
 * from the friend-message request. The recommended-aunt grid is reloaded on every resume, and
 * tapping an entry creates a three-member discussion and starts a video call in it. Switch taps
 * send the new state back, either through OperationRong or through the forbid request.
 */
package com.evsalin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evsalin.base.Api;
import com.evsalin.base.BaseActivity;
import com.evsalin.bean.PersonalMessageBean;
import com.evsalin.bean.RecommendedBean;
import com.evsalin.interfaces.MyItemClickListener;
import com.evsalin.server.utils.NLog;
import com.evsalin.server.utils.OperationRong;
import com.evsalin.ui.abapter.RecommendedAuntAdapter;
import com.evsalin.utils.GeneralApi;
import com.evsalin.utils.SPUtil;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sc_top)
    SwitchCompat sc_top;
    @BindView(R.id.sc_disturb)
    SwitchCompat sc_disturb;
    @BindView(R.id.sc_bid)
    SwitchCompat sc_bid;
    private RecommendedAuntAdapter recommendedAuntAdapter;
    private RecommendedBean recommendedBean;
    /**
     * Backing list for the adapter; getAunties clears and refills this same instance, and item
     * clicks index into it by adapter position.
     */
    private ArrayList<RecommendedBean.DataBean> mList;
    private String userId,title;
    /**
     * Starts as an empty bean and is replaced whole by the parsed response in getMessage.
     */
    private PersonalMessageBean personalMessageBean = new PersonalMessageBean();
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    /**
     * Members of the discussion built on each item click, in this order: the chat partner, the
     * current user and the tapped aunt.
     */
    private List<String> startDisList;
    /**
     * Copy of startDisList that is passed as the call's invitee list; both lists are cleared and
     * refilled on every click.
     */
    private ArrayList<String> userIds;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_function;
    }

    /**
     * The lists are created here, before onCreate, so they exist before any click or callback uses
     * them.
     */
    public FunctionActivity() {
        mList = new ArrayList<>();
        startDisList = new ArrayList<>();
        userIds = new ArrayList<>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Both extras are optional. When one is missing, its field stays null, so the title shows
        // "null" followed by the suffix and the requests go out with a null id.
        Intent intent = getIntent();
        if (intent.hasExtra("userId")) {
            userId = intent.getStringExtra("userId");
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }

        tvtitle.setText(title + "的设置");

        // Both loads are asynchronous and only update switches that are already bound, so they can
        // start before the adapter is set up.
        getMessage();
        getState(userId);

        recommendedBean = new RecommendedBean();
        recommendedAuntAdapter = new RecommendedAuntAdapter(this);

        // Three entries per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(recommendedAuntAdapter);

        recommendedAuntAdapter.setmOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startDisList.clear();
                userIds.clear();

                // Example: partner "12", current user "34" (read from SPUtil, or an empty string
                // if none is stored) and aunt 56 give the list [12, 34, 56].
                startDisList.add(userId);
                startDisList.add((String) SPUtil.get("userId",""));
                startDisList.add(String.valueOf(mList.get(position).getUserId()));
                userIds.addAll(startDisList);

                switch (view.getId()) {
                    case R.id.rl_click:

                        // The discussion name is the three ids joined with no separator, which is
                        // "123456" for the example above. Only taps on rl_click start a call;
                        // other views in the item fall to default and do nothing.
                        RongIM.getInstance().createDiscussion(startDisList.get(0) + startDisList.get(1) + startDisList.get(2), startDisList, new RongIMClient.CreateDiscussionCallback() {
                            @Override
                            public void onSuccess(String s) {
                                NLog.e("disc", "onSuccess" + s);

                                // s is the id of the new discussion; the call invites every id in
                                // userIds, including the current user.
                                RongCallKit.startMultiCall(FunctionActivity.this, Conversation.ConversationType.DISCUSSION, s, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO,userIds);

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                NLog.e("disc", errorCode.getValue());

                            }
                        });
                        break;

                    default:

                        break;
                }

            }
        });


    }

    /**
     * Queries the private conversation with userId twice in parallel: its pin state drives sc_top
     * and its notification status drives sc_disturb. Errors leave the switches unchanged, and a
     * null RongIM instance skips both queries.
     */
    private void getState(String userId) {

        if (RongIM.getInstance() == null)
            return;
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {

                // If there is no local conversation yet, sc_top keeps its state from the layout.
                if (conversation == null) return;

                if (conversation.isTop()) {
                    sc_top.setChecked(true);
                } else {
                    sc_top.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                // Any status other than DO_NOT_DISTURB shows the switch as off.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    sc_disturb.setChecked(true);
                } else {
                    sc_disturb.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {


            }
        });


    }


    /**
     * A SwitchCompat toggles itself before its click listener runs, so isChecked already holds the
     * value the user picked, and that value is sent as is.
     */
    @OnClick({R.id.ivback, R.id.sc_top, R.id.sc_disturb, R.id.sc_bid})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.sc_top:

                if (sc_top.isChecked()) {

                    OperationRong.setConversationTop(this, Conversation.ConversationType.PRIVATE,
                            userId, true);

                } else {
                    OperationRong.setConversationTop(this, Conversation.ConversationType.PRIVATE,
                            userId, false);

                }

                break;
            case R.id.sc_disturb:


                if (sc_disturb.isChecked()) {

                    OperationRong.setConversationNotif(this, Conversation.ConversationType.PRIVATE,
                            userId, true);

                } else {
                    OperationRong.setConversationNotif(this, Conversation.ConversationType.PRIVATE,
                            userId, false);
                }

                break;
            case R.id.sc_bid:
                // The server expects "1" for checked (blocked) and "0" for unchecked, matching the
                // forbidStatus that getMessage reads.
                String status = sc_bid.isChecked() ? "1" : "0";
                commitForbidStatus(status);
                break;


            case R.id.ivback:

                finish();
                break;

        }

    }

    /**
     * Refetches the grid each time the screen comes back into view, not only once from initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAunties();

    }

    /**
     * Loads the recommended aunts for userId. On code 0 the shared list is replaced and passed to
     * the adapter; any other code opens the common error dialog, and network errors are ignored.
     */
    private void getAunties() {

        GetRequest getRequest = EasyHttp.get(Api.INSTANCE.getAUNTIES())
                .params("x-session-token", mToken)
                .params("userId", userId)
                .headers(GeneralApi.getHeaders())
                .timeStamp(true);
        getRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                RecommendedBean bean = gson.fromJson(response, RecommendedBean.class);
                if (bean.getCode() == 0) {
                    mList.clear();
                    mList.addAll(bean.getData());
                    recommendedAuntAdapter.setData(mList);
                }else {
                    GeneralApi.showCommonErrorDialog(FunctionActivity.this,bean.getCode(),bean.getMsg());
                }

            }
        });
    }

    private void getMessage() {
        // The token comes from SPUtil here, while getAunties and commitForbidStatus send mToken.
        String token = (String) SPUtil.get("token", "");
        GetRequest getRequest = EasyHttp.get(Api.INSTANCE.getFRIEND_MESSAGE())
                .params("x-session-token", token)
                .params("friendId", userId)
                .headers(GeneralApi.getHeaders());


        getRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {

                Gson gson = new Gson();
                personalMessageBean = gson.fromJson(s, PersonalMessageBean.class);

                if (personalMessageBean.getCode() == 0) {
                    // A forbidStatus of 0 means not blocked; any other value turns sc_bid on.
                    if (personalMessageBean.getData().getForbidStatus() == 0) {
                        sc_bid.setChecked(false);
                    } else {
                        sc_bid.setChecked(true);
                    }
                } else {
                    GeneralApi.showCommonErrorDialog(FunctionActivity.this, personalMessageBean.getCode(), personalMessageBean.getMsg());
                }


            }
        });
    }

    /**
     * 屏蔽与解除屏蔽联系人接口
     */
    private void commitForbidStatus(String status) {

        // Posts the new block state for friendId; ProgressDialogCallBack shows mProgressDialog
        // while the request runs.
        PostRequest request = EasyHttp.post(Api.INSTANCE.getUSER_FORBID())
                .headers(GeneralApi.getHeaders())
                .params("x-session-token", mToken)
                .params("friendId", userId)
                .params("status", status)
                .timeStamp(true);
        request.execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {

                        // Success and error both read the server's text from msg.
                        Toast.makeText(FunctionActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                    } else {
                        GeneralApi.showCommonErrorDialog(FunctionActivity.this, jsonObject.getInt("code"), jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or that lacks code or msg, is only logged;
                    // the user sees nothing and sc_bid keeps its new position.
                    e.printStackTrace();
                }


            }
        });
    }
}
