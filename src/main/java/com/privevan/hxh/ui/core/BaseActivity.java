/*
 * Base for the app's activities. At creation it injects ARouter fields, locks the screen to
 * portrait, and reads a page name and a fragment flag from the launching intent. Umeng analytics
 * is told about page start and end on resume and pause, unless the intent says fragments report
 * the page themselves. It owns one loading dialog that is built on first use and shown and closed
 * by subclasses and their fragments. On finish it exits the app once no activities are tracked.
 */
package com.privevan.hxh.ui.core;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.privevan.hxh.app.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    private Dialog loading;
    public String pageName; //接收上一个页面传过来的页面名称
    public boolean fragmentPage; //是否页面内包括Fragment的情况
    /**
     * 定义基础权限申请失败的监听器
     */
    protected final PermissionUtils.OnRationaleListener commonRationaleListener = new PermissionUtils.OnRationaleListener() {
        @Override
        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
            shouldRequest.again(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the ARouter-annotated fields before the subclass's own onCreate continues, so
        // those fields are set when the subclass runs.
        ARouter.getInstance().inject(this);
        //设置手机方向为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //获取传过来的参数
        pageName = getIntent().getStringExtra("pageName");
        // Falls back to the concrete class name when no page name was passed. For example, a
        // subclass named HomeActivity started without the extra reports as "HomeActivity".
        pageName = StringUtils.isEmpty(pageName) ? this.getClass().getSimpleName() : pageName;
        fragmentPage = getIntent().getBooleanExtra("fragmentPage", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // When the intent marks the page as hosting fragments, page tracking is left to
        // BaseFragment so the screen isn't counted twice. Session tracking through onResume still
        // runs either way.
        if (!fragmentPage) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (!fragmentPage) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    /**
     * 展示加载动画
     */
    public void showLoading() {
        showLoading(true);
    }

    /**
     * The dialog is built once and reused, and only the cancelable flag is applied again on each
     * call. So a later showLoading(true) makes a dialog that was shown non-cancelable closable by
     * back press. Touches outside it never dismiss it.
     */
    public void showLoading(boolean cancelable) {
        if (loading == null) {
            View loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading, null, false);
            loading = new Dialog(this, com.privevan.hxh.im.R.style.dialog);
            loading.setContentView(loadingView);
            loading.setCanceledOnTouchOutside(false);
            Window window = loading.getWindow();
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dimen_174_dp),
                    getResources().getDimensionPixelSize(R.dimen.dimen_100_dp));
            window.setGravity(Gravity.CENTER);
        }
        loading.setCancelable(cancelable);
        loading.show();
    }

    @Override
    public void finish() {
        super.finish();
        // The app is exited only when ActivityUtils reports a null or empty activity list.
        if (ActivityUtils.getActivityList() == null || ActivityUtils.getActivityList().size() <= 0) {
            AppUtils.exitApp();
        }
    }

    /**
     * 关闭加载动画
     */
    public void closeLoading() {
        // Does nothing when the dialog was never created, so error callbacks can call it without
        // checking first.
        if (loading != null) {
            loading.dismiss();
        }
    }

}
