// Stand-in for the Tencent IM SDK's TIMConversation (com.tencent.imsdk): one conversation with a peer,
// kept in memory by TIMManager with its unread count.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /**
     * Fixed at creation here; in the real SDK it follows incoming and read messages.
     */
    private final long unreadMessageNum;

    TIMConversation(TIMConversationType type, String peer, long unreadMessageNum) {
        this.type = type;
        this.peer = peer;
        this.unreadMessageNum = unreadMessageNum;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unreadMessageNum;
    }
}
