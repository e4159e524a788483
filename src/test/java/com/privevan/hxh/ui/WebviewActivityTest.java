/*
 * Checks which URL WebviewActivity loads: the licence address when it is opened from the register
 * screen's link, and nothing when the url extra is blank. The URL is read back through the WebView
 * shadow's last loaded URL.
 */
package com.privevan.hxh.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.privevan.hxh.TestSupport;
import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.activity.ResgiterActivity;
import com.privevan.hxh.ui.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void loadsTheLicencePageAndNothingForABlankUrl() {
        ResgiterActivity register = Robolectric.buildActivity(ResgiterActivity.class).setup().get();
        // The licence link belongs to the register fragment's view, which may not be attached
        // right after setup, so the test idles until it is.
        TestSupport.idleUntil(() -> register.findViewById(R.id.lly_license) != null);
        register.findViewById(R.id.lly_license).performClick();
        WebviewActivity page = TestSupport.follow(WebviewActivity.class);
        // The Base64 url extra from the register screen is decoded into this address before it is
        // loaded.
        assertEquals("https://m.app.example/agreement/user-agreement.html", loaded(page));

        // A blank url extra is passed directly, without Base64, which bypasses the register
        // screen.
        WebviewActivity blank = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("url", " ")).setup().get();
        // null means loadUrl was never called for a blank URL.
        assertNull(loaded(blank));
    }

    private static String loaded(WebviewActivity activity) {
        WebView webview = activity.findViewById(R.id.webview);
        return shadowOf(webview).getLastLoadedUrl();
    }
}
