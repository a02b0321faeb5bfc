/*
 * Binds only the back icon of MyDataActivity to the activity's onClick, through a debouncing
 * listener. The view is kept in a field so unbind can remove the listener again.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  private View ivBackView;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Searches from the window's decor view, so the layout must already contain ivback or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
