/*
 * Hosts the login screen on the layout it shares with registration. On first creation only, it
 * gets a fragment from the route "/fragment/login" and adds it to fl_container. Through
 * RouteHelper, this class depends only on the route path, not on the fragment's class.
 */
package com.privevan.hxh.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.privevan.hxh.app.R;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.ui.core.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);

        showLoginFragment(savedInstanceState);
    }

    private void showLoginFragment(Bundle savedInstanceState) {
        pageName = "登录";

        // With saved state, the fragment manager restores the fragment added earlier, so none is
        // added again.
        if (savedInstanceState == null) {
            // The cast throws ClassCastException if the route resolves to something that is not a
            // support Fragment.
            Fragment loginFragment = (Fragment) RouteHelper.buildPostcard("/fragment/login")
                    .navigation();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, loginFragment, "loginFragment");
            transaction.commit();
        }
    }


}
