// Stand-in for the Tencent IM SDK's TIMConversationType (com.tencent.imsdk): the kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
