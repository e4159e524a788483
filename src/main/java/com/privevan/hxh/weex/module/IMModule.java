/*
 * Bridges Weex JS calls to the IM client. Each method first checks ImManager's login state. If not
 * logged in, it logs in and continues in onSuccess, and a login error goes to timLoginFailure for
 * a toast before the callback gets a failure with the error text. getUnReadMsgCount answers its
 * callback on every path. The navigation methods answer theirs only on the login path, then open
 * the conversation list or a C2C chat.
 */
package com.privevan.hxh.weex.module;

import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.im.ImManager;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.weex.BaseWeexMoudle;
import com.privevan.hxh.weex.entity.WXJSCallbackEntity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

/**
 * Describe: IM 相关
 */
public class IMModule extends BaseWeexMoudle {

    /**
     * 未读消息总数 int
     */
    @JSMethod(uiThread = true)
    public void getUnReadMsgCount(final JSCallback callback) {
        if (!ImManager.isLoggedIn()) {
            ImManager.login(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // The toast and any redirect to login happen before JS receives the failure
                    // result.
                    timLoginFailure(code,desc);
                    callback.invoke(WXJSCallbackEntity.failure(desc));
                }
                @Override
                public void onSuccess() {
                    // The unread count is read only once login has succeeded.
                    callback.invoke(WXJSCallbackEntity.success(ImManager.getUnreadMessageCount()));
                }
            });
        } else {
            // When already logged in, the callback is answered right away on the UI thread.
            callback.invoke(WXJSCallbackEntity.success(ImManager.getUnreadMessageCount()));
        }
    }

    /**
     * 打开 消息会话列表
     */
    @JSMethod(uiThread = true)
    public void openConversationList(final JSCallback callback) {
        if (!ImManager.isLoggedIn()) {//未登录 IM
            ImManager.login(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    timLoginFailure(code,desc);
                    callback.invoke(WXJSCallbackEntity.failure(desc));
                }

                @Override
                public void onSuccess() {
                    // JS gets its success result before the conversation screen is opened.
                    callback.invoke(WXJSCallbackEntity.success(null));
                    RouteHelper.getConversationPostcard().navigation(mWXSDKInstance.getContext());
                }
            });
        } else {
            // On this path the callback is not invoked, so JS receives no result.
            RouteHelper.getConversationPostcard().navigation(mWXSDKInstance.getContext());
        }
    }

    /**
     * 打开 某人的聊天消息
     */
    @JSMethod(uiThread = true)
    public void openChat(final String chatId, final JSCallback callback) {
        if (!ImManager.isLoggedIn()) {
            ImManager.login(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    timLoginFailure(code,desc);
                    callback.invoke(WXJSCallbackEntity.failure(desc));
                }
                @Override
                public void onSuccess() {
                    callback.invoke(WXJSCallbackEntity.success(null));
                    // chatId is used as the C2C peer identifier for the chat screen.
                    ChatActivity.navToChat(mWXSDKInstance.getContext(), chatId, TIMConversationType.C2C);
                }
            });
        } else {
            ChatActivity.navToChat(mWXSDKInstance.getContext(), chatId, TIMConversationType.C2C);
        }
    }

    /**
     * 打开 某人的聊天消息
     */
    @JSMethod(uiThread = true)
    public void openChatWithName(final String chatId, final String chatName, final JSCallback callback) {
        if (!ImManager.isLoggedIn()) {
            ImManager.login(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    timLoginFailure(code,desc);
                    callback.invoke(WXJSCallbackEntity.failure(desc));
                }
                @Override
                public void onSuccess() {
                    callback.invoke(WXJSCallbackEntity.success(null));
                    // Works the same as openChat, but also passes chatName to the chat screen.
                    ChatActivity.navToChat(mWXSDKInstance.getContext(), chatId, chatName, TIMConversationType.C2C);
                }
            });
        } else {
            ChatActivity.navToChat(mWXSDKInstance.getContext(), chatId, chatName, TIMConversationType.C2C);
        }
    }

    /**
     * 登录失败时的处理
     */
    private void timLoginFailure(int code,String desc){
        // Code 6208 clears the cached user info and opens the login route. Code 6200 shows a
        // no-network toast. Any other code shows a generic service-error toast.
        switch (code) {
            case 6208:
                ToastHelper.createToastView("您已被迫下线，请退出系统后重试");
                DataStore.getInstance().removeObject("userInfo");
                // Unlike logout, no intent flags are added here, so the existing activities stay
                // on the stack beneath login.
                RouteHelper.getLoginPostcard().navigation(mWXSDKInstance.getContext());
                break;
            case 6200:
                ToastHelper.createToastView("当前无网络");
                break;
            default:
                ToastHelper.createToastView("链接通讯服务异常，请稍后重试");
                break;
        }
    }
}
