/*
 * Registration screen. The user enters a phone number, asks for an SMS code, and submits phone,
 * code and password through the user service. Sending a code disables its button until the server
 * replies. On success a Handler shows the returned number of seconds on the button and counts it
 * down once per second, then enables it again as a resend button. Submit disables itself while its
 * request runs: success finishes the host activity, and failure enables the button again.
 */
package com.privevan.hxh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.vo.SendSmsCodeVo;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.define.IUserService;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.ui.activity.WebviewActivity;
import com.privevan.hxh.ui.core.BaseFragment;
import com.privevan.hxh.view.IconEditText;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.register_ied_phone)
    IconEditText ied_phone;
    @BindView(R.id.register_ied_sms)
    IconEditText ied_sms;
    @BindView(R.id.register_btn_send_sms)
    Button btn_send_sms;
    @BindView(R.id.register_ied_password)
    IconEditText ied_password;
    @BindView(R.id.lly_license)
    LinearLayout lly_license;
    @BindView(R.id.register_btn_submit)
    Button btn_submit;
    @Autowired(name = "/service/user")
    IUserService userService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown tick so handleMessage doesn't change the button after its
        // view is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    private void initViews() {
        ied_phone.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.phone));
        ied_phone.et_input.setHint("请输入您的手机号码");
        ied_phone.et_input.setInputType(InputType.TYPE_CLASS_PHONE);
        ied_phone.et_input.setSingleLine();
        ied_sms.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.sms));
        ied_sms.et_input.setHint("请输入验证码");
        ied_sms.et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        ied_password.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.password));
        ied_password.et_input.setHint("请输入密码");
        ied_password.et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick(R.id.register_btn_send_sms)
    public synchronized void onBtn_send_smsClicked() {
        // Returns while a code request or its countdown is in progress, the span in which the
        // button is disabled.
        if (!btn_send_sms.isEnabled()) return;
        String phone = ied_phone.et_input.getText().toString().trim();
        // Same 11-character check as login. Nothing else about the number is checked here.
        if (phone.length() != 11) {
            ToastHelper.createToastView("请输入正确的手机号码");
            return;
        }
        //发送验证码
        btn_send_sms.setEnabled(false);
        // The button stays disabled until the countdown in sendSmsCallback ends or
        // sendSmsErrorCallback enables it.
        userService.sendVerifyCode(phone, "0", sendSmsCallback, sendSmsErrorCallback);
    }

    @OnClick(R.id.register_btn_have_account)
    public void onBtn_have_accountClick() {
        getActivity().finish();
    }

    @OnClick(R.id.register_btn_submit)
    public synchronized void onBtn_submitClicked() {
        KeyboardUtils.hideSoftInput(getActivity()); //隐藏软键盘
        // The button is disabled while a registration request is pending, so repeat clicks return
        // here. The keyboard is hidden even then.
        if (!btn_submit.isEnabled()) {
            return;
        }
        String phone = ied_phone.et_input.getText().toString().trim();
        if (phone.length() != 11) {
            ToastHelper.createToastView("请输入正确的手机号码");
            return;
        }
        String verify_code = ied_sms.et_input.getText().toString().trim();
        if (verify_code.isEmpty()) {
            ToastHelper.createToastView("请输入短信验证码");
            return;
        }
        String password = ied_password.et_input.getText().toString().trim();
        if (password.isEmpty()) {
            ToastHelper.createToastView("请输入密码");
            return;
        }
        // Same inclusive 6-to-12 length rule as login, counted after trimming.
        if (password.length() < 6 || password.length() > 12) {
            ToastHelper.createToastView("密码长度必须在6到12位之间");
            return;
        }
        //提交注册信息
        btn_submit.setEnabled(false);
        // registerErrorCallback enables the button again. On success it stays disabled, because
        // the activity finishes.
        userService.register(phone, password, verify_code, registerCallback, registerErrorCallback);
    }

    @OnClick(R.id.lly_license)
    public void onViewClicked() {
        //条款与约定协议URL地址
        String url = "https://m.app.example/agreement/user-agreement.html";
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        // The URL is passed Base64-encoded with the DEFAULT flag, which wraps lines and ends with
        // a newline. The receiving activity has to decode it before use.
        String name_url = Base64.encodeToString(url.getBytes(), Base64.DEFAULT);
        intent.putExtra("url", name_url);
        intent.putExtra("pageName", "用户注册协议");
        startActivity(intent);
    }

    //----------------------------------------------------发送验证码
    private final ResultCallback<SendSmsCodeVo> sendSmsCallback = (vo) -> {
        // Starts the countdown from the server's value. With 60, "60秒" shows at once and the first
        // tick a second later shows "59秒". The 60th tick reaches 0 and enables the button about 60
        // seconds after the reply.
        Logger.d("发送验证码成功");
        ToastHelper.createToastView("验证码发送成功");
        //赋值倒计时时间
        countdown = vo.countdown;
        btn_send_sms.setText(String.valueOf(this.countdown) + "秒");
        // The handler doesn't check the what value, so every message it receives counts as one
        // tick.
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000);
    };
    private final ErrorCallback sendSmsErrorCallback = (resCode, msg, islocal) -> {
        // Enabled right away on failure, so the user can request a code again without waiting.
        btn_send_sms.setEnabled(true);
        Logger.d("发送验证码失败： code = %s, msg = %s, isLocal = %s", resCode + "", msg, String.valueOf(islocal));
        ToastHelper.createToastView(msg);
    };
    //----------------------------------------------------发送验证码

    //----------------------------------------------------注册
    private final ResultCallback<Object> registerCallback = (r) -> {
        // Closes the host activity, and this fragment with it. The submit button is not enabled
        // again.
        ToastHelper.createToastView("注册成功");
        getActivity().finish();
    };
    private final ErrorCallback registerErrorCallback = (resCode, msg, islocal) -> {
        btn_submit.setEnabled(true);
        Logger.d("注册失败： code = %s, msg = %s, isLocal = %s", resCode + "", msg, String.valueOf(islocal));
        ToastHelper.createToastView(msg);
    };
    //----------------------------------------------------注册


    private Integer countdown = 0;
    /**
     * 按钮计时器
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        // The Handler was built without a Looper argument, so ticks run on the thread that created
        // the fragment. Each call is one tick, posted a second earlier by sendSmsCallback or by
        // the previous tick.
        @Override
        public boolean handleMessage(Message msg) {
            // The value drops before it is tested, so a server countdown of 1, 0 or less still
            // keeps the button disabled for one tick before it is enabled.
            countdown--;
            if (countdown > 0) {
                btn_send_sms.setText(String.valueOf(countdown) + "秒");
                // Each tick schedules the next one, so the chain goes on until countdown reaches 0
                // or onDestroyView removes the pending tick.
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                //重置按钮状态
                btn_send_sms.setEnabled(true);
                btn_send_sms.setText("重新发送");
            }
            // Returning true marks the message as handled, so Handler's own handleMessage is not
            // also called.
            return true;
        }
    });
}
