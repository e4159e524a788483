/*
 * Carries an event named by a string key, plus a free-form object and a Bundle of extras. Each
 * with* method puts one value into the Bundle under the given key and returns the same instance,
 * so calls chain, e.g. new EventEntity("refresh").withInt("page", 2).withString("tag", "a").
 * Writing the same key twice keeps only the last value, because Bundle replaces entries by key.
 */
package com.privevan.hxh.entity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public class EventEntity {

    /**
     * Identifies the event; nothing here checks it for null or uniqueness.
     */
    public String key;
    /**
     * Extra payload beside the Bundle; no method here sets it, so callers assign it directly.
     */
    public Object obj;
    /**
     * Stored by reference, so with the two-argument constructor every later with* call also
     * changes the caller's Bundle.
     */
    public Bundle mBundle;

    /**
     * Starts with a fresh empty Bundle so with* calls work straight away.
     */
    public EventEntity(String key) {
        this(key, new Bundle());
    }

    /**
     * Precondition: bundle must be non-null, since every with* method dereferences mBundle
     * directly.
     */
    public EventEntity(String key, Bundle bundle) {
        this.key = key;
        this.mBundle = bundle;
    }

    public EventEntity withString(@Nullable String key, @Nullable String value) {
        mBundle.putString(key, value);
        return this;
    }

    public EventEntity withBoolean(@Nullable String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public EventEntity withShort(@Nullable String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    public EventEntity withInt(@Nullable String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public EventEntity withLong(@Nullable String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public EventEntity withDouble(@Nullable String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public EventEntity withByte(@Nullable String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    public EventEntity withChar(@Nullable String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    public EventEntity withFloat(@Nullable String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public EventEntity withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    public EventEntity withParcelable(@Nullable String key, @Nullable Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public EventEntity withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    public EventEntity withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }


    /**
     * Keeps each value's integer index from the SparseArray, not just the values.
     */
    public EventEntity withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    public EventEntity withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    public EventEntity withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public EventEntity withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public EventEntity withSerializable(@Nullable String key, @Nullable Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public EventEntity withByteArray(@Nullable String key, @Nullable byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    public EventEntity withShortArray(@Nullable String key, @Nullable short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    public EventEntity withCharArray(@Nullable String key, @Nullable char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    public EventEntity withFloatArray(@Nullable String key, @Nullable float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    public EventEntity withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    /**
     * Nests a whole Bundle under one key, so related extras can travel as a group.
     */
    public EventEntity withBundle(@Nullable String key, @Nullable Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }
}
