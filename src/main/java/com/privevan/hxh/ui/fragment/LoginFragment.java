/*
 * Login screen. It prefills the phone field with the last stored username and checks phone and
 * password locally on submit. It then logs in through the user service while the LoginActivity
 * shows a non-cancelable loading dialog. On success it binds the push client id, stores the user
 * and username, and logs into the IM SDK. Only when IM login succeeds does it close the dialog and
 * route to the page the server named, clearing the task. Each failure closes the dialog and shows
 * a toast.
 */
package com.privevan.hxh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.app.R;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.im.ImManager;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.define.IUserService;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.ui.core.BaseFragment;
import com.privevan.hxh.view.IconEditText;
import com.tencent.imsdk.TIMCallBack;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.login_ied_phone)
    IconEditText ied_phone;
    @BindView(R.id.login_ied_password)
    IconEditText ied_password;
    @BindView(R.id.login_btn_forget_password)
    Button btn_forget_password;
    @BindView(R.id.cb_store_user_name)
    CheckBox cb_store_user_name;
    @BindView(R.id.login_btn_submit)
    Button btn_submit;
    /**
     * Set by ARouter.inject in onCreate. It is used by submit and by bindPushClient.
     */
    @Autowired(name = "/service/user")
    IUserService userService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any click, so userService is set when submit is first pressed.
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        // The Unbinder is kept so BaseFragment.onDestroyView can release the bound views and
        // listeners.
        unbinder = ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    public void initViews() {
        ied_phone.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.phone));
        ied_phone.et_input.setHint("请输入您的手机号码");
        ied_phone.et_input.setInputType(InputType.TYPE_CLASS_PHONE);
        //自动读取本地配置的用户名填充输入框
        String username = DataStore.getInstance().getString("username_history");
        ied_phone.et_input.setText(username);
        ied_password.iv_icon.setImageDrawable(getResources().getDrawable(R.drawable.password));
        ied_password.et_input.setHint("请输入您的密码");
        ied_password.et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick(R.id.login_btn_forget_password)
    public void onBtn_forget_passwordClicked() {
        RouteHelper.buildPostcard("/activity/forgetPwd").navigation(getActivity());
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        RouteHelper.buildPostcard("/activity/register").navigation(getActivity());
    }

    @OnClick(R.id.login_btn_submit)
    public synchronized void onBtn_submitClicked() {
        KeyboardUtils.hideSoftInput(getActivity()); //隐藏软键盘
        String phoneNumber = ied_phone.et_input.getText().toString().trim();
        // Only the length is checked: exactly 11 characters after trimming. For example, "138 0000
        // 0000" keeps its inner spaces, has 13 characters, and is rejected.
        if (phoneNumber.length() != 11) {
            ToastHelper.createToastView("请输入正确的手机号码");
            return;
        }
        String password = ied_password.et_input.getText().toString().trim();
        if (password.isEmpty()) {
            ToastHelper.createToastView("请输入您的密码");
            return;
        }
        // Both bounds are inclusive: 6 and 12 characters pass, while 5 or 13 fail. Leading and
        // trailing spaces are removed before counting.
        if (password.length() < 6 || password.length() > 12) {
            ToastHelper.createToastView("密码长度必须在6到12位之间");
            return;
        }
        //用户登录
        ((LoginActivity) getActivity()).showLoading(false);
        // Every path in the callbacks below closes the non-cancelable dialog shown just above:
        // server failure, IM failure and IM success.
        userService.login(phoneNumber, password, loginCallback, loginErrorCallback);
    }

    /**
     * Runs after the server login succeeds. The push binding and the stored data are written
     * before IM login. If IM login then fails, only userInfo is removed, while the username
     * history and the push binding request stay.
     */
    private final ResultCallback<UserEntity> loginCallback = (user) -> {
        Logger.d("登录成功");
        //绑定推送ClientId
        bindPushClient(user.userId);
        DataStore dataStore = DataStore.getInstance();
        dataStore.putObject("userInfo", user); //保存用户数据
        // Saved only after the server accepts the login. This is the value initViews reads back
        // the next time the screen opens.
        dataStore.putString("username_history", ied_phone.et_input.getText().toString().trim());
        //IM登录回调，成功后跳转到指定页面
        TIMCallBack imCallback = new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ((LoginActivity) getActivity()).closeLoading();
                //登录失败，清除持久的用户账号数据
                dataStore.removeObject("userInfo");
                Logger.e("IM登录失败， i = " + i + ", s = " + s);
                ToastHelper.createToastView("连接IM服务器失败，原因:" + s);
            }

            @Override
            public void onSuccess() {
                //登录成功，关闭LoginActivity的等待动画
                ((LoginActivity) getActivity()).closeLoading();
                //登录成功，更新用户信息
                ImManager.updateProfile(user);
                //跳转到服务端指定的页面
                if (StringUtils.isTrimEmpty(user.indexPage)) {
                    // An empty or whitespace-only indexPage leaves the user on the login screen,
                    // with the dialog already closed.
                    ToastHelper.createToastView("服务端返回数据异常， indexpage为空");
                } else {
                    // The route comes from the server's user data. NEW_TASK together with
                    // CLEAR_TASK clears the current task, so back does not return to login.
                    RouteHelper.buildPostcard(user.indexPage)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(getActivity());
                }
            }
        };
        //开始进行IM登录
        Logger.d("登录IM系统");
        // The dialog stays open until one of imCallback's two methods runs.
        ImManager.login(imCallback);
    };
    /**
     * Runs when the server login fails. The message from the service is shown as it is, and the
     * code and local flag are only logged.
     */
    private final ErrorCallback loginErrorCallback = (resCode, msg, islocal) -> {
        //登录失败，关闭LoginActivity的等待动画
        ((LoginActivity) getActivity()).closeLoading();
        //登陆失败
        ToastHelper.createToastView(msg);
        Logger.d("登录失败： code = %s, msg = %s, isLocal = %s", resCode + "", msg, String.valueOf(islocal));
    };

    /**
     * 绑定推送ClientId的回调
     */
    private final ResultCallback<Object> bindClientCallback = (r) -> {
        // The push binding outcome is only logged. Login does not wait for it, since
        // bindPushClient fires the request and returns.
        Logger.d("绑定个推ClientId成功");
    };
    private final ErrorCallback bindClientErrorCallback = (code, msg, isLocal) -> {
        Logger.d("绑定个推ClientId成功失败： code = %s, msg = %s, isLocal = %s", code + "", msg, String.valueOf(isLocal));
    };

    /**
     * Sends no request when no push client id is stored or the stored one is blank.
     */
    private void bindPushClient(int userId) {
        String clientId = DataStore.getInstance().getString("xg_push_client_id");
        if (!StringUtils.isTrimEmpty(clientId)) {
            userService.bindDevice(userId, clientId,
                    bindClientCallback,
                    bindClientErrorCallback);
        }
    }

}
