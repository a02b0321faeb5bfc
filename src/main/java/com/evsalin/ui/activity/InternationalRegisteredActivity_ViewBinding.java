/*
 * Looks up the views of InternationalRegisteredActivity's layout, stores twenty of them in the
 * activity's fields, and attaches debouncing click listeners to thirteen views that forward to the
 * activity's onClick or onClickBtn. The constructor does all the binding in one pass. For each
 * clickable view it also keeps the raw View here, so that unbind can later detach the listener.
 * unbind runs once: it clears the activity fields, removes every listener, and drops these
 * references. A second call throws IllegalStateException.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

public class InternationalRegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to reject a
   * repeat call.
   */
  private InternationalRegisteredActivity target;

  /**
   * Each of the thirteen View fields here holds a view that was given a click listener, including
   * views the activity has no field for, so unbind can reach every listener it must detach.
   */
  private View ivTxyzmView;

  private View btnYzmView;

  private View tvGzView;

  private View tvAyView;

  private View rlSpinnerView;

  private View tvGologinView;

  private View tvInternationalView;

  private View edCountriesView;

  private View btnCancelView;

  private View ivbackView;

  private View cvViewView;

  private View tvFwtkView;

  private View tvYstkView;

  @UiThread
  public InternationalRegisteredActivity_ViewBinding(InternationalRegisteredActivity target) {
    // The search root is the window's decor view, so the activity must already have set its
    // content view. Otherwise the first required id is not found and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternationalRegisteredActivity_ViewBinding(final InternationalRegisteredActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts the result. A missing id or a
    // wrong view type throws IllegalStateException, with the quoted description naming the field.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    // A view that is both a field and a click target is looked up once. castView type-checks it
    // for the field, while the untyped View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_txyzm, "field 'iv_txyzm' and method 'onClick'");
    target.iv_txyzm = Utils.castView(view, R.id.iv_txyzm, "field 'iv_txyzm'", ImageView.class);
    ivTxyzmView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous debounced one, so a quick double tap calls the handler once.
    // The anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'onClick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", Button.class);
    btnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_image_code = Utils.findRequiredViewAsType(source, R.id.ed_image_code, "field 'ed_image_code'", EditText.class);
    // tv_gz, tv_ay, rl_spinner, tv_gologin, tv_international, ed_countries and btn_cancel go to
    // onClickBtn. iv_txyzm, btn_yzm, ivback, cv_view, tv_fwtk and tv_ystk go to onClick. Each
    // handler must therefore tell its views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_gz, "field 'tv_gz' and method 'onClickBtn'");
    target.tv_gz = Utils.castView(view, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ay, "field 'tv_ay' and method 'onClickBtn'");
    target.tv_ay = Utils.castView(view, R.id.tv_ay, "field 'tv_ay'", TextView.class);
    tvAyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_spinner, "field 'rl_spinner' and method 'onClickBtn'");
    target.rl_spinner = Utils.castView(view, R.id.rl_spinner, "field 'rl_spinner'", RelativeLayout.class);
    rlSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.tv_spinner_text = Utils.findRequiredViewAsType(source, R.id.tv_spinner_text, "field 'tv_spinner_text'", TextView.class);
    target.ed_maill = Utils.findRequiredViewAsType(source, R.id.ed_maill, "field 'ed_maill'", EditText.class);
    target.ed_maill_code = Utils.findRequiredViewAsType(source, R.id.ed_maill_code, "field 'ed_maill_code'", EditText.class);
    target.ed_password1 = Utils.findRequiredViewAsType(source, R.id.ed_password1, "field 'ed_password1'", EditText.class);
    target.ed_password2 = Utils.findRequiredViewAsType(source, R.id.ed_password2, "field 'ed_password2'", EditText.class);
    target.cb_btn = Utils.findRequiredViewAsType(source, R.id.cb_btn, "field 'cb_btn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_gologin, "field 'tv_gologin' and method 'onClickBtn'");
    target.tv_gologin = Utils.castView(view, R.id.tv_gologin, "field 'tv_gologin'", TextView.class);
    tvGologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.ll_identity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    target.ll_countries = Utils.findRequiredViewAsType(source, R.id.ll_countries, "field 'll_countries'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_international, "field 'tv_international' and method 'onClickBtn'");
    target.tv_international = Utils.castView(view, R.id.tv_international, "field 'tv_international'", TextView.class);
    tvInternationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_countries, "field 'ed_countries' and method 'onClickBtn'");
    target.ed_countries = Utils.castView(view, R.id.ed_countries, "field 'ed_countries'", TextView.class);
    edCountriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.ed_Kefu_id = Utils.findRequiredViewAsType(source, R.id.ed_Kefu_id, "field 'ed_Kefu_id'", EditText.class);
    // From here on the views are click targets only. The activity gets no field for them, so the
    // View kept in this object is the only handle unbind has for removing their listeners.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickBtn'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onClick'");
    ivbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_view, "method 'onClick'");
    cvViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwtk, "method 'onClick'");
    tvFwtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ystk, "method 'onClick'");
    tvYstkView = view;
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
    // Reading target into a local and nulling the field before any other work makes a second
    // unbind throw, instead of running again on already-cleared state.
    InternationalRegisteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, and activity code that
    // touches one of these fields after unbind gets null.
    target.tvtitle = null;
    target.iv_txyzm = null;
    target.btn_yzm = null;
    target.ed_image_code = null;
    target.tv_gz = null;
    target.tv_ay = null;
    target.ll_kefu = null;
    target.rl_spinner = null;
    target.tv_spinner_text = null;
    target.ed_maill = null;
    target.ed_maill_code = null;
    target.ed_password1 = null;
    target.ed_password2 = null;
    target.cb_btn = null;
    target.tv_gologin = null;
    target.ll_identity = null;
    target.ll_countries = null;
    target.tv_international = null;
    target.ed_countries = null;
    target.ed_Kefu_id = null;

    // Every listener holds the captured activity. Detaching them stops the views from keeping the
    // activity reachable, and stops late clicks from calling handlers on an unbound activity.
    ivTxyzmView.setOnClickListener(null);
    ivTxyzmView = null;
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
    tvAyView.setOnClickListener(null);
    tvAyView = null;
    rlSpinnerView.setOnClickListener(null);
    rlSpinnerView = null;
    tvGologinView.setOnClickListener(null);
    tvGologinView = null;
    tvInternationalView.setOnClickListener(null);
    tvInternationalView = null;
    edCountriesView.setOnClickListener(null);
    edCountriesView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ivbackView.setOnClickListener(null);
    ivbackView = null;
    cvViewView.setOnClickListener(null);
    cvViewView = null;
    tvFwtkView.setOnClickListener(null);
    tvFwtkView = null;
    tvYstkView.setOnClickListener(null);
    tvYstkView = null;
  }
}
