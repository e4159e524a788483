/*
 * Wires a RegisterFragment to views found under a source view. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that call the fragment's handler methods. The four clickable views are also kept here so that
 * unbind can remove their listeners. unbind may run only once per binding: it clears the
 * fragment's fields and listeners and drops the fragment reference.
 */
package com.privevan.hxh.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.IconEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  private RegisterFragment target;

  private View sendSmsView;

  private View submitView;

  private View licenseView;

  private View haveAccountView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each description string appears only in the exception Utils raises when the id is missing or
    // the view has the wrong type.
    target.ied_phone = Utils.findRequiredViewAsType(source, R.id.register_ied_phone, "field 'ied_phone'", IconEditText.class);
    target.ied_sms = Utils.findRequiredViewAsType(source, R.id.register_ied_sms, "field 'ied_sms'", IconEditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn_send_sms, "field 'btn_send_sms' and method 'onBtn_send_smsClicked'");
    target.btn_send_sms = Utils.castView(view, R.id.register_btn_send_sms, "field 'btn_send_sms'", Button.class);
    sendSmsView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has moved past the
    // first one, so a quick double tap on send sms calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn_send_smsClicked();
      }
    });
    target.ied_password = Utils.findRequiredViewAsType(source, R.id.register_ied_password, "field 'ied_password'", IconEditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "field 'btn_submit' and method 'onBtn_submitClicked'");
    target.btn_submit = Utils.castView(view, R.id.register_btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn_submitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_license, "field 'lly_license' and method 'onViewClicked'");
    target.lly_license = Utils.castView(view, R.id.lly_license, "field 'lly_license'", LinearLayout.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // This view has no field on the fragment, only a click handler, so unbind only clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.register_btn_have_account, "method 'onBtn_have_accountClick'");
    haveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtn_have_accountClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above instead
    // of clearing twice.
    this.target = null;

    target.ied_phone = null;
    target.ied_sms = null;
    target.btn_send_sms = null;
    target.ied_password = null;
    target.btn_submit = null;
    target.lly_license = null;

    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    haveAccountView.setOnClickListener(null);
    haveAccountView = null;
  }
}
