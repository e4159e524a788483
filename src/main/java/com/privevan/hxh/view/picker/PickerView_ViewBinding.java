/*
 * Binds PickerView's four child views for ButterKnife and wires the cancel button to
 * onBtn_cancelClicked. Each lookup throws if the view is absent or of the wrong type. unbind
 * clears the fields and the click listener, and it may run only once.
 */
package com.privevan.hxh.view.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class PickerView_ViewBinding implements Unbinder {
    private PickerView target;

    /**
     * Kept so unbind can detach the click listener after the target's btn_cancel field is cleared.
     */
    private View btnCancelView;

    public PickerView_ViewBinding(PickerView target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        View btn_cancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onBtn_cancelClicked'");
        target.btn_cancel = Utils.castView(btn_cancel, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        btnCancelView = btn_cancel;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap reaches onBtn_cancelClicked only once.
        btn_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtn_cancelClicked();
            }
        });

        target.picker_view_subject_content = Utils.findRequiredViewAsType(source, R.id.v_subject_content, "field 'picker_view_subject_content'", PickerSubject.class);
        target.rv_subject_selector = Utils.findRequiredViewAsType(source, R.id.rv_subject_selector, "field 'rv_subject_selector'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PickerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.btn_cancel = null;
        target.picker_view_subject_content = null;
        target.rv_subject_selector = null;

        // Removes the anonymous listener, which holds a reference to target.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
