/*
 * Shows a vertical list of entries fetched from the FIND endpoint. initData attaches a linear
 * layout manager and a FoundAdapter to the RecyclerView, then calls findHttp. findHttp issues a
 * GET carrying the session token, the common headers and a timestamp. On success the JSON body is
 * parsed into NewFoundBean and its nested groups are flattened into the shared list field, which
 * is handed to the adapter. A non-zero code shows the common error dialog instead.
 */
package com.evsalin.meun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evsalin.base.Api;
import com.evsalin.base.BaseFragment;
import com.evsalin.bean.FoundBean;
import com.evsalin.bean.NewFoundBean;
import com.evsalin.ui.abapter.FoundAdapter;
import com.evsalin.utils.GeneralApi;
import com.movingsitterservices.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

 public class FoundFragment extends BaseFragment {

    private FoundAdapter mAdapter;
    /**
     * Reused across requests: every successful response clears it before refilling, so repeated
     * loads replace the entries rather than append to them.
     */
    private ArrayList<FoundBean> list =  new ArrayList<>();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter must exist before findHttp runs, because onSuccess calls mAdapter.setData on
        // it.
        mAdapter = new FoundAdapter(getActivity());
        recyclerview.setAdapter(mAdapter);

        findHttp();
    }

    //请求接口
    private void findHttp() {
        EasyHttp.get(Api.INSTANCE.getFIND())
                .params("x-session-token",mToken)
                .headers(GeneralApi.getHeaders())
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String o) {
                        NewFoundBean bean = new Gson().fromJson(o, NewFoundBean.class);
                        // Cleared even when the code turns out to be non-zero, so a failed
                        // response still leaves this list empty.
                        list.clear();
                        if (bean.getCode() == 0){
                            if (bean.getData() != null){
                                // data is a list of groups, and each inner item is copied field by
                                // field into a new FoundBean. Groups of sizes 2 and 3 therefore
                                // give one flat list of 5 entries in group order.
                                for (int i = 0;i<bean.getData().size();i++){
                                    for (int j = 0;j<bean.getData().get(i).size();j++){
                                        FoundBean foundBean = new FoundBean();
                                        foundBean.setDescription(bean.getData().get(i).get(j).getDescription());
                                        foundBean.setIcon(bean.getData().get(i).get(j).getIcon());
                                        foundBean.setLabel(bean.getData().get(i).get(j).getLabel());
                                        foundBean.setUrl(bean.getData().get(i).get(j).getUrl());
                                        list.add(foundBean);
                                    }
                                }
                                // Runs only when the code is 0 and data is non-null; otherwise the
                                // adapter is not given new data.
                                mAdapter.setData(list);
                            }
                        }else {
                            GeneralApi.showCommonErrorDialog(getActivity(), bean.getCode(), bean.getMsg());
                        }
                    }
                });
    }
}
