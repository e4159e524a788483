package com.privevan.hxh.view;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.actionsheet.ActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormControlsTest {

    @Test
    public void actionSheetReportsPositionsAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_action_sheet, null, false);
        activity.setContentView(view); // attached, so ButterKnife's click debounce resets
        ActionSheet sheet = view.findViewById(R.id.as_pop);
        sheet.setAction("A", "B");
        List<Object> events = new ArrayList<>();
        sheet.setOnActionClickListener(events::add);
        sheet.setOnCancelClickListener(() -> events.add("cancel"));

        ViewGroup content = sheet.findViewById(R.id.v_action_content);
        assertEquals(2, content.getChildCount());
        content.getChildAt(1).performClick();
        content.getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("B", ((Button) content.getChildAt(1)).getText().toString());
        assertEquals(List.of(1, 0, "cancel"), events);
    }

    @Test
    public void iconEditTextBindsIconAndInput() {
        IconEditText edit = new IconEditText(RuntimeEnvironment.getApplication());
        assertNotNull(edit.iv_icon);
        assertNotNull(edit.et_input);
        assertEquals(edit.findViewById(R.id.et_iet_input), edit.et_input);
    }
}
