package com.evsalin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Under a translucent status bar, adjustResize does not shrink the content when the soft keyboard
 * shows. This fits the content to the visible part of the window whenever that changes.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = mChildOfContent.getRootView().getHeight();
            // More than a quarter of the screen hidden means the keyboard is up.
            boolean keyboardShown = fullHeight - usableHeightNow > fullHeight / 4;
            mChildOfContent.getLayoutParams().height = keyboardShown ? usableHeightNow : FrameLayout.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
