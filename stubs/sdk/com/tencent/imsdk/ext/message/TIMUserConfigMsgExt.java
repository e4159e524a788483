// Stand-in for the Tencent IM SDK's TIMUserConfigMsgExt (com.tencent.imsdk.ext.message): a
// TIMUserConfig carrying the message settings on top of the one it wraps.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    /**
     * These flags are only stored here; the real SDK acts on both.
     */
    private boolean storage;
    private boolean autoReport;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        setUserStatusListener(config.getUserStatusListener());
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        storage = enable;
        return this;
    }

    public TIMUserConfigMsgExt enableAutoReport(boolean enable) {
        autoReport = enable;
        return this;
    }
}
