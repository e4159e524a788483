// Stand-in for the Tencent IM demo's ChatActivity (com.tencent.qcloud.timchat.ui): a chat screen that
// shows the peer (or the name given for it).
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;

public class ChatActivity extends Activity {

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        navToChat(context, identify, null, type);
    }

    public static void navToChat(Context context, String identify, String name, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows only this title here; the real chat screen also loads and sends messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        TextView title = new TextView(this);
        title.setText(TextUtils.isEmpty(name) ? getIntent().getStringExtra("identify") : name);
        setContentView(title);
    }
}
