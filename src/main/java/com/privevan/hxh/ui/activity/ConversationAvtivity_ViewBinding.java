/*
 * Sets the activity's nav field to the NavigationBar with id conversation_nav in the source view,
 * and nulls it again on unbind. The target reference is dropped on the first unbind, so a second
 * call throws.
 */
package com.privevan.hxh.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.NavigationBar;

public class ConversationAvtivity_ViewBinding implements Unbinder {
    private ConversationAvtivity target;

    public ConversationAvtivity_ViewBinding(ConversationAvtivity target, View source) {
        this.target = target;

        // ButterKnife fails here if the view is missing from the layout or is not a NavigationBar.
        target.nav = Utils.findRequiredViewAsType(source, R.id.conversation_nav, "field 'nav'", NavigationBar.class);
    }

    @Override
    public void unbind() {
        ConversationAvtivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav = null;
    }
}
