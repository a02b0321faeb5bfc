/*
 * Paints a fixed strip across the top of a RecyclerView after its rows are drawn. The strip is
 * labeled with the section letter the adapter gives for the first attached child. Its sizes are dp
 * values that are scaled by the screen density on every frame.
 */
package com.evsalin.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.evsalin.ui.abapter.PhoneContactAdapter;

/**
 * Draws the section letter of the first visible contact as a strip over the top of the list.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final PhoneContactAdapter mAdapter;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration(PhoneContactAdapter adapter) {
        mAdapter = adapter;
        mBgPaint.setColor(Color.parseColor("#F2F2F2"));
        mTextPaint.setColor(Color.parseColor("#666666"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child is the topmost row that has been laid out, so its adapter position picks
        // the letter; a view that no longer maps to adapter data reports NO_POSITION, which the
        // next check catches.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        float height = 28 * density;
        mTextPaint.setTextSize(14 * density);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + height, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Because ascent is negative, subtracting half of ascent plus descent puts the text's
        // visible center on the strip's middle; with density 2 the strip is 56px tall and that
        // middle sits 28px below the top padding.
        float baseline = parent.getPaddingTop() + height / 2 - (fm.ascent + fm.descent) / 2;
        c.drawText(mAdapter.getSectionLetter(position), parent.getPaddingLeft() + 16 * density,
                baseline, mTextPaint);
    }
}
