// Stand-in for the Tencent IM SDK's TIMUserConfig (com.tencent.imsdk): the per-session settings,
// here the user status listener that TIMManager tells of a forced offline or an expired signature.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}
