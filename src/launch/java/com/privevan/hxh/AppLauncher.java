/*
 * Starts a local backend server, points the app's base URL at it through the hxh.base.url system
 * property, grants the runtime permissions, then drives WelcomeActivity under Robolectric. It
 * repeatedly idles the main looper, and whenever the app has started another activity it builds
 * and sets up that activity itself, so the chain of screens plays out as a device would. Once no
 * new screen has appeared for 300 rounds, it walks the last screen's view tree and prints every
 * visible text or hint.
 */
package com.privevan.hxh;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevan.hxh.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the backend stand-in on this machine, then the Application and the
 * launcher WelcomeActivity under Robolectric with the permissions granted; follows the screens the app
 * opens and prints the one it lands on. Run by the README's start command; asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in: " + backend.url());
        // This must be set before the first RetrofitClient.getInstance(), because that constructor
        // reads hxh.base.url once and keeps the resulting base URL.
        System.setProperty("hxh.base.url", backend.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Each round idles and then sleeps about 10 ms. Setting i back to 0 after following a
        // screen means the loop ends only after 300 rounds in a row with no new start, which is
        // roughly three seconds of quiet.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The class is loaded from the intent's component name. asSubclass throws
                // ClassCastException if the component is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                i = 0;
            }
            Thread.sleep(10);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts:" + texts);
    }

    /**
     * Walks the tree depth first and skips an invisible view together with its whole subtree. Any
     * TextView subclass, such as a button or an edit field, contributes its text, or its hint when
     * the text is empty.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
