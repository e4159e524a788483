/*
 * Exercises the cascading picker of PickerViewTestActivity by sending real touch events to its
 * RecyclerView. The test drills from a province to a city, checks the remaining list and the
 * selected titles, then uses a second activity to pick an entry with no children and to press
 * cancel. Helpers tap an item by its visible position and read the visible rows as a string.
 */
package com.privevan.hxh.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.activity.PickerViewTestActivity;
import com.privevan.hxh.view.picker.PickerSubjectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTestActivityTest {

    @Test
    public void picksProvinceCityAndStopsAtChildlessEntry() {
        PickerViewTestActivity activity = Robolectric.buildActivity(PickerViewTestActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_subject_selector);
        // The top level lists two provinces and an entry with no children.
        assertEquals("[湖北省, 江西省, 无下级]", names(list));

        // The first tap picks the first province; the second tap, on the refreshed list, picks its
        // first city, which leaves the city's districts.
        tap(list, 0);
        tap(list, 0);
        assertEquals("[武昌区, 洪山区]", names(list));
        // Each level picked so far is shown as a title above the list, in order.
        ViewGroup titles = activity.findViewById(R.id.picker_subject);
        assertEquals("湖北省", ((PickerSubjectItem) titles.getChildAt(0)).tv_name.getText().toString());
        assertEquals("武汉市", ((PickerSubjectItem) titles.getChildAt(1)).tv_name.getText().toString());

        // A separate activity starts again at the top level, so position 2 is the entry with no
        // children.
        PickerViewTestActivity other = Robolectric.buildActivity(PickerViewTestActivity.class).setup().get();
        RecyclerView otherList = other.findViewById(R.id.rv_subject_selector);
        tap(otherList, 2);
        // A childless pick leaves the list empty instead of going down another level.
        assertEquals("[]", names(otherList));

        other.findViewById(R.id.btn_cancel).performClick();
        // The cancel handling runs on the main looper, so it has to run before the logs are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("on cancel")));
    }

    private static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        // Touches one pixel inside the item's left edge at its vertical centre, so the point falls
        // on that row.
        float x = item.getLeft() + 1, y = (item.getTop() + item.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap that the list's item click
        // handling sees.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work posted by the click, such as the list refreshing, before the caller reads
        // the children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the children attached at the moment, that is the rows laid out on screen, in
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names.toString();
    }
}
