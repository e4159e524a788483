/*
 * Hosts one Weex page. onCreate binds the container view, lets ARouter fill pageEntity from the
 * Intent, then creates a WXSDKInstance that renders pageEntity's template URL into a
 * RenderContainer asynchronously. Every Activity lifecycle callback and activity result is
 * forwarded to that instance, and the render callbacks hide the loading indicator shown before
 * rendering. While resumed, the activity also listens on the default EventBus, relaying native
 * events to the page as global events and toggling the loading indicator on request.
 */
package com.privevan.hxh.weex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.EventEntity;
import com.privevan.hxh.push.entity.TransMessageEntity;
import com.privevan.hxh.ui.core.BaseActivity;
import com.privevan.hxh.weex.entity.WeexPageEntity;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * weex页面承载Activity
 */
public class WeexActivity extends BaseActivity implements IWXRenderListener {

    private WXSDKInstance weexInstance;

    public WeexPageEntity pageEntity;

    @BindView(R.id.act_weex_container)
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex);
        ButterKnife.bind(this);
        // Must run before renderByUrl and buildInitParams, since both read pageEntity.
        ARouter.getInstance().inject(this);

        //渲染容器
        RenderContainer renderContainer = new RenderContainer(this);
        mContainer.addView(renderContainer);

        weexInstance = new WXSDKInstance(this);
        weexInstance.setRenderContainer(renderContainer);
        weexInstance.registerRenderListener(this);
        weexInstance.setTrackComponent(true);

        // Paired with the closeLoading call in onRenderSuccess or onException, whichever fires
        // first.
        showLoading();

        //加载weex页面
        weexInstance.renderByUrl(
                pageEntity.pageId,//weex 页面ID
                pageEntity.templateUrlString,//weex 页面 js 文件 url 地址
                buildInitParams(),//weex 页面初始化参数
                pageEntity.jsonInitData,//weex 页面初始化 json 数据
                WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means only the foreground activity reacts
        // to loading and notify events; a Weex page in a background activity misses them.
        EventBus.getDefault().register(this);
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When the page asked to intercept back, the key press becomes a "nativeBack" global event
        // with an empty payload and the activity stays open, so closing it is left to the page,
        // for example through the navigator's pop.
        if (pageEntity.interceptNativeBack) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            weexInstance.fireGlobalEventCallback("nativeBack", paramsMap);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weexInstance != null) {
            weexInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The rendered view may already sit under the RenderContainer, and adding a view that has
        // a parent throws, so it is added only when it has none.
        if (view.getParent() == null) {
            mContainer.addView(view);
        }
        mContainer.requestLayout();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        closeLoading();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        closeLoading();
        Logger.e("weex onException, message: " + msg);
    }

    /**
     * Turns pageEntity.jsonInitData into a fresh map of init options, e.g. {"id":7} yields a map
     * with id=7, while null or whitespace-only data gives an empty map; renderByUrl also receives
     * the same JSON unparsed as the page's init data.
     */
    public Map<String, Object> buildInitParams() {
        Map<String, Object> extraParamsMap = new HashMap<>();
        if (pageEntity != null && !StringUtils.isTrimEmpty(pageEntity.jsonInitData)) {
            Map<String, Object> initParamsMap = JSON.parseObject(pageEntity.jsonInitData);
            extraParamsMap.putAll(initParamsMap);
        }
        return extraParamsMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventEntity event) {
        // The notify branch expects obj to be a TransMessageEntity and forwards its event name and
        // params unchanged; events with any other key are ignored.
        if ("notify_weex_event".equals(event.key) && event.obj != null) {//原生组件发事件通知Weex场景
            TransMessageEntity messageEntity = (TransMessageEntity) event.obj;
            if (weexInstance != null) {
                weexInstance.fireGlobalEventCallback(messageEntity.weexEventName, messageEntity.eventParams);
            }
        } else if ("weex_show_loading".equals(event.key)) {
            showLoading();
        } else if ("weex_close_loading".equals(event.key)) {
            closeLoading();
        }
    }
}
