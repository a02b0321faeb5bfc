/*
 * Binds four views of the settings screen to the activity's single onClick through debouncing
 * listeners, looping over an id array instead of keeping one field per view. ids and clickViews
 * share their index, so both arrays must stay the same length. unbind detaches every listener and
 * clears the slots. A second unbind throws because the first call clears target.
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
 * The back icon and the three setting rows all call onClick, which tells them apart by id.
 */
public class MovSettingActivity_ViewBinding implements Unbinder {
  private MovSettingActivity target;

  /**
   * Sized to match the four ids in the constructor.
   */
  private final View[] clickViews = new View[4];

  @UiThread
  public MovSettingActivity_ViewBinding(MovSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovSettingActivity_ViewBinding(final MovSettingActivity target, View source) {
    this.target = target;

    int[] ids = {R.id.ivback, R.id.ll_xg_pass, R.id.ll_cache, R.id.ll_version};
    for (int i = 0; i < ids.length; i++) {
      // Throws if any id is missing from the layout, so all four views must exist in it.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
