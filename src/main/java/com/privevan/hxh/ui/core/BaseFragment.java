/*
 * Base for fragments that report their own page views to Umeng between onResume and onPause, under
 * pageName. It also releases the ButterKnife binding that a subclass stores in unbinder when the
 * view is destroyed.
 */
package com.privevan.hxh.ui.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;
    public boolean fragmentPage = true; //是否Fragment页面else Fragment非页面
    public String pageName = this.getClass().getSimpleName(); //页面名称,供给umeng统计使用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentPage) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragmentPage) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A subclass that binds without storing the Unbinder leaves this null, and nothing is
        // released here.
        if (unbinder != null)
            unbinder.unbind();
    }

}
