/*
 * Callback that reports a tapped item's view and its adapter position.
 */
package com.evsalin.interfaces;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
