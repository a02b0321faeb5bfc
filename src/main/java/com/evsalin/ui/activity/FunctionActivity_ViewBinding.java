/*
 * Connects the annotated fields of FunctionActivity to views found by id, and routes clicks on the
 * three switches and the back button to its onClick. The constructor fills the fields and keeps
 * each clickable view so that unbind can detach its listener. unbind sets everything to null and
 * can run only once.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

public class FunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FunctionActivity target;

  private View scTopView;

  private View scBidView;

  private View scDisturbView;

  private View ivBackView;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target) {
    // Binds against the window's decor view, so the ids are looked up across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(final FunctionActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is missing from the layout or a view has the wrong
    // type, so the layout must contain every bound id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sc_top, "field 'sc_top' and method 'onClick'");
    target.sc_top = Utils.castView(view, R.id.sc_top, "field 'sc_top'", SwitchCompat.class);
    scTopView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_disturb, "field 'sc_disturb' and method 'onClick'");
    target.sc_disturb = Utils.castView(view, R.id.sc_disturb, "field 'sc_disturb'", SwitchCompat.class);
    scDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_bid, "field 'sc_bid' and method 'onClick'");
    target.sc_bid = Utils.castView(view, R.id.sc_bid, "field 'sc_bid'", SwitchCompat.class);
    scBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    // ivback has no field on the activity; only its listener is bound.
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
    FunctionActivity target = this.target;
    // A second call to unbind fails here instead of clearing references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.sc_top = null;
    target.sc_disturb = null;
    target.sc_bid = null;
    target.tvtitle = null;

    scTopView.setOnClickListener(null);
    scTopView = null;
    scBidView.setOnClickListener(null);
    scBidView = null;
    scDisturbView.setOnClickListener(null);
    scDisturbView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
