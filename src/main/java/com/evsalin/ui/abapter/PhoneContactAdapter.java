/*
 * Binds search-result contacts into item_contact rows of a RecyclerView and colours the matched
 * range each ContactsBean carries. onBindViewHolder uses matchType to pick which text gets the
 * range, and sends both texts through mark, which clamps the range before setting a span.
 * getSectionLetter and getPositionForSection let a letter index jump to the first row of a letter
 * by scanning the list.
 */
package com.evsalin.ui.abapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsalin.bean.ContactsBean;
import com.movingsitterservices.R;

import java.util.List;

/**
 * Contact rows of the search page. The part a search matched is highlighted: matchType 1 in the
 * name, 2 in the number, 3 in the note name (then shown instead of the number).
 */
public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactAdapter.ViewHolder> {

    /**
     * Parsed once and shared by all rows.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF8A00");

    private final Context mContext;
    /**
     * Held by reference and never replaced; the adapter has no method to swap it.
     */
    private final List<ContactsBean> mList;

    public PhoneContactAdapter(Context context, List<ContactsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactsBean bean = mList.get(position);
        int type = bean.getMatchType();
        // The same start and end are applied to whichever text matchType selects. They are offsets
        // into that text without its prefix.
        int start = bean.getHighlightedStart();
        int end = bean.getHighlightedEnd();
        // The name is coloured only for matchType 1. Other types still pass the range, but with
        // highlighting off.
        holder.tvName.setText(mark("", bean.getName(), type == 1, start, end));
        // For matchType 3 the second line shows the note name, always highlighted, in place of the
        // number.
        if (type == 3) {
            holder.tvNumber.setText(mark("备注: ", bean.getNoteName(), true, start, end));
        } else {
            holder.tvNumber.setText(mark("ID: ", bean.getNumber(), type == 2, start, end));
        }
        Glide.with(mContext).load(bean.getImgView())
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(holder.ivAvatar);
    }

    /** prefix + text, with text's [start, end) coloured when asked and non-empty after clipping. */
    private CharSequence mark(String prefix, String text, boolean highlight, int start, int end) {
        String body = text == null ? "" : text;
        SpannableString span = new SpannableString(prefix + body);
        // Clamping example with body "Alice" (length 5): start -2 and end 9 become 0 and 5. With
        // start 7 the clamped start is not below end, so no span is set. The span is shifted by
        // the prefix length: for "ID: " (4 chars) and range [1,3) it covers [5,7).
        start = Math.max(0, start);
        end = Math.min(body.length(), end);
        if (highlight && start < end) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), prefix.length() + start,
                    prefix.length() + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** The upper-cased first char of the row's pinyinFirst ("#" when empty). */
    public String getSectionLetter(int position) {
        // Non-letters are kept as they are: a pinyinFirst of "3x" gives section "3", not "#". Only
        // null or empty gives "#".
        String first = mList.get(position).getPinyinFirst();
        return TextUtils.isEmpty(first) ? "#" : String.valueOf(Character.toUpperCase(first.charAt(0)));
    }

    /** The first position of the section, or -1 if none. */
    public int getPositionForSection(char section) {
        // Only the first char of each row's section is compared, and the first matching position
        // is returned. The jump lands at the start of a letter's rows only when those rows are
        // adjacent.
        for (int i = 0; i < mList.size(); i++) {
            if (getSectionLetter(i).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvNumber;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }
}
