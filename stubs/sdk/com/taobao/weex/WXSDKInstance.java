// Stand-in for the Weex SDK (com.taobao.weex.WXSDKInstance): one page. The JS renderer is not rebuilt:
// renderByUrl fetches the template through the registered IWXHttpAdapter and on status 200 hands the
// render listener a plain view for the page; events fired to the page are kept in getFiredEvents();
// callModule and createComponent do what the JS bridge does when a page calls a module method or
// creates a component by its registered name.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    private static int sNextId = 1;

    private final Context mContext;
    private final String mInstanceId = String.valueOf(sNextId++);
    private final Map<String, WXModule> mModules = new HashMap<>();
    private final List<FiredEvent> mFiredEvents = new ArrayList<>();
    private RenderContainer mRenderContainer;
    private IWXRenderListener mRenderListener;
    private View mRootView;
    private String mTemplate;

    public WXSDKInstance(Context context) {
        mContext = context;
        WXSDKManager.getInstance().instances.put(mInstanceId, this);
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void setRenderContainer(RenderContainer renderContainer) {
        mRenderContainer = renderContainer;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /**
     * Ignored here; Weex's instance keeps this flag for its component performance tracking.
     */
    public void setTrackComponent(boolean trackComponent) {
    }

    public View getRootView() {
        return mRootView != null ? mRootView : mRenderContainer;
    }

    /** The template text the page was rendered from (null until rendered). */
    public String getTemplate() {
        return mTemplate;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        WXRequest request = new WXRequest();
        request.url = url;
        request.method = "GET";
        request.paramMap = new HashMap<>();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        WXSDKManager.getInstance().getIWXHttpAdapter().sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {
            }

            @Override
            public void onHttpFinish(final WXResponse response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTemplateFetched(response);
                    }
                });
            }
        });
    }

    private void onTemplateFetched(WXResponse response) {
        if (mRenderListener == null) {
            return;
        }
        if (!"200".equals(response.statusCode) || response.originalData == null) {
            mRenderListener.onException(this, response.errorCode, response.errorMsg);
            return;
        }
        mTemplate = new String(response.originalData, Charset.forName("UTF-8"));
        mRootView = new FrameLayout(mContext);
        if (mRenderContainer != null) {
            mRenderContainer.addView(mRootView);
        }
        mRenderListener.onViewCreated(this, mRootView);
        // The new view has not been laid out yet, so both sizes are 0 here, where Weex reports the
        // rendered page's size.
        mRenderListener.onRenderSuccess(this, mRootView.getWidth(), mRootView.getHeight());
    }

    /**
     * Empty here, as are the lifecycle callbacks below and onActivityResult; Weex's instance
     * passes these on to the page's modules and components.
     */
    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        mRenderListener = null;
        WXSDKManager.getInstance().instances.remove(mInstanceId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        mFiredEvents.add(new FiredEvent(null, eventName, params));
    }

    /** Events delivered to the page: global events (ref null) and component events. */
    public List<FiredEvent> getFiredEvents() {
        return mFiredEvents;
    }

    /**
     * Calls a registered module's @JSMethod by name as the JS bridge does; the module object is made once
     * per page with mWXSDKInstance set to this page. args may hold a JSCallback.
     */
    public Object callModule(String module, String method, Object... args) {
        try {
            WXModule target = mModules.get(module);
            if (target == null) {
                target = WXSDKEngine.sModules.get(module).newInstance();
                target.mWXSDKInstance = this;
                mModules.put(module, target);
            }
            for (Method m : target.getClass().getMethods()) {
                // The uiThread flag is never read: the method runs at once on the caller's thread
                // with args exactly as given, while Weex converts the page's arguments and posts
                // uiThread methods to the main thread.
                if (m.getName().equals(method) && m.isAnnotationPresent(JSMethod.class)) {
                    return m.invoke(target, args);
                }
            }
            throw new IllegalArgumentException("no @JSMethod " + module + "." + method);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Creates a registered component on this page and applies its props (in the map's order). */
    public WXComponent createComponent(String type, Map<String, Object> props) {
        try {
            WXComponent component = WXSDKEngine.sComponents.get(type)
                    .getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class)
                    .newInstance(this, new WXDomObject(type + "_" + sNextId++), null);
            component.createView();
            component.updateProperties(props);
            return component;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static class FiredEvent {
        public final String ref;
        public final String type;
        public final Map<String, Object> params;

        public FiredEvent(String ref, String type, Map<String, Object> params) {
            this.ref = ref;
            this.type = type;
            this.params = params;
        }
    }
}
