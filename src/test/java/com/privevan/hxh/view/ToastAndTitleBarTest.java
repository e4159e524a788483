/*
 * Tests ToastHelper and two custom views while a WebviewActivity is running. A toast made from a
 * view shows its text. A second toast cancels the first and takes the given duration. dismissToast
 * cancels the latest toast. NavigationBar's back button finishes its activity, and
 * VerricalTitleEditText binds its title and input.
 */
package com.privevan.hxh.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privevan.hxh.app.R;
import com.privevan.hxh.toast.ToastHelper;
import com.privevan.hxh.ui.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToastAndTitleBarTest {

    @Test
    public void toastShowsItsTextReplacesTheLastAndIsDismissed() {
        Robolectric.buildActivity(WebviewActivity.class).setup();
        View view = ToastHelper.createToastView("一");
        // Queued main-looper work must run before ShadowToast can return the toast.
        shadowOf(Looper.getMainLooper()).idle();
        Toast first = ShadowToast.getLatestToast();
        ToastHelper.showToastView("二", Toast.LENGTH_LONG);
        shadowOf(Looper.getMainLooper()).idle();
        Toast second = ShadowToast.getLatestToast();

        assertSame(view, first.getView());
        assertEquals("一", text(first));
        assertEquals("二", text(second));
        assertEquals(Toast.LENGTH_LONG, second.getDuration());
        // Showing the second toast cancelled the first. The second stays live until dismissToast
        // is called.
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());
        ToastHelper.dismissToast();
        assertTrue(shadowOf(second).isCancelled());
    }

    @Test
    public void titleEditBindsAndNavigationBackFinishesTopActivity() {
        Activity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        VerricalTitleEditText edit = new VerricalTitleEditText(activity);
        assertSame(edit.findViewById(R.id.vtet_title), edit.tv_title);
        assertSame(edit.findViewById(R.id.vtet_input), edit.et_input);

        NavigationBar bar = new NavigationBar(activity);
        // The bar is attached to the activity so that its back click acts on that activity.
        activity.addContentView(bar, new ViewGroup.LayoutParams(-1, -2));
        bar.btn_back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the R.id.message child of the toast's view, which is where the test expects the text
     * to be.
     */
    private static String text(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }
}
