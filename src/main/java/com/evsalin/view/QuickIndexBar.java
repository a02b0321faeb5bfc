/*
 * Extends SideBar so that one listener hears both letter changes and the end of a touch.
 * setOnLetterChangeListener stores the listener for onRelease and also registers a SideBar
 * listener that forwards each touched letter. onReset fires from onRelease only after a listener
 * has been set.
 */
package com.evsalin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evsalin.server.pinyin.SideBar;

/**
 * The SideBar letter column with a listener that is also told when the touch ends.
 */
public class QuickIndexBar extends SideBar {

    private OnLetterChangeListener mLetterListener;

    public QuickIndexBar(Context context) {
        super(context);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLetterChangeListener(final OnLetterChangeListener listener) {
        mLetterListener = listener;
        setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                listener.onLetterChange(s);
            }
        });
    }

    @Override
    protected void onRelease() {
        // Null until setOnLetterChangeListener is called, so a release before then is ignored.
        if (mLetterListener != null) {
            mLetterListener.onReset();
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }
}
