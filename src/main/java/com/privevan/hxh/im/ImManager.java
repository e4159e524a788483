/*
 * Wraps the Tencent IM SDK as static helpers. init configures the SDK with a fixed app id. login
 * builds a fresh user configuration, signs in with the identity and signature cached under
 * "userInfo", and on success registers a device push token. The status listener in that
 * configuration handles forced logout by toasting and opening the login route after three seconds.
 * An expired signature first retries login and does the same only if that retry fails. Other
 * helpers push the cached nickname and avatar to the IM profile and add up unread counts across
 * conversations.
 */
package com.privevan.hxh.im;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.toast.ToastHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;

import java.util.List;

public class ImManager {

    /**
     * True when the SDK reports a non-blank current login user; an empty or whitespace-only id
     * counts as logged out.
     */
    public static  boolean isLoggedIn() {
        return !StringUtils.isTrimEmpty(TIMManager.getInstance().getLoginUser());
    }


    /**
     * Console logging is on at WARN and above, and crash reporting is off.
     */
    public static void init(Context context) {
        //初始化IMSDK
        TIMSdkConfig config = new TIMSdkConfig(1400078431);
        config.enableCrashReport(false)
                .enableLogPrint(true) //开启控制台打印日志
                .setLogLevel(TIMLogLevel.WARN);
        TIMManager.getInstance().init(context, config);
    }

    /**
     * Each call builds a new configuration and installs it in place of the previous one; login
     * calls this first, so the listener is in place before sign-in.
     */
    public static void setupUserConfig() {

        TIMUserConfig timUserConfig = new TIMUserConfig();

        // 设置用户状态变化回调
        timUserConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // The 3000 ms delay leaves the toast on screen before the login route opens over
                // the current top activity.
                ToastHelper.createToastView("您已被迫下线，请重新登录");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        RouteHelper.getLoginPostcard().navigation(ActivityUtils.getTopActivity());
                    }
                }, 3000);

            }

            @Override
            public void onUserSigExpired() {
                //使用新的userSig登录
                login(new TIMCallBack() {

                    @Override
                    public void onError(int code, String msg) {
                        ToastHelper.createToastView("您已被迫下线，请重新登录");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RouteHelper.getLoginPostcard().navigation(ActivityUtils.getTopActivity());
                            }
                        }, 3000);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });

        // Enables local message storage and automatic read reports, wrapping the base config that
        // carries the status listener.
        TIMUserConfigMsgExt userConfigMsgExt = new TIMUserConfigMsgExt(timUserConfig)
                .enableStorage(true)
                .enableAutoReport(true);

        // Each later init receives the config returned by the one before it, and only the last
        // result is installed.
        RefreshEvent.getInstance().init(userConfigMsgExt);
        TIMUserConfig userConfig = FriendshipEvent.getInstance().init(userConfigMsgExt);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);

        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * callBack may be null and only relays the SDK result; if no user is cached, a toast is shown
     * and callBack is never invoked.
     */
    public static void login(final TIMCallBack callBack) {
        //基础配置
        setupUserConfig();

        // A null result means no user info is cached, which leads to the else branch.
        UserEntity userEntity = DataStore.getInstance().getObject("userInfo", UserEntity.class);
        if (userEntity != null) {
            LoginBusiness.loginIm(userEntity.timIdentify, userEntity.userSign, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    if (callBack != null)
                        callBack.onError(i, s);
                }

                @Override
                public void onSuccess() {
                    if (callBack != null)
                        callBack.onSuccess();

                    //注册离线推送Token
                    ImManager.registerOfflinePushToken();
                }
            });
        } else {
            ToastHelper.createToastView("系统异常，请彻底退出应用后重新操作");
        }
    }

    /**
     * Chooses a push token by device brand and sends it only when that brand's stored token is
     * non-blank; otherwise nothing is registered.
     */
    public static void registerOfflinePushToken() {

        TIMOfflinePushToken token = null;
        String brand = Build.MANUFACTURER;
        // The first two branches compare the manufacturer string exactly and case-sensitively; the
        // third asks the push SDK's brand helper.
        if (brand.equals("Xiaomi")) {
            //小米Token名称
            String miPushTokenName = DataStore.getInstance().getString("mi_push_token");
            if (!StringUtils.isTrimEmpty(miPushTokenName)) {
                token = new TIMOfflinePushToken(3576L, "");
            }
        } else if (brand.equals("HUAWEI")) {

            //华为Token名称
            String hwPushTokenName = DataStore.getInstance().getString("hw_push_token");
            if (!StringUtils.isTrimEmpty(hwPushTokenName)) {
                token = new TIMOfflinePushToken(3511L, hwPushTokenName);
            }
        } else if (MzSystemUtils.isBrandMeizu()) {
            //魅Token名称
            String mzPushTokenName = DataStore.getInstance().getString("mz_push_token");
            if (!StringUtils.isTrimEmpty(mzPushTokenName)) {
                token = new TIMOfflinePushToken(3655L, "");
            }
        }
        if (token != null) {
            // A null callback means the registration result is not reported.
            TIMManager.getInstance().setOfflinePushToken(token, null);
        }
    }

    /**
     * A null user does nothing; otherwise it sends the nickname and avatar URL, and the outcome is
     * only logged.
     */
    public static void updateProfile(UserEntity userEntity) {
        if (userEntity != null) {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            param.setNickname(userEntity.nickName);
            param.setFaceUrl(userEntity.imgUrl);
            TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Logger.d("修改用户资料失败：i = " + i + " , s = " + s);
                }

                @Override
                public void onSuccess() {
                    Logger.d("修改用户资料成功");
                }
            });
        }
    }


    /**
     * Returns 0 when the list is null or empty; e.g. conversations with 2 and 5 unread give 7.
     */
    public static int getUnreadMessageCount(){
        List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        int unreadCount = 0;
        if (conversationList != null) {
            for (TIMConversation conversation : conversationList) {
                TIMConversationExt conversationExt = new TIMConversationExt(conversation);
                unreadCount += conversationExt.getUnreadMessageNum();
            }
        }
        return unreadCount;
    }
}
