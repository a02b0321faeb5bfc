/*
 * Feeds a RecyclerView of recommended aunties from a list that setData replaces, binding each
 * item_aunt cell's name and avatar. The click listener is attached once per holder in
 * onCreateViewHolder, not on every bind. It reads the holder's current adapter position at tap
 * time, so a recycled cell reports the item it shows now. The listener field is read only when a
 * tap happens, so setmOnItemClickListener works whether it is called before or after cells exist.
 */
package com.evsalin.ui.abapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsalin.bean.RecommendedBean;
import com.evsalin.interfaces.MyItemClickListener;
import com.movingsitterservices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of recommended aunties: avatar and name. A tap on rl_click reports that view and the
 * cell's position to the listener.
 */
public class RecommendedAuntAdapter extends RecyclerView.Adapter<RecommendedAuntAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is first called.
     */
    private List<RecommendedBean.DataBean> mList = new ArrayList<>();
    private MyItemClickListener mOnItemClickListener;

    public RecommendedAuntAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<RecommendedBean.DataBean> list) {
        // Takes the caller's list by reference and redraws every cell.
        mList = list;
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(MyItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_aunt, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time. NO_POSITION means the item was removed or the data changed and
                // layout has not caught up, so the tap is dropped. Taps are also dropped while no
                // listener is set.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecommendedBean.DataBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // A failed avatar load shows the launcher icon.
        Glide.with(mContext).load(bean.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlClick;
        ImageView ivAvatar;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            rlClick = itemView.findViewById(R.id.rl_click);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
