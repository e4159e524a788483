/*
 * Hosts the registration screen on the layout it shares with login. On first creation only, it
 * gets a fragment from the route "/fragment/register" and adds it to fl_container. The fragment
 * class is reached only through RouteHelper and that path.
 */
package com.privevan.hxh.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.privevan.hxh.app.R;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.ui.core.BaseActivity;

/**
 * 注册
 */
public class ResgiterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);

        showRegisterFragment(savedInstanceState);
    }


    private void showRegisterFragment(Bundle savedInstanceState) {
        pageName = "注册";

        // With saved state, the fragment manager restores the earlier fragment, so none is added
        // here.
        if (savedInstanceState == null) {
            // The cast throws ClassCastException if the route resolves to something that is not a
            // support Fragment.
            Fragment registerFrg = (Fragment) RouteHelper.buildPostcard("/fragment/register")
                    .navigation();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, registerFrg, "registerFragment");
            transaction.commit();
        }
    }
}
