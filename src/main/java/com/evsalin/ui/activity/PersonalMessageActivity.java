/*
 * Makes no request of its own: everything shown comes from the intent's "name", "id" and "avatar"
 * extras, and the back icon finishes. A missing id extra shows as "ID: null", because null is
 * concatenated as text.
 */
package com.evsalin.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsalin.base.BaseActivity;
import com.movingsitterservices.R;

/**
 * A friend's page: the name, id and avatar the friend list hands on.
 */
public class PersonalMessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_message;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvtitle)).setText("详细资料");
        findViewById(R.id.ivback).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_id)).setText("ID: " + getIntent().getStringExtra("id"));
        // centerCrop fills the avatar view by trimming the image's edges, and a failed load shows
        // the launcher icon.
        Glide.with(this)
                .load(getIntent().getStringExtra("avatar"))
                .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher))
                .into((ImageView) findViewById(R.id.iv_avatar));
    }
}
