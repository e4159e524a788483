/*
 * On process start it sets up logging, the utilcode app reference, routing, IM and the Weex
 * engine, in that order. Routing is set up by writing ARouter's preference cache first, so that
 * ARouter.init picks up the four table classes listed here. The Weex engine gets HTTP, image and
 * tracking adapters and a navigator, then the modules and the component that pages can call by
 * name.
 */
package com.privevan.hxh.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.im.ImManager;
import com.privevan.hxh.weex.adapter.ActivityNavBarSetter;
import com.privevan.hxh.weex.adapter.NoopUserTrackAdapter;
import com.privevan.hxh.weex.adapter.OkHttpAdapter;
import com.privevan.hxh.weex.adapter.PicassoImageLoaderAdapter;
import com.privevan.hxh.weex.component.WXRatingBar;
import com.privevan.hxh.weex.module.AccountModule;
import com.privevan.hxh.weex.module.AddressPickerModule;
import com.privevan.hxh.weex.module.IMModule;
import com.privevan.hxh.weex.module.NativeModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用入口：初始化日志、工具库、路由、IM 和 Weex
 */
public class HxhApplication extends Application {

    /**
     * 路由表类名，写入 ARouter 的路由缓存，init 读取缓存而不扫描 dex
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Utils.init has to come before initRouter, because the AppUtils calls there come from the
        // same library and need the app reference that Utils.init sets.
        Utils.init(this);
        initRouter();
        ImManager.init(this);
        initWeex();
    }

    private void initRouter() {
        // The current version name and code are stored next to the table set on every start. That
        // makes the cache look current to ARouter, so it uses exactly this set. commit() writes
        // synchronously, so the cache is in place before ARouter.init reads it.
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                .putString(Consts.LAST_VERSION_NAME, AppUtils.getAppVersionName())
                .putInt(Consts.LAST_VERSION_CODE, AppUtils.getAppVersionCode())
                .commit();
        ARouter.init(this);
    }

    private void initWeex() {
        // initialize runs before the register calls below, with the HTTP, image and tracking
        // adapters set in its config.
        WXSDKEngine.initialize(this, new InitConfig.Builder()
                .setHttpAdapter(new OkHttpAdapter())
                .setImgAdapter(new PicassoImageLoaderAdapter())
                .setUtAdapter(new NoopUserTrackAdapter())
                .build());
        WXSDKEngine.setActivityNavBarSetter(new ActivityNavBarSetter());
        // These names are the ones page scripts use to require the modules. "ratingBar" is the tag
        // pages use for the component.
        WXSDKEngine.registerModule("account", AccountModule.class);
        WXSDKEngine.registerModule("native", NativeModule.class);
        WXSDKEngine.registerModule("im", IMModule.class);
        WXSDKEngine.registerModule("addressPicker", AddressPickerModule.class);
        WXSDKEngine.registerComponent("ratingBar", WXRatingBar.class);
    }
}
