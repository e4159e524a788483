/*
 * Exercises WeexActivity and the adapters registered with WXSDKManager. It covers rendering the
 * index template into the page's container, passing EventBus events to the page as Weex events,
 * and back handling with and without interception. It also covers popping pushed pages through the
 * nav bar setter, the HTTP adapter's URL and body rewriting with its loading indicator, and the
 * image adapter. Pages are opened and pushed through TestSupport against the test backend, and
 * asynchronous work is awaited with idleUntil.
 */
package com.privevan.hxh.weex;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privevan.hxh.TestSupport;
import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.EventEntity;
import com.privevan.hxh.push.entity.TransMessageEntity;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.privevan.hxh.TestSupport.instance;
import static com.privevan.hxh.TestSupport.lastEvent;
import static com.privevan.hxh.TestSupport.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexPageTest {

    @Test
    public void indexPageRendersItsTemplateTakesEventsAndBackFinishes() {
        WeexActivity page = TestSupport.openIndexPage();
        WXSDKInstance weex = instance(page);
        assertTrue(weex.getTemplate(), weex.getTemplate().contains("pageName = 'index'"));
        // The rendered root's grandparent must be act_weex_container, so the instance renders
        // inside the page's own container.
        assertSame(page.findViewById(R.id.act_weex_container), weex.getRootView().getParent().getParent());
        // Loading has already ended by the time openIndexPage returns.
        assertFalse(loading(page));

        TransMessageEntity message = new TransMessageEntity();
        message.weexEventName = "orderPaid";
        message.eventParams = new HashMap<>();
        message.eventParams.put("orderId", 7);
        // A notify_weex_event carrying a TransMessageEntity must reach the page as a Weex event
        // named by weexEventName. It must carry the very same params map, not a copy.
        EventEntity event = new EventEntity("notify_weex_event");
        event.obj = message;
        EventBus.getDefault().post(event);
        assertEquals("orderPaid", lastEvent(page).type);
        assertSame(message.eventParams, lastEvent(page).params);

        // Without interceptNativeBack, back finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageWhoseTemplateCannotBeFetchedShowsNothingAndTakesBack() {
        TestSupport.openIndexPage();
        // The template URL cannot be fetched, as the null template below shows. The page must
        // still stop loading and render an empty root.
        WeexActivity page = TestSupport.push("{\"url\":\"http://localhost:1/pages/gone.js\",\"pageName\":\"gone\",\"interceptNativeBack\":true}");
        TestSupport.idleUntil(() -> !loading(page));
        assertNull(instance(page).getTemplate());
        assertEquals(0, ((ViewGroup) instance(page).getRootView()).getChildCount());

        // interceptNativeBack is true, so back becomes a nativeBack event to the page and the page
        // stays open.
        page.onBackPressed();
        assertEquals("nativeBack", lastEvent(page).type);
        assertFalse(page.isFinishing());
    }

    @Test
    public void navigatorPopClosesLevelsOrGoesBackToTheRoot() {
        WeexActivity index = TestSupport.openIndexPage();
        String page = "{\"url\":\"" + TestSupport.BACKEND.url() + "pages/%s.js\",\"pageName\":\"%<s\"}";
        WeexActivity a = TestSupport.push(String.format(page, "a"));
        WeexActivity b = TestSupport.push(String.format(page, "b"));
        WeexActivity c = TestSupport.push(String.format(page, "c"));

        // The stack is index, a, b, c. popLevel 2 finishes c and b, then popToRoot finishes a and
        // leaves index.
        WXSDKManager.getInstance().getActivityNavBarSetter().pop("{\"popLevel\":2}");
        assertTrue(c.isFinishing() && b.isFinishing());
        assertFalse(a.isFinishing());
        WXSDKManager.getInstance().getActivityNavBarSetter().pop("{\"popToRoot\":true}");
        assertTrue(a.isFinishing());
        assertFalse(index.isFinishing());
    }

    @Test
    public void httpAdapterStripsStaticQueriesAndSignsApiPostsUnderLoading() {
        WeexActivity page = TestSupport.openIndexPage();
        IWXHttpAdapter http = WXSDKManager.getInstance().getIWXHttpAdapter();
        Answer answer = new Answer();
        // A GET for a page script. The adapter rewrites request.url in place without its query, so
        // "?v=3" is dropped.
        WXRequest get = request(TestSupport.BACKEND.url() + "pages/a.js?v=3", "GET", null);
        http.sendRequest(get, answer);
        TestSupport.idleUntil(() -> answer.response != null);
        assertEquals(TestSupport.BACKEND.url() + "pages/a.js", get.url);
        assertEquals("200", answer.response.statusCode);

        Answer api = new Answer();
        // A POST flagged as apiRequest, nativeEncrypt and nativeLoading. The JSON body is
        // rewritten into key=value pairs plus a sign field, and the page shows loading until the
        // answer arrives.
        WXRequest post = request(TestSupport.BACKEND.url() + "api/config/configCenter", "POST", "{\"appVersion\":\"1.0\",\"note\":\"a b&c=d\"}");
        post.paramMap.put("apiRequest", "true");
        post.paramMap.put("nativeEncrypt", "true");
        post.paramMap.put("nativeLoading", "true");
        http.sendRequest(post, api);
        // Loading must already be on right after sendRequest returns, before any response arrives.
        assertTrue(loading(page));
        TestSupport.idleUntil(() -> api.response != null && !loading(page));
        assertTrue(post.body, post.body.contains("appVersion=1.0") && post.body.contains("sign="));
        // The last upload progress reported equals the length of the rewritten body.
        assertEquals(post.body.length(), api.progress);
        String body = new String(api.response.originalData, StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"code\":0"));
    }

    @Test
    public void imageAdapterLoadsWithPlaceholderAndBlurAndTellsTheResult() throws Exception {
        TestSupport.openIndexPage();
        // A real 8x8 PNG lets one load succeed. The second URL adds ".gone", names no file and
        // must fail.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Object> results = new ArrayList<>();
        WXImageStrategy strategy = new WXImageStrategy();
        strategy.placeHolder = "file:///android_asset/placeholder/10370.png"; // hashCode 17286732: no resource id
        strategy.blurRadius = 2;
        // Each result is recorded as the URL followed by true or false.
        strategy.setImageListener((url, view, result, extra) -> results.add(url + " " + result));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        String url = png.toURI().toString();
        WXSDKManager.getInstance().getIWXImgLoaderAdapter().setImage(url, view, null, strategy);
        // The second ImageView gets the same 8x8 layout params through an instance initializer.
        WXSDKManager.getInstance().getIWXImgLoaderAdapter().setImage(url + ".gone", new ImageView(view.getContext()) {{
            setLayoutParams(view.getLayoutParams());
        }}, null, strategy);
        TestSupport.idleUntil(() -> { // Picasso batches its answers 200 ms apart on the host's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return results.size() == 2;
        });
        assertTrue(results.toString(), results.contains(url + " true") && results.contains(url + ".gone false"));
        assertTrue(view.getDrawable() != null);
    }

    /**
     * paramMap starts as an empty mutable map so that tests can add flags before sending.
     */
    private static WXRequest request(String url, String method, String body) {
        WXRequest request = new WXRequest();
        request.url = url;
        request.method = method;
        request.body = body;
        request.paramMap = new HashMap<>();
        return request;
    }

    /**
     * Keeps the last upload progress and the response. The fields are volatile so that values
     * written on another thread are visible to the idleUntil polling on the test thread.
     */
    private static class Answer implements IWXHttpAdapter.OnHttpListener {
        volatile WXResponse response;
        volatile int progress;

        @Override
        public void onHttpStart() {
        }

        @Override
        public void onHttpUploadProgress(int uploadProgress) {
            progress = uploadProgress;
        }

        @Override
        public void onHttpFinish(WXResponse response) {
            this.response = response;
        }
    }
}
