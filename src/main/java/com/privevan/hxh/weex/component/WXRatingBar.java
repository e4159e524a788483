/*
 * Wraps a MaterialRatingBar as a Weex component. The host view is inflated from a layout, and
 * properties set from JS reach the view through the annotated setters. Every rating change from
 * the bar's listener is sent back to the JS page as a "change" event. All four constructors only
 * pass their arguments to the WXComponent superclass.
 */
package com.privevan.hxh.weex.component;

import android.content.Context;
import android.view.LayoutInflater;

import com.privevan.hxh.app.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class WXRatingBar extends WXComponent<MaterialRatingBar> {

    public WXRatingBar(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId, boolean isLazy) {
        super(instance, dom, parent, instanceId, isLazy);
    }

    public WXRatingBar(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    public WXRatingBar(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
            super(instance, dom, parent);
    }

    public WXRatingBar(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int priority) {
        super(instance, dom, parent, priority);
    }

    @Override
    protected MaterialRatingBar initComponentHostView(Context context) {
        // The view is inflated with no parent, so its XML root layout params are not resolved
        // against a container here.
        MaterialRatingBar ratingBar = (MaterialRatingBar) LayoutInflater.from(context).inflate(R.layout.weex_rating_bar, null);
        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The event payload holds the new rating and the current time in milliseconds. For
                // example, moving to 3.5 stars gives {value: 3.5, timeStamp: now}.
                Map<String,Object> props = new HashMap<>(2);
                props.put("value",rating);
                props.put("timeStamp",System.currentTimeMillis());
                // The rating is repeated under attrs.value and passed as the dom-changes argument
                // of fireEvent, beside the event payload.
                Map<String,Object> datas = new HashMap<>();

                Map<String,Object> res = new HashMap<>();
                res.put("value",rating);

                datas.put("attrs",res);

                // The node ref from the DOM object addresses the event to this component within
                // its instance.
                WXSDKManager.getInstance().fireEvent(getInstanceId(), getDomObject().getRef(), "change", props, datas);
            }
        });
        return ratingBar;
    }

    @WXComponentProp(name = "isIndicator")
    public void isIndicator(boolean isIndicator) {
        // When this is true the bar only displays a rating and does not accept user input.
        getHostView().setIsIndicator(isIndicator);
    }

    @WXComponentProp(name = "numStars")
    public void setNumStars(int numStars) {
        getHostView().setNumStars(numStars);
    }

    @WXComponentProp(name = "max")
    public void setMax(int max) {
        getHostView().setMax(max);
    }

    @WXComponentProp(name = "stepSize")
    public void setStepSize(float stepSize) {
        getHostView().setStepSize(stepSize);
    }

    @WXComponentProp(name = "rating")
    public void setRating(float rating) {
        getHostView().setRating(rating);
    }

}
