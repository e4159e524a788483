/*
 * Tests custom views that bind their child views in their constructors. An ActionSheet inflated
 * from a layout reports clicked positions and cancel to its listeners. Six views keep working
 * after they are removed from a parent and added again. IconEditText exposes its bound icon and
 * input. Click results are read only after the main looper has been idled, so queued work has run.
 */
package com.privevan.hxh.view;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.actionsheet.ActionSheet;
import com.privevan.hxh.view.picker.PickerSubjectItem;
import com.privevan.hxh.view.picker.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormControlsTest {

    @Test
    public void actionSheetReportsPositionsAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_action_sheet, null, false);
        activity.setContentView(view); // attached, so ButterKnife's click debounce resets
        ActionSheet sheet = view.findViewById(R.id.as_pop);
        // Adds one button per label to v_action_content, in order, so child 1 is the B button.
        sheet.setAction("A", "B");
        List<Object> events = new ArrayList<>();
        sheet.setOnActionClickListener(events::add);
        sheet.setOnCancelClickListener(() -> events.add("cancel"));

        ViewGroup content = sheet.findViewById(R.id.v_action_content);
        assertEquals(2, content.getChildCount());
        // Clicks B, then A, then cancel. The action listener receives the button index, so the
        // expected events are 1, 0 and then the cancel marker.
        content.getChildAt(1).performClick();
        content.getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("B", ((Button) content.getChildAt(1)).getText().toString());
        assertEquals(List.of(1, 0, "cancel"), events);
    }

    /** The views bind in their constructors and unbind when detached: attached again, they bind anew. */
    @Test
    public void boundViewsWorkAgainAfterDetachAndReattach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        IconEditText icon = new IconEditText(activity);
        VerricalTitleEditText title = new VerricalTitleEditText(activity);
        NavigationBar bar = new NavigationBar(activity);
        ActionSheet sheet = new ActionSheet(activity);
        PickerView picker = new PickerView(activity);
        PickerSubjectItem item = new PickerSubjectItem(activity);
        // The second round is where a binding cleared on detach would show. Each statement in the
        // loop goes through a bound child field, so an unbound field would fail there rather than
        // pass silently.
        for (int round = 0; round < 2; round++) {
            for (View view : new View[]{icon, title, bar, sheet, picker, item}) {
                root.addView(view);
            }
            icon.et_input.setText("a");
            title.tv_title.setText("b");
            assertTrue(bar.btn_back.hasOnClickListeners());
            sheet.setAction("c");
            picker.tv_title.setText("d");
            item.tv_name.setText("e");
            root.removeAllViews();
        }
        // setAction("c") ran once in each round, and the content holds 2 buttons. So a later
        // setAction call adds to the earlier buttons instead of replacing them.
        assertEquals(2, ((ViewGroup) sheet.findViewById(R.id.v_action_content)).getChildCount());
    }

    @Test
    public void iconEditTextBindsIconAndInput() {
        IconEditText edit = new IconEditText(RuntimeEnvironment.getApplication());
        assertNotNull(edit.iv_icon);
        assertNotNull(edit.et_input);
        // The field must be the same view that the id lookup returns, not just any non-null view.
        assertEquals(edit.findViewById(R.id.et_iet_input), edit.et_input);
    }
}
