/*
 * setData replaces the whole list and then refreshes every row. Each bind fills a reused holder
 * and sets a new click listener that captures that position's bean. A recycled row therefore opens
 * the url of the item it currently shows.
 */
package com.evsalin.ui.abapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsalin.bean.FoundBean;
import com.evsalin.ui.activity.WebViewActivity;
import com.movingsitterservices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the Found page: icon, label and description. A tap opens the row's url in
 * WebViewActivity, titled with its label.
 */
public class FoundAdapter extends RecyclerView.Adapter<FoundAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starting empty lets getItemCount work before setData. setData keeps the caller's list
     * itself, without copying it.
     */
    private List<FoundBean> mList = new ArrayList<>();

    public FoundAdapter(Context context) {
        mContext = context;
    }

    /**
     * list must not be null, because getItemCount calls size on it.
     */
    public void setData(List<FoundBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_found, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FoundBean bean = mList.get(position);
        holder.tvLabel.setText(bean.getLabel());
        holder.tvDescription.setText(bean.getDescription());
        Glide.with(mContext).load(bean.getIcon())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", bean.getUrl());
                intent.putExtra("title", bean.getLabel());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The three views are looked up once per created row, so binding needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvLabel;
        TextView tvDescription;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }
    }
}
