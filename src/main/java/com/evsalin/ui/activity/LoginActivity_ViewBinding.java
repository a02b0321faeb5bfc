/*
 * Connects LoginActivity's four view fields to views in its layout, and sends clicks on
 * get_password and btn_register to LoginActivity.onClick through debouncing listeners. unbind
 * reverses this once: it clears the fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.evsalin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movingsitterservices.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getPasswordView;

  private View btnRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.acet_name, "field 'etUsername'", AppCompatEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.acet_password, "field 'etPsw'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.get_password, "field 'get_password' and method 'onClick'");
    target.get_password = Utils.castView(view, R.id.get_password, "field 'get_password'", TextView.class);
    getPasswordView = view;
    // A second tap that arrives before clicks are re-enabled on the main thread is dropped, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything is what makes a repeat call throw.
    this.target = null;

    target.etUsername = null;
    target.etPsw = null;
    target.get_password = null;
    target.btn_register = null;

    // Each listener captured the activity, so detaching both stops the views from keeping it
    // reachable.
    getPasswordView.setOnClickListener(null);
    getPasswordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
