/*
 * Binds LoginFragment's views from its inflated layout. Each required view is looked up by id and
 * cast, and a missing or mistyped view throws with the quoted description. Three buttons get
 * debouncing click listeners that call the fragment's handlers, while the checkbox is bound as a
 * field only. unbind undoes this once, clearing the fragment's fields and removing the listeners.
 */
package com.privevan.hxh.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.IconEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The three clicked views are kept so unbind can remove their listeners. The register button has
   * no field on the fragment, so this reference is its only handle.
   */
  private View viewRegister;

  private View viewForgetPassword;

  private View viewSubmit;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.ied_phone = Utils.findRequiredViewAsType(source, R.id.login_ied_phone, "field 'ied_phone'", IconEditText.class);
    target.ied_password = Utils.findRequiredViewAsType(source, R.id.login_ied_password, "field 'ied_password'", IconEditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_forget_password, "field 'btn_forget_password' and method 'onBtn_forget_passwordClicked'");
    target.btn_forget_password = Utils.castView(view, R.id.login_btn_forget_password, "field 'btn_forget_password'", Button.class);
    viewForgetPassword = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one was handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn_forget_passwordClicked();
      }
    });
    target.cb_store_user_name = Utils.findRequiredViewAsType(source, R.id.cb_store_user_name, "field 'cb_store_user_name'", CheckBox.class);
    // The same view is both stored as btn_submit and given the listener, so the lookup and the
    // listener share one id check.
    view = Utils.findRequiredView(source, R.id.login_btn_submit, "field 'btn_submit' and method 'onBtn_submitClicked'");
    target.btn_submit = Utils.castView(view, R.id.login_btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn_submitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ied_phone = null;
    target.ied_password = null;
    target.btn_forget_password = null;
    target.cb_store_user_name = null;
    target.btn_submit = null;

    // The listeners are removed so the views no longer hold references back to the fragment
    // through the anonymous listeners.
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
