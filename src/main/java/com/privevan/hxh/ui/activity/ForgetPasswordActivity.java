/*
 * Password-reset screen. The user enters a phone number, requests an SMS code, then submits the
 * code and a new password through the injected IUserService. Each request button is disabled while
 * its request is running and is re-enabled by its error callback; a successful submit closes the
 * screen. After a code is sent, a Handler ticks once a second on the thread that built the
 * activity. Each tick lowers countdown and shows the remaining seconds on the send button, until
 * the count runs out and the button is enabled again. onDestroy drops any pending ticks.
 */
package com.privevan.hxh.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.vo.SendSmsCodeVo;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.define.IUserService;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.ui.core.BaseActivity;
import com.privevan.hxh.view.IconEditText;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.fog_pass_ied_phone)
    IconEditText ied_phone;
    @BindView(R.id.fog_pass_ied_sms)
    IconEditText ied_sms;
    @BindView(R.id.fog_pass_btn_send_sms)
    Button btn_send_sms;
    @BindView(R.id.fog_pass_ied_password)
    IconEditText ied_password;
    @BindView(R.id.fog_pass_btn_remenber_password)
    Button btn_remenber_password;
    @BindView(R.id.fog_pass_btn_submit)
    Button btn_submit;

    /**
     * Set by ARouter.inject in onCreate. The click handlers rely on it being non-null.
     */
    IUserService userService;

    //发送短信回调
    private final ResultCallback<SendSmsCodeVo> sendSmsCallback = new ResultCallback<SendSmsCodeVo>() {
        // Starts the countdown from the seconds returned by the server. The send button stays
        // disabled, because only the error callback or the end of the countdown enables it.
        @Override
        public void onResult(SendSmsCodeVo result) {
            Logger.d("发送验证码成功");
            ToastHelper.createToastView("发送验证码成功");
            //等待计时
            countdown = result.countdown;
            btn_send_sms.setText(countdown + "秒");
            handler.sendEmptyMessageDelayed(HANDER_COUNTDOWN, HANDER_COUNTDOWN_DELAY);
        }
    };

    //发送短信失败回调
    private final ErrorCallback sendSmsErrorCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg, boolean isLocal) {
            // Re-enabled so the user can retry; a failure starts no countdown.
            btn_send_sms.setEnabled(true);
            Logger.d("发送验证码失败： code = %s, msg = %s, isLocal = %s", code + "", msg, String.valueOf(isLocal));
            ToastHelper.createToastView(msg);
        }
    };

    //修改密码回调
    private final ResultCallback<Object> submitCallback = new ResultCallback<Object>() {
        @Override
        public void onResult(Object result) {
            Logger.d("修改密码成功");
            ToastHelper.createToastView("修改密码成功");
            // Closes the reset screen and returns to whatever screen opened it.
            finish();
        }
    };

    //修改密码失败回调
    private final ErrorCallback submitErrorCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg, boolean isLocal) {
            // Re-enabled so corrected input can be submitted again.
            btn_submit.setEnabled(true);
            Logger.d("修改密码失败： code = %s, msg = %s, isLocal = %s", code + "", msg, String.valueOf(isLocal));
            ToastHelper.createToastView(msg);
        }
    };

    //倒计时剩余秒数
    private Integer countdown = 0;
    /**
     * Message "what" value for a countdown tick. The delay below is in milliseconds, giving one
     * tick per second.
     */
    private static final int HANDER_COUNTDOWN = 1;
    private static final int HANDER_COUNTDOWN_DELAY = 1000;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Example: countdown 2. The first tick makes it 1, shows "1秒" and schedules another
            // tick. The next tick makes it 0, enables the button and shows "重新发送". If the server
            // returns 0 or less, the first tick already goes below 1 and enables the button at
            // once. Returning true marks the message as handled.
            --countdown;
            if (countdown > 0) {
                btn_send_sms.setText(countdown + "秒");
                handler.sendEmptyMessageDelayed(HANDER_COUNTDOWN, HANDER_COUNTDOWN_DELAY);
            } else {
                btn_send_sms.setEnabled(true);
                btn_send_sms.setText("重新发送");
            }
            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Injection runs after binding and before any click can arrive, so userService is ready
        // for both handlers.
        ARouter.getInstance().inject(this);

        initInputViews();
    }

    private void initInputViews() {
        ied_phone.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.phone));
        ied_phone.et_input.setHint("请输入您的手机号码");
        // Opens the phone keypad. The length check on send still does the validation.
        ied_phone.et_input.setInputType(InputType.TYPE_CLASS_PHONE);
        ied_phone.et_input.setSingleLine();

        ied_sms.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.sms));
        ied_sms.et_input.setHint("请输入验证码");
        ied_sms.et_input.setInputType(InputType.TYPE_CLASS_NUMBER);

        ied_password.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.password));
        ied_password.et_input.setHint("请输入新密码");
        // TEXT plus the PASSWORD variation masks the typed characters.
        ied_password.et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so no tick touches btn_send_sms after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.fog_pass_btn_send_sms)
    public synchronized void onBtn_send_smsClicked() {
        // While a request is running or the countdown is active, the button is disabled, so extra
        // clicks do nothing here.
        if (btn_send_sms.isEnabled()) {
            String phone = ied_phone.et_input.getText().toString().trim();
            // Only the trimmed length is checked. Any 11 characters pass, and 10 or 12 are
            // rejected.
            if (phone.length() != 11) {
                ToastHelper.createToastView("请输入正确的手机号码");
                return;
            }
            // Disabled before the request goes out, so repeated taps cannot send a second code.
            btn_send_sms.setEnabled(false);
            userService.sendVerifyCode(phone, "0", sendSmsCallback, sendSmsErrorCallback);
        }
    }

    @OnClick(R.id.fog_pass_btn_remenber_password)
    public void onBtn_remenber_passwordClicked() {
        // Closes the screen without sending any request.
        finish();
    }

    @OnClick(R.id.fog_pass_btn_submit)
    public synchronized void onBtn_submitClicked() {
        // Checks run in order: phone length, non-empty code, non-empty password, then password
        // length 6 to 12 inclusive. The first failure shows a toast and returns with the button
        // still enabled. Example: a 5-character password is rejected, while 6 or 12 characters
        // pass.
        if(btn_submit.isEnabled()){
            //判断手机号码
            String phone = ied_phone.et_input.getText().toString().trim();
            if (phone.length() != 11) {
                ToastHelper.createToastView("请输入正确的手机号码");
                return;
            }
            //判断验证码
            String verifyCode = ied_sms.et_input.getText().toString().trim();
            if (verifyCode.isEmpty()) {
                ToastHelper.createToastView("请输入短信验证码");
                return;
            }
            //判断密码
            String password = ied_password.et_input.getText().toString().trim();
            if (password.isEmpty()) {
                ToastHelper.createToastView("请输入密码");
                return;
            }
            if (password.length() < 6 ||
                    password.length() > 12) {
                ToastHelper.createToastView("密码长度必须在6到12位之间");
                return;
            }

            btn_submit.setEnabled(false);
            // The arguments go in the order phone, password, verifyCode, which is not the order of
            // the input fields.
            userService.changePassword(phone, password, verifyCode, submitCallback, submitErrorCallback);
        }
    }

}
