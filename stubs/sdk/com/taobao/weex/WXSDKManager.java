// Stand-in for the Weex SDK (com.taobao.weex.WXSDKManager): holds the registered adapters and navigator, and hands a
// component's event to the page (instance) it belongs to.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

import java.util.HashMap;
import java.util.Map;

public class WXSDKManager {
    private static final WXSDKManager sManager = new WXSDKManager();

    final Map<String, WXSDKInstance> instances = new HashMap<>();
    InitConfig initConfig = new InitConfig();
    IActivityNavBarSetter activityNavBarSetter;

    public static WXSDKManager getInstance() {
        return sManager;
    }

    public IWXHttpAdapter getIWXHttpAdapter() {
        return initConfig.getHttpAdapter();
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return initConfig.getImgAdapter();
    }

    public IActivityNavBarSetter getActivityNavBarSetter() {
        return activityNavBarSetter;
    }

    /**
     * domChanges is ignored here and the event is only recorded on the page, where Weex sends it
     * on to the page's JS.
     */
    public void fireEvent(String instanceId, String ref, String type, Map<String, Object> params, Map<String, Object> domChanges) {
        WXSDKInstance instance = instances.get(instanceId);
        if (instance != null) {
            instance.getFiredEvents().add(new WXSDKInstance.FiredEvent(ref, type, params));
        }
    }
}
