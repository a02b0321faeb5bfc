/*
 * Connects the activity's three view fields and its back button to views found under a given root,
 * then clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. unbind nulls each field and the click listener, and calling it a second time throws
 * because target is already null.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsalin.view.QuickIndexBar;
import com.movingsitterservices.R;

public class SealSearchActivity_ViewBinding implements Unbinder {
  private SealSearchActivity target;

  private View ivBackView;

  @UiThread
  public SealSearchActivity_ViewBinding(SealSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealSearchActivity_ViewBinding(final SealSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.qiBar, "field 'quickIndexBar'", QuickIndexBar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onBack'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one before calling
    // onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SealSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;
    target.quickIndexBar = null;
    target.mEtSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
