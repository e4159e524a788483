/*
 * Carries out Weex navigator requests on the native Activity stack. push parses the JSON params
 * into a NavigatorEntity, packs it into an ARouter URI for the Weex page route, and navigates from
 * the top activity. pop finishes activities either down to a fixed one or a given number of
 * levels. The nav bar item and title calls are not handled here and all report false.
 */
package com.privevan.hxh.weex.adapter;

import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.weex.entity.NavigatorEntity;
import com.privevan.hxh.weex.entity.WeexPageEntity;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

/**
 * weex原生页面堆栈操作实现类
 */
public class ActivityNavBarSetter implements IActivityNavBarSetter {

    @Override
    public boolean push(String params) {
        Logger.d(params);
        NavigatorEntity pushEntity = JSON.parseObject(params, NavigatorEntity.class);
        // A null postcard means RouteHelper could not resolve the built URI, so push returns false
        // without navigating.
        Postcard postcard = RouteHelper.buildPostcard(navPushEntity2RouterString(pushEntity));
        if (postcard != null) {
            if (pushEntity.clearTop) {
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, leaving
                // the pushed page as the only one.
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            postcard.navigation(ActivityUtils.getTopActivity(), new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    Logger.d("onFound : " + postcard.toString());
                }

                @Override
                public void onLost(Postcard postcard) {
                    Logger.e("onLost : " + postcard.toString());
                }

                @Override
                public void onArrival(Postcard postcard) {
                    Logger.e("onArrival : " + postcard.toString());
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    Logger.e("onInterrupt : " + postcard.toString());
                }
            });

            // True only means navigation was started; arrival, loss or interruption are merely
            // logged by the callback above.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean pop(String params) {
        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
        NavigatorEntity popEntity = JSON.parseObject(params, NavigatorEntity.class);
        if (popEntity.popToRoot) {
            // popToRoot finishes every activity above the last entry of ActivityUtils' activity
            // list and keeps that entry itself, as the false flag asks.
            ActivityUtils.finishToActivity(ActivityUtils.getActivityList().get(ActivityUtils.getActivityList().size() - 1), false);
        } else {
            // Otherwise the top activity is finished popLevel times, e.g. 2 closes two pages; a
            // level of zero or less closes none, yet pop still returns true.
            for (int i = 0; i < popEntity.popLevel; i++) {
                ActivityUtils.getTopActivity().finish();
            }
        }

        return true;
    }

    @Override
    public boolean setNavBarRightItem(String params) {
        return false;
    }

    @Override
    public boolean clearNavBarRightItem(String params) {
        return false;
    }

    @Override
    public boolean setNavBarLeftItem(String params) {
        return false;
    }

    @Override
    public boolean clearNavBarLeftItem(String params) {
        return false;
    }

    @Override
    public boolean setNavBarMoreItem(String params) {
        return false;
    }

    @Override
    public boolean clearNavBarMoreItem(String params) {
        return false;
    }

    @Override
    public boolean setNavBarTitle(String params) {
        return false;
    }

    private String navPushEntity2RouterString(NavigatorEntity pushEntity) {
        // The page id falls back to pageName and then to "default": pageId " " with pageName
        // "detail" gives "detail", and both blank gives "default".
        String pageId = StringUtils.isTrimEmpty(pushEntity.pageId) ? pushEntity.pageName : pushEntity.pageId;
        pageId = StringUtils.isTrimEmpty(pageId) ? "default" : pageId;
        String pageName = pushEntity.pageName;
        WeexPageEntity pageEntity = new WeexPageEntity(pageId, pushEntity.url, pushEntity.jsonInitData, pushEntity.interceptNativeBack);
        // The WeexPageEntity travels as Base64 of its JSON in one query parameter named
        // weexPageEntity, the same name WeexActivity's injector reads from the Intent extras.
        String urlEncodeString = EncodeUtils.base64Encode2String(JSON.toJSONString(pageEntity).getBytes());

        StringBuilder stringBuilder = new StringBuilder(RouteHelper.getScheme());
        stringBuilder.append("router.example")
                .append("/weex/page")
                .append("?")
                .append("pageName")
                .append("=")
                .append(pageName)
                .append("&")
                .append("weexPageEntity")
                .append("=")
                .append(urlEncodeString);

        return stringBuilder.toString();
    }
}
