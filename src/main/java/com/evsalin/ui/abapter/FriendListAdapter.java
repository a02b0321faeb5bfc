/*
 * Backs a ListView of friends. getView either inflates an item_friend row or reuses a recycled one
 * through the ViewHolder kept in its tag, then fills in the name, the optional ID and the avatar.
 * A row shows its letter header only when it is the first row whose section letter matches.
 * getPositionForSection finds that row by scanning from the top, so headers appear once per letter
 * only when the list passed in is grouped by letters. updateListView swaps the whole list and
 * redraws.
 */
package com.evsalin.ui.abapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsalin.db.Friend;
import com.movingsitterservices.R;

import java.util.List;

/**
 * Friend rows sorted by letters; the first row of each letter section shows the letter header.
 * Customer service (isKF) also sees each friend's ID.
 */
public class FriendListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Replaced as a whole by updateListView and not copied, so the adapter reads whatever list
     * object the caller last passed.
     */
    private List<Friend> mList;
    private final boolean isKF;

    public FriendListAdapter(Context context, List<Friend> list, boolean isKF) {
        mContext = context;
        mList = list;
        this.isKF = isKF;
    }

    public void updateListView(List<Friend> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with the rows whenever the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The holder is built once here and
        // found again through the tag when the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false);
            holder = new ViewHolder();
            holder.catalog = convertView.findViewById(R.id.catalog);
            holder.ivAvatar = convertView.findViewById(R.id.iv_avatar);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvId = convertView.findViewById(R.id.tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Friend friend = mList.get(position);
        char section = getSectionForPosition(position);
        // Example: rows with letters "an", "bo", "bu". Row 2 is in section 'B', whose first row is
        // 1, so row 2 hides its header while row 1 shows 'B'.
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(String.valueOf(section));
        } else {
            // Set explicitly because a recycled row may still be showing a header from its
            // previous position.
            holder.catalog.setVisibility(View.GONE);
        }
        // The display name wins when the friend has one; otherwise the plain name is shown.
        holder.tvName.setText(friend.hasDisplayName() ? friend.getDisplayName() : friend.getName());
        if (isKF) {
            holder.tvId.setVisibility(View.VISIBLE);
            holder.tvId.setText("ID: " + friend.getUserId());
        } else {
            // Hidden explicitly so a recycled row never keeps an ID line when isKF is false.
            holder.tvId.setVisibility(View.GONE);
        }
        // A failed avatar load falls back to the launcher icon.
        Glide.with(mContext).load(friend.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivAvatar);
        return convertView;
    }

    /** The upper-cased first letter of the row's letters, or '#' when it is not A-Z. */
    private char getSectionForPosition(int position) {
        String letters = mList.get(position).getLetters();
        char c = TextUtils.isEmpty(letters) ? '#' : Character.toUpperCase(letters.charAt(0));
        // Example: "zhang" gives 'Z'. "1abc" gives '#', and so does "é", because its upper case
        // 'É' is outside A-Z. A null or empty string also gives '#'.
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /** The first row of the section, or -1 if no row belongs to it. */
    public int getPositionForSection(char section) {
        // Linear scan from the top, run for every bound row. It returns the first match even when
        // rows of the same letter are not adjacent.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView catalog;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvId;
    }
}
