/*
 * Binds MyFragment's views and click handlers, and later releases them. The constructor looks up
 * each required view in the source layout and assigns the annotated fields. It keeps its own
 * reference to each clickable view and attaches a DebouncingOnClickListener that forwards to
 * onClickLayout or onClick. unbind reverses this: it drops the target, nulls the fields and
 * detaches every listener. unbind works once per instance; a second call throws.
 */
package com.evsalin.meun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind and used there as the marker that bindings are already cleared.
   */
  private MyFragment target;

  /**
   * Held only so unbind can detach listeners. ll_a, ll_setting and btn_exit have no field on the
   * fragment, so these references are the only way back to them.
   */
  private View llAboutView;
  private View llCertificationView;
  private View llJobView;
  private View llAView;
  private View llSettingView;
  private View btnExitView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onClickLayout'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding the view to
    // onClickLayout, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llCertification, "field 'llCertification' and method 'onClickLayout'");
    target.llCertification = Utils.castView(view, R.id.llCertification, "field 'llCertification'", LinearLayout.class);
    llCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job, "field 'll_job' and method 'onClickLayout'");
    target.ll_job = Utils.castView(view, R.id.ll_job, "field 'll_job'", LinearLayout.class);
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    // Only a click handler is bound here; the fragment declares no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_a, "method 'onClickLayout'");
    llAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClickLayout'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    // The exit button routes to onClick, the logout request, rather than to onClickLayout.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Read into a local first so the fields can still be cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.llAbout = null;
    target.tvName = null;
    target.tvId = null;
    target.headImage = null;
    target.llCertification = null;
    target.ll_job = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer hold a reference to it.
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llCertificationView.setOnClickListener(null);
    llCertificationView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
    llAView.setOnClickListener(null);
    llAView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
