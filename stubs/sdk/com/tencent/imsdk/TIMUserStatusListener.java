// Stand-in for the Tencent IM SDK's TIMUserStatusListener (com.tencent.imsdk): told when the service
// forces the user offline or the user's signature expires.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
