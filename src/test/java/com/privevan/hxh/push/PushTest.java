/*
 * Covers the push wiring from start to end: the registration token saved when the welcome screen
 * starts and bound to the account at login, and the routing of delivered text messages into an
 * open Weex page. setUp grants permissions and clears both the stored user and the activity stack,
 * so each test builds its own screens.
 */
package com.privevan.hxh.push;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.privevan.hxh.TestSupport;
import com.privevan.hxh.app.R;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.ui.activity.WelcomeActivity;
import com.privevan.hxh.view.IconEditText;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.privevan.hxh.weex.adapter.ActivityNavBarSetter;
import com.taobao.weex.WXSDKInstance;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application that both XGPushConfig and XGPushManager.deliverTextMessage are
     * given as context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Activities left alive by earlier tests would stay ActivityUtils' top activity.
        ActivityUtils.finishAllActivities();
        // The welcome screen asks for permissions; with them granted it goes straight on to
        // LoginActivity.
        TestSupport.grantPermissions();
        DataStore.getInstance().removeObject("userInfo");
    }

    @After
    public void tearDown() {
        ActivityUtils.finishAllActivities();
    }

    @Test
    public void registrationTokenIsStoredAndBoundAtLogin() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // follow takes the activity the welcome screen started and builds it, so login is a live
        // screen.
        LoginActivity login = TestSupport.follow(LoginActivity.class);

        String token = XGPushConfig.getToken(app);
        assertNotNull(token);
        // The token from push registration must be saved under this key, because login reads it
        // from there to bind.
        assertEquals(token, DataStore.getInstance().getString("xg_push_client_id"));

        TestSupport.BACKEND.addUser("13900000016", "secret1");
        ((IconEditText) login.findViewById(R.id.login_ied_phone)).et_input.setText("13900000016");
        ((IconEditText) login.findViewById(R.id.login_ied_password)).et_input.setText("secret1");
        login.findViewById(R.id.login_btn_submit).performClick();
        // The binding is an asynchronous call to the backend, so the test waits until the backend
        // holds the same token for this phone.
        TestSupport.idleUntil(() -> token.equals(TestSupport.BACKEND.clientIdOf("13900000016")));
    }

    @Test
    public void onlyWellFormedTypeOneMessageReachesOpenWeexPage() throws Exception {
        // The page opens from a screen: without one, ARouter would start it on the first test's Application.
        Robolectric.buildActivity(Activity.class).setup();
        // Opens the index page through the bridge's push method with a JSON payload of url and
        // pageName.
        new ActivityNavBarSetter().push("{\"url\":\"" + TestSupport.BACKEND.url() + "pages/index.js\",\"pageName\":\"index\"}");
        WeexActivity page = TestSupport.follow(WeexActivity.class);
        // weexInstance is private, so reflection is the only way to reach the instance's list of
        // fired events.
        Field field = WeexActivity.class.getDeclaredField("weexInstance");
        field.setAccessible(true);
        // The list is live, so events fired after this line still show up in it.
        List<WXSDKInstance.FiredEvent> events = ((WXSDKInstance) field.get(page)).getFiredEvents();

        // Type 2 must be ignored even though it carries an event name.
        XGPushManager.deliverTextMessage(app, "{\"type\":2,\"weexEventName\":\"other\",\"eventParams\":{}}");
        // A blank message must be dropped without failing.
        XGPushManager.deliverTextMessage(app, " ");
        // Truncated JSON must be dropped without stopping the messages after it.
        XGPushManager.deliverTextMessage(app, "{\"type\":1,");
        // The only valid type 1 message; its event name and params must reach the page.
        XGPushManager.deliverTextMessage(app, "{\"type\":1,\"weexEventName\":\"orderChanged\",\"eventParams\":{\"id\":7}}");
        // Delivery is posted to the main looper, so running idle lets every queued message be
        // handled before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals("orderChanged", events.get(0).type);
        // The JSON number 7 arrives as an Integer, so it equals Map.of("id", 7).
        assertEquals(Map.of("id", 7), events.get(0).params);
    }
}
