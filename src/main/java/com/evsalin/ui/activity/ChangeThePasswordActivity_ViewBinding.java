/*
 * Wires two views of the password screen to the activity, each through a debouncing listener: the
 * back icon to onClick and btn_cancel to onSubmit. The views are kept in fields only so that
 * unbind can detach their listeners. A second unbind throws IllegalStateException because the
 * first call sets target to null.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

/**
 * The back icon calls onClick and the submit button calls onSubmit.
 */
public class ChangeThePasswordActivity_ViewBinding implements Unbinder {
  private ChangeThePasswordActivity target;

  private View ivBackView;
  private View btnCancelView;

  @UiThread
  public ChangeThePasswordActivity_ViewBinding(ChangeThePasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already hold both ids
    // or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeThePasswordActivity_ViewBinding(final ChangeThePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The btn_cancel view triggers onSubmit, not a cancel handler.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onSubmit'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
