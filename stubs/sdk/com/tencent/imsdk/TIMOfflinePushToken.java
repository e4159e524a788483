// Stand-in for the Tencent IM SDK's TIMOfflinePushToken (com.tencent.imsdk): a vendor push token
// (certificate id and token) for offline pushes.
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }

    public long getBussid() {
        return bussid;
    }

    public String getToken() {
        return token;
    }
}
