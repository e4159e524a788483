/*
 * Exposes a logout call to Weex JS. It removes the cached user info, answers the callback with
 * success, then opens the login route and finishes the current top activity.
 */
package com.privevan.hxh.weex.module;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.weex.BaseWeexMoudle;
import com.privevan.hxh.weex.entity.WXJSCallbackEntity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

/**
 * Describe: 账户相关
 */
public class AccountModule extends BaseWeexMoudle{

    /**
     * 退出登录
     */
    @JSMethod(uiThread = true)
    public void logout(JSCallback callback) {
        DataStore.getInstance().removeObject("userInfo");
        callback.invoke(WXJSCallbackEntity.success("","退出登录成功"));
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and drops the existing
        // back stack, so logged-in pages cannot be returned to.
        RouteHelper.getLoginPostcard().withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(mWXSDKInstance.getContext());
        ActivityUtils.getTopActivity().finish();
    }
}
