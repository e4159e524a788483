/*
 * Shared test set-up and helpers. Loading the class starts one backend server and points the app's
 * base URL at it, so tests must touch TestSupport before the app creates RetrofitClient. The
 * helpers run the main looper until a condition holds, follow the activities the app starts, fill
 * in and click forms, read toasts and SMS countdowns, and open Weex pages by logging a backend
 * user in.
 */
package com.privevan.hxh;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.view.IconEditText;
import com.privevan.hxh.weex.activity.WeexActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.ui.activity.WelcomeActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.tencent.imsdk.TIMManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: one backend stand-in per JVM on the port the build reserved (which the app's
 * base URL names), permissions granted.
 */
public final class TestSupport {

    /**
     * The port comes from the backend.port property, or 0 when the property is not set.
     */
    public static final BackendServer BACKEND = BackendServer.start(Integer.getInteger("backend.port", 0));

    static {
        // The static block runs once per JVM on first use of the class, right after BACKEND
        // exists.
        System.setProperty("hxh.base.url", BACKEND.url());
    }

    private TestSupport() {
    }

    public static void grantPermissions() {
        // This grants CAMERA in addition to the three permissions the launcher needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive on it). */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 seconds from the call, after which the assertion below fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle() runs everything already posted to the main looper, including HTTP callbacks,
            // because RetrofitClient posts them there.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The pause gives background threads time to post their results before the next
                // round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each start is seen only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity, and starts it as the host would. */
    public static <T extends Activity> T follow(Class<T> expected) {
        // A one-element array lets the lambda store the intent it found.
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = nextStarted()) != null);
        // On a mismatch, the failure message is the intent's toString().
        assertTrue(intent[0].toString(), intent[0].getComponent().getClassName().equals(expected.getName()));
        // setup() takes the activity through create, start, resume and visible, as a device would.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** Follows the app to a Weex page and waits until it has rendered (its loading closes). */
    public static WeexActivity followPage() {
        WeexActivity page = follow(WeexActivity.class);
        // The dialog is captured right after setup, so it is the page's own loading dialog. The
        // wait ends when that dialog closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        return page;
    }

    /** Starts the login screen and returns its form. */
    public static View loginForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form is the fragment tagged "loginFragment", so this needs setup() to have committed
        // it.
        return activity.getSupportFragmentManager().findFragmentByTag("loginFragment").getView();
    }

    /** Types text into the IconEditText with that id. */
    public static void type(View root, int id, String text) {
        ((IconEditText) root.findViewById(id)).et_input.setText(text);
    }

    /** Clicks the view with that id and runs what the click posted. */
    public static void click(View root, int id) {
        // performClick may only post work. Idling afterwards runs it before the caller checks the
        // result.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast shown (ToastHelper's view), once the main looper has run; null if none. */
    public static String lastToast() {
        // Idling first lets a toast that was posted but not yet shown appear.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // The text comes from R.id.message inside the toast's custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** After an SMS code is sent: the button counts down from 60秒 while disabled, then offers 重新发送 again. */
    public static void assertSmsCountdown(Button send) {
        // This waits for the first "60秒" to appear, because the send result arrives
        // asynchronously.
        idleUntil(() -> "60秒".contentEquals(send.getText()));
        // One second of looper time gives "59秒", and the button is still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", send.getText().toString());
        assertFalse(send.isEnabled());
        // Another 61 seconds, 62 since "60秒" in total, is past the end of the countdown, so the
        // button reads 重新发送 and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    // Weex pages, opened the way the app does, and what reached them

    /** A backend user starts the app: token login, IM login, then its index page, rendered. */
    public static WeexActivity openIndexPage() {
        grantPermissions();
        // The IM manager is reset so that each test logs into IM afresh.
        TIMManager.getInstance().reset();
        UserEntity user = new UserEntity();
        // The backend's token for a new user is stored as userInfo. WelcomeActivity then takes the
        // token-login path, and RequestParams adds this token to the requests.
        user.token = BACKEND.addUser("13900000001", "abc12345");
        DataStore.getInstance().putObject("userInfo", user);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WeexActivity page = follow(WeexActivity.class);
        welcome.pause().stop().destroy(); // the host destroys the launcher it finished
        // A non-null template shows that the page instance has received its script.
        idleUntil(() -> instance(page).getTemplate() != null);
        return page;
    }

    /** The navigator opens a page from its JSON parameters. */
    public static WeexActivity push(String params) {
        // This opens the page the way page scripts do, through the registered navigator, and then
        // follows the activity it starts.
        WXSDKManager.getInstance().getActivityNavBarSetter().push(params);
        return follow(WeexActivity.class);
    }

    public static WXSDKInstance instance(Activity page) {
        // The private field name "weexInstance" must match the field in WeexActivity.
        return ReflectionHelpers.getField(page, "weexInstance");
    }

    public static boolean loading(Activity page) {
        Dialog loading = ReflectionHelpers.getField(page, "loading");
        // A page that never created a loading dialog counts as not loading.
        return loading != null && loading.isShowing();
    }

    public static WXSDKInstance.FiredEvent lastEvent(Activity page) {
        List<WXSDKInstance.FiredEvent> events = instance(page).getFiredEvents();
        // Returns the most recent event fired on the page. This throws if no event has been fired
        // yet.
        return events.get(events.size() - 1);
    }
}
