// Stand-in for the Weex SDK (com.taobao.weex.WXSDKEngine): keeps what the Application registers (the application,
// the adapters, the modules and components by name, the navigator); no JS engine is started.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    static final Map<String, Class<? extends WXComponent>> sComponents = new HashMap<>();

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        WXSDKManager.getInstance().initConfig = config;
    }

    /**
     * Returns nothing and throws nothing here, unlike Weex's, which answers whether the module was
     * registered; a repeated name simply replaces the earlier class.
     */
    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        sModules.put(moduleName, moduleClass);
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) {
        sComponents.put(type, componentClass);
    }

    public static void setActivityNavBarSetter(IActivityNavBarSetter activityNavBarSetter) {
        WXSDKManager.getInstance().activityNavBarSetter = activityNavBarSetter;
    }
}
