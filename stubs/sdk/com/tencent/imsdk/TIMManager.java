// Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk): a plain in-memory IM service
// holding the logged-in identity, the session's user config, the offline push token and the
// conversations. forceOffline, expireUserSig, addConversation, failLogins and reset act as the
// service does towards the app (for tests).
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    /** Error codes of this stand-in's login: SDK not initialised, blank identifier or signature. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager instance = new TIMManager();

    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private TIMOfflinePushToken offlinePushToken;
    private String loginUser;
    private int loginErrorCode;
    private String loginErrorDesc;
    private final List<TIMConversation> conversations = new ArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /** Logs in when the SDK is initialised and identifier and signature are not blank. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        // Any non-blank signature logs in here; the real SDK has the IM service verify userSig, so
        // a wrong or expired one fails there.
        if (sdkConfig == null) {
            callBack.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (loginErrorCode != 0) {
            callBack.onError(loginErrorCode, loginErrorDesc);
        } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callBack.onError(ERR_INVALID_PARAMETERS, "invalid identifier or userSig");
        } else {
            loginUser = identifier;
            callBack.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        // The token is only stored, and success is always reported here; the real SDK registers it
        // with the IM service, which can fail.
        offlinePushToken = token;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public TIMOfflinePushToken getOfflinePushToken() {
        return offlinePushToken;
    }

    public List<TIMConversation> getConversations() {
        return new ArrayList<>(conversations);
    }

    /** The service kicks the user out (logged in elsewhere): the session ends and the listener is told. */
    public void forceOffline() {
        loginUser = null;
        if (userConfig != null && userConfig.getUserStatusListener() != null) {
            userConfig.getUserStatusListener().onForceOffline();
        }
    }

    /** The user's signature expires: the session ends and the listener is told. */
    public void expireUserSig() {
        loginUser = null;
        if (userConfig != null && userConfig.getUserStatusListener() != null) {
            userConfig.getUserStatusListener().onUserSigExpired();
        }
    }

    /** A conversation with peer arrives holding unreadCount unread messages. */
    public TIMConversation addConversation(String peer, long unreadCount) {
        TIMConversation conversation = new TIMConversation(TIMConversationType.C2C, peer, unreadCount);
        conversations.add(conversation);
        return conversation;
    }

    /** Every login fails with code and desc until failLogins(0, null). */
    public void failLogins(int code, String desc) {
        loginErrorCode = code;
        loginErrorDesc = desc;
    }

    /** Ends the session and forgets its state; the SDK stays initialised. */
    public void reset() {
        userConfig = null;
        offlinePushToken = null;
        loginUser = null;
        loginErrorCode = 0;
        loginErrorDesc = null;
        conversations.clear();
        TIMFriendshipManager.getInstance().clear();
    }
}
