/*
 * Turns a route string into an ARouter Postcard, or returns null when it cannot be routed. The two
 * fixed postcards are for the login and conversation screens.
 */
package com.privevan.hxh.arouter.nav;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;

/**
 * 路由：接受路由路径（/group/name）或本 app scheme 的完整 URI，其它地址不能路由，返回 null
 */
public class RouteHelper {

    private static final String SCHEME = "hxh://";

    public static String getScheme() {
        return SCHEME;
    }

    public static Postcard buildPostcard(String url) {
        if (StringUtils.isTrimEmpty(url)) {
            return null;
        }
        // A bare path such as "/activity/login" goes straight to ARouter.
        if (url.startsWith("/")) {
            return ARouter.getInstance().build(url);
        }
        Uri uri = Uri.parse(url);
        if (url.startsWith(SCHEME) && !StringUtils.isTrimEmpty(uri.getPath())) {
            return ARouter.getInstance().build(uri);
        }
        return null;
    }

    public static Postcard getLoginPostcard() {
        return ARouter.getInstance().build("/activity/login");
    }

    public static Postcard getConversationPostcard() {
        return ARouter.getInstance().build("/activity/conversation");
    }
}
