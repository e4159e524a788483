// Stand-in for the Weex SDK (com.taobao.weex.dom.WXDomObject): the node of a component, named by its ref.
package com.taobao.weex.dom;

public class WXDomObject {
    private final String ref;

    public WXDomObject(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }
}
