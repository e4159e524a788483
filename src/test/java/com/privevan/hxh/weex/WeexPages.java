package com.privevan.hxh.weex;

import android.app.Activity;
import android.app.Dialog;

import com.privevan.hxh.TestSupport;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.ui.activity.WelcomeActivity;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.tencent.imsdk.TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Opens Weex pages the way the app does and reads what reached them. */
final class WeexPages {

    /** A backend user starts the app: token login, IM login, then its index page, rendered. */
    static WeexActivity openIndexPage() {
        TestSupport.grantPermissions();
        TIMManager.getInstance().reset();
        UserEntity user = new UserEntity();
        user.token = TestSupport.BACKEND.addUser("13900000001", "abc12345");
        DataStore.getInstance().putObject("userInfo", user);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WeexActivity page = TestSupport.follow(WeexActivity.class);
        welcome.pause().stop().destroy(); // the host destroys the launcher it finished
        TestSupport.idleUntil(() -> instance(page).getTemplate() != null);
        return page;
    }

    /** The navigator opens a page from its JSON parameters. */
    static WeexActivity push(String params) {
        WXSDKManager.getInstance().getActivityNavBarSetter().push(params);
        return TestSupport.follow(WeexActivity.class);
    }

    static WXSDKInstance instance(Activity page) {
        return ReflectionHelpers.getField(page, "weexInstance");
    }

    static boolean loading(Activity page) {
        Dialog loading = ReflectionHelpers.getField(page, "loading");
        return loading != null && loading.isShowing();
    }

    static WXSDKInstance.FiredEvent lastEvent(Activity page) {
        List<WXSDKInstance.FiredEvent> events = instance(page).getFiredEvents();
        return events.get(events.size() - 1);
    }
}
