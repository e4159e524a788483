/*
 * Shows a web page whose address arrives Base64-encoded in the "url" intent extra. onCreate
 * applies the WebSettings first, then decodes the extra and loads it only when the decoded text is
 * not blank. onDestroy tears the WebView down before the superclass runs its own cleanup.
 */
package com.privevan.hxh.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.core.BaseActivity;

/**
 * Webview
 */
public class WebviewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * The decoded address. It is empty when the extra is missing or blank.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        initWebSettings();

        Intent intent = getIntent();
        String urlWithBase64 = intent.getStringExtra("url");
        // Base64.decode throws IllegalArgumentException on input that is not valid Base64. The
        // decoded bytes become a String in the platform's default charset.
        url = StringUtils.isTrimEmpty(urlWithBase64) ? "" : new String(Base64.decode(urlWithBase64,
                Base64.DEFAULT));
        loadUrlIfPresent(url);
    }

    private void loadUrlIfPresent(String url) {
        // The blank check also catches an extra that decodes to whitespace only.
        if (StringUtils.isTrimEmpty(url)) {
            return;
        }
        webview.loadUrl(url);
    }

    private void initWebSettings() {
        // Settings are applied before any load, so the first page already uses them.
        WebSettings settings = webview.getSettings();
        //启用来自app缓存的支持
        settings.setAppCacheEnabled(true);
        //启用数据库
        settings.setDatabaseEnabled(true);
        //是否显示缩放按钮
        settings.setDisplayZoomControls(false);
        //启用地理定位
        settings.setGeolocationEnabled(true);
        //启用本地DOM存储API(store data locally)
        settings.setDomStorageEnabled(true);
        //是否由Javascript创建窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        //设置是否支持Javascript
        settings.setJavaScriptEnabled(true);
        //设置是否自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置视频播放必须手动操作
        settings.setMediaPlaybackRequiresUserGesture(true);
        //启用安全浏览
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setSafeBrowsingEnabled exists only from API 26 (O), so the version check keeps older
            // devices from calling it.
            settings.setSafeBrowsingEnabled(true);
        }
        //设置布局是否支持多窗口
        settings.setSupportMultipleWindows(false);
        //设置页面不支持缩放
        settings.setSupportZoom(false);
        //缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //设置默认编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        //支持viewport元标签
        settings.setUseWideViewPort(true);
        //设置WebView是否启用文件访问
        settings.setAllowFileAccess(false);
        //使用NORMAL算法处理HTML布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //优先使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK );
    }

    @Override
    protected void onDestroy() {
        // The order matters: the page is blanked, history is cleared and the view is detached from
        // its parent before destroy. WebView.destroy expects the view to be out of the hierarchy
        // already.
        if(webview!=null){
            // Replaces the current page with empty content, so nothing keeps running during
            // teardown.
            webview.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            //清除网页历史记录
            webview.clearHistory();
            //从父布局删除webview
            ((ViewGroup) webview.getParent()).removeView(webview);
            //释放webview
            webview.destroy();
            // Nulled so the check above skips the teardown if this method is reached again.
            webview = null;
        }
        // The superclass runs after the WebView is released.
        super.onDestroy();
    }
}
