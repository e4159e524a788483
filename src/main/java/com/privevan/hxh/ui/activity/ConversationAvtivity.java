/*
 * Shows the conversation screen. onCreate inflates the layout and lets ButterKnife fill nav, then
 * titles the navigation bar. Only on a fresh start does it add a ConversationFragment to the
 * content container. When the activity is re-created with saved state, the fragment manager
 * restores the earlier fragment, so adding another would stack a second copy.
 */
package com.privevan.hxh.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.core.BaseActivity;
import com.privevan.hxh.view.NavigationBar;
import com.tencent.qcloud.timchat.ui.ConversationFragment;

/**
 * 对话
 */
public class ConversationAvtivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so nothing may read it
     * earlier.
     */
    @BindView(R.id.conversation_nav)
    NavigationBar nav;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Must run before showConversationFragment, because that method reads nav.tv_title.
        ButterKnife.bind(this);

        showConversationFragment(savedInstanceState);
    }

    private void showConversationFragment(Bundle savedInstanceState) {
        pageName="会话";
        nav.tv_title.setText(pageName);

        // A null bundle means first creation. A non-null one means the fragment manager has
        // already restored the fragment added last time.
        if (savedInstanceState == null) {
            ConversationFragment conversationFrg = new ConversationFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The container id comes from the im module's R class, not the app's. The tag lets the
            // fragment be looked up later with findFragmentByTag.
            transaction.add(com.privevan.hxh.im.R.id.contentPanel, conversationFrg, "conversationFragment");
            transaction.commit();
        }
    }
}
