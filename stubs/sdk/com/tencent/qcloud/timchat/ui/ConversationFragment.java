// Stand-in for the Tencent IM demo's ConversationFragment (com.tencent.qcloud.timchat.ui): lists the
// IM conversations, one line each with the peer and its unread count.
package com.tencent.qcloud.timchat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

public class ConversationFragment extends Fragment {

    /**
     * Built once here and never refreshed; the real list updates as conversations change.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            TextView item = new TextView(getContext());
            item.setText(conversation.getPeer() + " (" + new TIMConversationExt(conversation).getUnreadMessageNum() + ")");
            list.addView(item);
        }
        return list;
    }
}
