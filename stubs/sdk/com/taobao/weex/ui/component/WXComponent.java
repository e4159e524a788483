// Stand-in for the Weex SDK (com.taobao.weex.ui.component.WXComponent): a native component of a page.
// createView makes its host view; updateProperties applies props through the @WXComponentProp setters.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXDomObject mDomObj;
    private final String mInstanceId;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId, boolean isLazy) {
        // The parent and isLazy arguments are ignored here, so nothing records the parent; Weex's
        // WXComponent keeps its parent.
        mInstance = instance;
        mDomObj = dom;
        mInstanceId = instanceId;
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        this(instance, dom, parent, instance.getInstanceId(), isLazy);
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this(instance, dom, parent, false);
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int priority) {
        this(instance, dom, parent, false);
    }

    protected abstract T initComponentHostView(Context context);

    public void createView() {
        mHost = initComponentHostView(mInstance.getContext());
    }

    public void updateProperties(Map<String, Object> props) {
        try {
            for (Map.Entry<String, Object> prop : props.entrySet()) {
                for (Method m : getClass().getMethods()) {
                    WXComponentProp annotation = m.getAnnotation(WXComponentProp.class);
                    if (annotation != null && annotation.name().equals(prop.getKey())) {
                        m.invoke(this, convert(prop.getValue(), m.getParameterTypes()[0]));
                    }
                }
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        String text = String.valueOf(value);
        if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == int.class) {
            return (int) Double.parseDouble(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        }
        return value;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public WXDomObject getDomObject() {
        return mDomObj;
    }

    public T getHostView() {
        return mHost;
    }
}
