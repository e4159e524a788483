// Stand-in for the Weex SDK (com.taobao.weex.ui.component.WXVContainer): a type only (a component's parent).
package com.taobao.weex.ui.component;

/**
 * Empty here; Weex's WXVContainer is a component that holds child components.
 */
public class WXVContainer {
}
