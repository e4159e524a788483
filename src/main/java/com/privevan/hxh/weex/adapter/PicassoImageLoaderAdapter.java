package com.privevan.hxh.weex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.c.a.f;
import com.d.b.e;
import com.d.b.t;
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
            t placeholderLoader = new t.a_2(WXEnvironment.getApplication())
                    .a();
            placeholderLoader.a(Uri.parse(strategy.placeHolder)).a(view);
            view.setTag(strategy.placeHolder.hashCode(), placeholderLoader);
        } else {
            t.a(WXEnvironment.getApplication())
                    .a(R.drawable.placeholder)
                    .a(view);
        }

        //load img
        t
                .a(WXEnvironment.getApplication())
                .a(finalUrl)
                .a(new BlurTransformation(strategy.blurRadius))
                .a(view, new e() {
                    @Override
                    public void a() {
                        if (strategy.getImageListener() != null) {
                            strategy.getImageListener().onImageFinish(url, view, true, null);
                        }

                        if (!TextUtils.isEmpty(strategy.placeHolder)) {
                            t placeholderLoader = (t) view.getTag(strategy.placeHolder.hashCode());
                            placeholderLoader.a(view);
                        }
                    }

                    @Override
                    public void b() {
                        f.b("load img failure, url is: " + url);

                        if (strategy.getImageListener() != null) {
                            strategy.getImageListener().onImageFinish(url, view, false, null);
                        }
                    }
                });
    }
}
