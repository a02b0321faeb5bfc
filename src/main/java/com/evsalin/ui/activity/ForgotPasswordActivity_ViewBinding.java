/*
 * Connects ForgotPasswordActivity's annotated fields and click handler to the views in its layout,
 * and undoes that on unbind. The constructor looks up each required view by id, failing if a view
 * is absent or has the wrong type, and stores it in the activity's field. For the four clickable
 * views it installs a debouncing listener that forwards to target.onClick, and keeps those views
 * here so unbind can detach the listeners. unbind works once; a second call throws.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
   */
  private ForgotPasswordActivity target;

  private View ivTxyzmClickView;
  private View btnYzmClickView;
  private View ivBackClickView;
  private View btnCancelClickView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    // iv_txyzm is both a field and a click target, so it is found as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_txyzm, "field 'iv_txyzm' and method 'onClick'");
    target.iv_txyzm = Utils.castView(view, R.id.iv_txyzm, "field 'iv_txyzm'", ImageView.class);
    ivTxyzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_image_code = Utils.findRequiredViewAsType(source, R.id.ed_image_code, "field 'ed_image_code'", EditText.class);
    target.ed_dxyzm = Utils.findRequiredViewAsType(source, R.id.ed_dxyzm, "field 'ed_dxyzm'", EditText.class);
    target.ed_new_password = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'ed_new_password'", EditText.class);
    target.ed_new_password_s = Utils.findRequiredViewAsType(source, R.id.ed_new_password_s, "field 'ed_new_password_s'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'onClick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", Button.class);
    btnYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivback and btn_cancel have no field in the activity; they are only wired to onClick, and
    // their views are kept so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelClickView = view;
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
    ForgotPasswordActivity target = this.target;
    // Rejects a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.iv_txyzm = null;
    target.ed_phone = null;
    target.ed_image_code = null;
    target.ed_dxyzm = null;
    target.ed_new_password = null;
    target.ed_new_password_s = null;
    target.btn_yzm = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    ivTxyzmClickView.setOnClickListener(null);
    ivTxyzmClickView = null;
    btnYzmClickView.setOnClickListener(null);
    btnYzmClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
  }
}
