/*
 * Sets up the contacts tab once its view exists. It builds a title bar with the back button hidden
 * and a search icon, attaches a group list, then sends one request to the FRIENDS endpoint. A
 * successful answer is stored twice. Its groups go into WEApplication, which a row tap reads by
 * index. A flat copy goes into auntFriendBean, which the search icon hands to SealSearchActivity.
 * Until that answer arrives, both taps do nothing.
 */
package com.evsalin.meun;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsalin.base.Api;
import com.evsalin.base.BaseFragment;
import com.evsalin.base.WEApplication;
import com.evsalin.bean.AuntFriendBean;
import com.evsalin.bean.FriendBean;
import com.evsalin.ui.abapter.AddressBookAdapter;
import com.evsalin.ui.activity.FriendListActivity;
import com.evsalin.ui.activity.SealSearchActivity;
import com.evsalin.utils.GeneralApi;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * The friend groups. Loads them into WEApplication, where the friend list and the search read
 * them; a row opens that group's friend list.
 */
public class AddressBookFragment extends BaseFragment {

    private AuntFriendBean auntFriendBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    public void initData() {
        // initData runs from onViewCreated, so getView is not null here.
        View view = getView();
        ((TextView) view.findViewById(R.id.tvtitle)).setText("通讯录");
        view.findViewById(R.id.ivback).setVisibility(View.GONE);
        ImageView search = view.findViewById(R.id.iv_one_right);
        search.setVisibility(View.VISIBLE);
        search.setImageResource(R.mipmap.icon_search);
        search.setOnClickListener(v -> {
            // auntFriendBean stays null until the first successful answer, so a search tap before
            // then is ignored.
            if (auntFriendBean == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), SealSearchActivity.class);
            // The bean can travel as an extra because it is Serializable.
            intent.putExtra("TYPE", "AddressBookFragment");
            intent.putExtra("auntFriendBean", auntFriendBean);
            startActivity(intent);
        });

        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        AddressBookAdapter adapter = new AddressBookAdapter(getActivity());
        adapter.setCancelClick(position -> {
            // The groups are read at tap time, not at setup, so a tap sees the latest stored
            // answer.
            List<FriendBean.DataBean.UserGroupBean> groups = WEApplication.getmInstance().getFriendBeanList();
            // Guards against a tap before any answer (null) and against a position past the end,
            // e.g. position 3 when three groups are stored.
            if (groups == null || position >= groups.size()) {
                return;
            }
            Intent intent = new Intent(getActivity(), FriendListActivity.class);
            // Only the index and the group's name are passed, not its members.
            intent.putExtra("position", position);
            intent.putExtra("title", groups.get(position).getName());
            startActivity(intent);
        });
        recyclerview.setAdapter(adapter);

        friendsHttp();
    }

    private void friendsHttp() {
        // The token goes as the x-session-token parameter, alongside the shared headers.
        EasyHttp.get(Api.INSTANCE.getFRIENDS())
                .params("x-session-token", mToken)
                .headers(GeneralApi.getHeaders())
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    // On failure nothing is stored and nothing is shown, so both taps keep their
                    // earlier behaviour.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The same string is parsed twice, once for each model.
                        FriendBean bean = new Gson().fromJson(s, FriendBean.class);
                        if (bean.getCode() == 0) {
                            WEApplication.getmInstance().setFriendBeanList(bean.getData().getUserGroup());
                            // The same answer also lists every friend once, for the search.
                            auntFriendBean = new Gson().fromJson(s, AuntFriendBean.class);
                        } else {
                            // Any non-zero code shows the server's message and leaves previously
                            // stored data in place.
                            GeneralApi.showCommonErrorDialog(getActivity(), bean.getCode(), bean.getMsg());
                        }
                    }
                });
    }
}
