// Stand-in for the Tencent IM SDK's TIMLogLevel (com.tencent.imsdk): the SDK's log level.
package com.tencent.imsdk;

public enum TIMLogLevel {
    WARN
}
