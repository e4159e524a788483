/*
 * Loads Weex images into ImageViews with Picasso. setImage skips views without layout params,
 * clears the image for an empty URL, and prefixes protocol-relative URLs starting with "//" with
 * "http:". It shows a placeholder first, then loads the real image with a blur transform set by
 * the strategy's blurRadius, and reports the outcome to the strategy's image listener.
 */
package com.privevan.hxh.weex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.privevan.hxh.app.R;
import com.privevan.hxh.weex.transform.BlurTransformation;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/**
 * picasso图片加载库adapter
 */
public class PicassoImageLoaderAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, final WXImageStrategy strategy) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            view.setImageBitmap(null);
            return;
        }

        //协议相对地址补上 http:
        String finalUrl = url.startsWith("//") ? "http:" + url : url;

        //placeHolder
        if (!TextUtils.isEmpty(strategy.placeHolder)) {
            // A custom placeholder is loaded by its own Picasso instance, kept in the view's tag
            // so onSuccess can cancel that instance's request if it is still pending; without one
            // the bundled placeholder drawable is used.
            Picasso placeholderLoader = new Picasso.Builder(WXEnvironment.getApplication())
                    .build();
            placeholderLoader.load(Uri.parse(strategy.placeHolder)).into(view);
            view.setTag(R.id.weex_img_placeholder_tag, placeholderLoader);
        } else {
            Picasso.with(WXEnvironment.getApplication())
                    .load(R.drawable.placeholder)
                    .into(view);
        }

        //load img
        Picasso
                .with(WXEnvironment.getApplication())
                .load(finalUrl)
                .transform(new BlurTransformation(strategy.blurRadius))
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (strategy.getImageListener() != null) {
                            // The listener gets the URL as passed in, not the "http:"-prefixed one
                            // that was actually loaded.
                            strategy.getImageListener().onImageFinish(url, view, true, null);
                        }

                        if (!TextUtils.isEmpty(strategy.placeHolder)) {
                            Picasso placeholderLoader = (Picasso) view.getTag(R.id.weex_img_placeholder_tag);
                            placeholderLoader.cancelRequest(view);
                        }
                    }

                    @Override
                    public void onError() {
                        // On failure only logging and the listener call happen; no error image is
                        // set here.
                        Logger.e("load img failure, url is: " + url);

                        if (strategy.getImageListener() != null) {
                            strategy.getImageListener().onImageFinish(url, view, false, null);
                        }
                    }
                });
    }
}
