/*
 * Shows custom toasts built from the view_toast layout, keeping at most one on screen. Each show
 * is posted to the main thread, cancels the current toast, then creates a new one on the top
 * activity. Static fields hold that toast and optional gravity, offsets and background; -1 or
 * 0xFEFFFFFF marks a setting as unset.
 */
package com.privevan.hxh.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.privevan.hxh.app.R;

public final class ToastHelper {

    /**
     * Bound to the main looper, so a show requested from any thread runs on the UI thread.
     */
    private final static Handler mainHandler;
    /**
     * Replaced on every show; null after dismissToast.
     */
    private static Toast toast;
    /**
     * -1 means unset; placement is applied when any one of the three differs from -1.
     */
    private static int gravity = -1, xOffset = -1, yOffset = -1;
    /**
     * 0xFEFFFFFF means unset, so that exact color cannot be used.
     */
    private static int backgroundColor = 0xFEFFFFFF;
    private static int backgroundResource = -1;
    private static int textColor = 0xFEFFFFFF;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Short-duration form of showToastView; the view is returned at once, before the posted toast
     * actually appears.
     */
    public static View createToastView(CharSequence text) {

        View view = inflateLayout(R.layout.view_toast);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(text);
        ToastHelper.showView(view, Toast.LENGTH_SHORT);

        return view;
    }

    public static View showToastView(CharSequence text, int duration) {

        View view = inflateLayout(R.layout.view_toast);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(text);
        ToastHelper.showView(view, duration);

        return view;
    }

    /**
     * 取消Toast显示
     */
    public static void dismissToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Dismissing first keeps a single toast visible; the toast is built on the top activity at run
     * time, not at call time.
     */
    private static void showView(final View view, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissToast();

                toast = new Toast(ActivityUtils.getTopActivity());
                toast.setView(view);
                toast.setDuration(duration);
                // 配置toast显示的位置
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                applyBackground();
                // 显示
                toast.show();
            }
        });
    }

    /**
     * A background resource takes priority. Otherwise a set color tints the existing background
     * with SRC_IN, which keeps its shape, or becomes a plain ColorDrawable when there is none.
     */
    private static void applyBackground() {
        View view = toast.getView();
        if (backgroundResource != -1) {
            view.setBackgroundResource(backgroundResource);
        } else if (backgroundColor != 0xFEFFFFFF) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                ViewCompat.setBackground(view, new ColorDrawable(backgroundColor));
            }
        }
    }

    /**
     * 填充布局
     */
    private static View inflateLayout(int layoutId) {
        // Uses the application context and no parent, so the root's layout params come from no
        // container; returns null if the inflater service is missing.
        LayoutInflater inflate = (LayoutInflater) Utils.getApp()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate != null ? inflate.inflate(layoutId, null) : null;
    }
}
