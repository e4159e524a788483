package com.privevan.hxh.weex.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.weex.BaseWeexMoudle;
import com.taobao.weex.annotation.JSMethod;

import java.util.List;

/**
 * Describe: Native 原生跳转
 */
public class NativeModule extends BaseWeexMoudle{
    /**
     * 打开 Arouter
     */
    @JSMethod(uiThread = true)
    public void openArouter(String url) {
        // A null postcard means nothing happens, and nothing is reported back to JS.
        Postcard postcard = RouteHelper.buildPostcard(url);
        if(postcard != null){
            // The top activity is passed here, not the Weex context. The callbacks below only log.
            postcard.navigation(ActivityUtils.getTopActivity(), new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    Logger.d( "onFound : "+postcard.toString());
                }

                @Override
                public void onLost(Postcard postcard) {
                    Logger.e( "onLost : "+postcard.toString());
                }

                @Override
                public void onArrival(Postcard postcard) {
                    Logger.e("onArrival : "+postcard.toString());
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    Logger.e("onInterrupt : "+postcard.toString());
                }
            });
        }
    }

    /**
     * 打开 web地址
     */
    @JSMethod(uiThread = true)
    public void openURL(String url) {
        if(!TextUtils.isEmpty(url)){
            // URLs with the app's own scheme go through routing. Everything else goes out as an
            // ACTION_VIEW intent, logged when no app handles it. Null or empty URLs are ignored.
            if(url.startsWith(RouteHelper.getScheme())){//app 内部跳转
                openArouter(url);
            }else{
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    mWXSDKInstance.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.e(e, "openURL : " + url);
                }
            }
        }
    }

    /**
     * 回到根页面
     */
    @JSMethod(uiThread = true)
    public void popToRoot() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        int size = activityList.size();
        // utilcode lists the top page first, so the last index is kept. A list of zero or one
        // activity finishes nothing.
        for(int i = size-2;i>=0;i--){//除了最底层的页面
            activityList.get(i).finish();
        }
    }

    /**
     * 提示
     * @param message : 文字
     * @param interval ：提示共停留的时间：秒
     */
    @JSMethod(uiThread = true)
    public void toast(String message, float interval) {
        // Seconds are converted to milliseconds, so 1.5 becomes 1500. Any fraction of a
        // millisecond is truncated.
        ToastHelper.showToastView(message,(int)(interval*1000));
    }
}
