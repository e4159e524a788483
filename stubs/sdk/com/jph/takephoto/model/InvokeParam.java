// Small working replacement of TakePhoto (com.jph.takephoto), written from its caller
// BaseImagePickerActivity: only the members that caller uses.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * One call on the TakePhoto proxy, kept so that it can be made again once permissions are granted.
 */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
