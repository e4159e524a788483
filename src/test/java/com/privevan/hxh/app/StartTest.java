/*
 * Startup paths checked under Robolectric. Without permissions, the launcher asks for them and
 * closes when they are denied. With permissions and no stored user, it reaches the login form,
 * whose user service resolves to UserServiceImpl. The navigator's push opens a Weex page and hands
 * it its name, URL and init data.
 */
package com.privevan.hxh.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.privevan.hxh.TestSupport;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.service.define.impl.UserServiceImpl;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.ui.activity.WelcomeActivity;
import com.privevan.hxh.ui.fragment.LoginFragment;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.privevan.hxh.weex.adapter.ActivityNavBarSetter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Clears any user a previous test stored, so the launcher sees a logged-out state.
        DataStore.getInstance().removeObject("userInfo");
    }

    @Test
    public void withoutPermissionsAsksForThemAndADenialClosesTheLauncher() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent ask = TestSupport.nextStarted();
        // The permission request is made through utilcode's UtilsTransActivity, which the app
        // starts as a separate activity.
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
        UtilsTransActivity asking = Robolectric.buildActivity(UtilsTransActivity.class, ask).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Every requested permission is answered as denied, one result per permission, in the same
        // order as requested.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // After the denial the launcher finishes itself.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withoutStoredUserLandsOnLoginForm() throws Exception {
        TestSupport.grantPermissions();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoginActivity login = TestSupport.follow(LoginActivity.class);

        Fragment form = login.getSupportFragmentManager().findFragmentByTag("loginFragment");
        assertTrue(form instanceof LoginFragment);
        // The phone field proves the fragment's view was inflated.
        assertNotNull(form.getView().findViewById(R.id.login_ied_phone));
        // userService is private, so it is read by reflection. Being a UserServiceImpl shows that
        // ARouter resolved the provider route.
        Field userService = LoginFragment.class.getDeclaredField("userService");
        userService.setAccessible(true);
        assertTrue(userService.get(form) instanceof UserServiceImpl);
    }

    @Test
    public void navigatorPushOpensWeexPageWithItsEntity() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        String template = TestSupport.BACKEND.url() + "pages/a.js";
        assertTrue(new ActivityNavBarSetter().push(
                "{\"url\":\"" + template + "\",\"pageName\":\"detail\",\"jsonInitData\":\"{\\\"id\\\":7}\",\"interceptNativeBack\":true}"));
        Intent intent;
        // Other started activities are skipped until a WeexActivity intent appears. If none is
        // found, intent ends as null.
        do {
            intent = TestSupport.nextStarted();
        } while (intent != null && !WeexActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        WeexActivity page = Robolectric.buildActivity(WeexActivity.class, intent).create().get();
        // Rendering has finished once the latest dialog, the page's loading dialog, is closed.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("detail", page.pageName);
        assertEquals(template, page.pageEntity.templateUrlString);
        assertEquals("{\"id\":7}", page.pageEntity.jsonInitData);
        assertTrue(page.pageEntity.interceptNativeBack);
        // pageId ends up equal to the pageName that was passed, "detail".
        assertEquals("detail", page.pageEntity.pageId);
    }
}
