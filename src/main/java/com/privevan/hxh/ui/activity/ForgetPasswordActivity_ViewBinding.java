/*
 * Binds ForgetPasswordActivity's six view fields from the source view and sends each of the three
 * button clicks to the matching activity handler. The button views are also kept in this object's
 * own fields, so unbind can detach their listeners after nulling the activity's fields. unbind
 * works only once, because the cleared target makes a second call throw.
 */
package com.privevan.hxh.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.IconEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept here so unbind can still reach the send button after target.btn_send_sms has been nulled.
   */
  private View sendSmsView;

  private View rememberPasswordView;

  private View submitView;

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // Reused for each button lookup. It is read into the field before it is overwritten by the
    // next lookup.
    View view;
    target.ied_phone = Utils.findRequiredViewAsType(source, R.id.fog_pass_ied_phone, "field 'ied_phone'", IconEditText.class);
    target.ied_sms = Utils.findRequiredViewAsType(source, R.id.fog_pass_ied_sms, "field 'ied_sms'", IconEditText.class);
    // One lookup serves both the field and the click listener. The description names both so a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.fog_pass_btn_send_sms, "field 'btn_send_sms' and method 'onBtn_send_smsClicked'");
    target.btn_send_sms = Utils.castView(view, R.id.fog_pass_btn_send_sms, "field 'btn_send_sms'", Button.class);
    sendSmsView = view;
    // ButterKnife's debouncing listener ignores a second click that comes in before the main
    // thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn_send_smsClicked();
      }
    });
    target.ied_password = Utils.findRequiredViewAsType(source, R.id.fog_pass_ied_password, "field 'ied_password'", IconEditText.class);
    view = Utils.findRequiredView(source, R.id.fog_pass_btn_remenber_password, "field 'btn_remenber_password' and method 'onBtn_remenber_passwordClicked'");
    target.btn_remenber_password = Utils.castView(view, R.id.fog_pass_btn_remenber_password, "field 'btn_remenber_password'", Button.class);
    rememberPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn_remenber_passwordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fog_pass_btn_submit, "field 'btn_submit' and method 'onBtn_submitClicked'");
    target.btn_submit = Utils.castView(view, R.id.fog_pass_btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn_submitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ied_phone = null;
    target.ied_sms = null;
    target.btn_send_sms = null;
    target.ied_password = null;
    target.btn_remenber_password = null;
    target.btn_submit = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the captured target.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    rememberPasswordView.setOnClickListener(null);
    rememberPasswordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
