/*
 * Calls the app's Weex modules (account, native, im, addressPicker) and its ratingBar component on
 * the index page that TestSupport opens before each test. The tests check the stored user, started
 * intents, finishing activities, toasts and answers to the JS callback. Every callback value is
 * added to answers in call order, and answer(i) turns each into a map. Started intents are taken
 * one by one from TestSupport.nextStarted, so each test must consume them in the order the modules
 * start them.
 */
package com.privevan.hxh.weex;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privevan.hxh.TestSupport;
import com.privevan.hxh.app.R;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.im.ImManager;
import com.privevan.hxh.ui.activity.ConversationAvtivity;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.ui.activity.ResgiterActivity;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.privevan.hxh.weex.entity.WXJSCallbackEntity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.component.WXComponent;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.timchat.ui.ChatActivity;
import com.ywp.addresspickerlib.AddressPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static com.privevan.hxh.TestSupport.instance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {

    /**
     * Counting this list shows which module calls answered the callback and which stayed silent.
     */
    private final List<Object> answers = new ArrayList<>();
    private final JSCallback answer = answers::add;
    private WeexActivity page;
    private WXSDKInstance weex;

    @Before
    public void openIndexPage() {
        page = TestSupport.openIndexPage();
        weex = instance(page);
    }

    @Test
    public void accountLogoutRemovesTheUserAndOpensLoginInANewTask() {
        weex.callModule("account", "logout", answer);
        assertNull(DataStore.getInstance().getObject("userInfo", UserEntity.class));
        assertEquals("success", answer(0).get("result"));
        // Masking with the two flags checks that both are set and ignores any other flags on the
        // login intent.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, started(LoginActivity.class).getFlags() & newTask);
        assertTrue(page.isFinishing());
    }

    @Test
    public void nativeOpensRoutesAndUrlsPopsToTheRootAndToasts() {
        weex.callModule("native", "openURL", "hxh://router.example/activity/register");
        started(ResgiterActivity.class);
        // A route with no target starts nothing, so the next intent read is the one for the http
        // URL.
        weex.callModule("native", "openArouter", "hxh://router.example/nowhere/page");
        weex.callModule("native", "openURL", "http://localhost/help");
        // null means the intent has no component. It is a plain ACTION_VIEW on the URL.
        Intent view = started(null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/help", view.getDataString());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing can handle. The test passing shows that openURL keeps that exception in and
        // starts nothing.
        shadowOf(page.getApplication()).checkActivities(true);
        weex.callModule("native", "openURL", "nohandler://help");
        assertNull(TestSupport.nextStarted());
        shadowOf(page.getApplication()).checkActivities(false);

        // Two pages are pushed above the index. popToRoot from the top page must finish both and
        // leave the index open.
        String json = "{\"url\":\"" + TestSupport.BACKEND.url() + "pages/a.js\",\"pageName\":\"a\"}";
        WeexActivity a = TestSupport.push(json);
        WeexActivity b = TestSupport.push(json);
        instance(b).callModule("native", "popToRoot");
        assertTrue(a.isFinishing() && b.isFinishing());
        assertFalse(page.isFinishing());

        // The duration argument is in seconds and becomes milliseconds on the toast, so 1.5 gives
        // 1500.
        weex.callModule("native", "toast", "saved", 1.5f);
        assertEquals("saved", toast());
        assertEquals(1500, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void imAnswersUnreadCountAndOpensConversationsAndChats() {
        // Unread counts 2 and 3 add up to the 5 that the module answers.
        TIMManager.getInstance().addConversation("hxh_2", 2);
        TIMManager.getInstance().addConversation("hxh_3", 3);
        weex.callModule("im", "getUnReadMsgCount", answer);
        assertEquals(5, answer(0).get("data"));
        weex.callModule("im", "openConversationList", answer);
        started(ConversationAvtivity.class);
        weex.callModule("im", "openChat", "hxh_2", answer);
        assertEquals("hxh_2", started(ChatActivity.class).getStringExtra("identify"));
        weex.callModule("im", "openChatWithName", "hxh_3", "Bob", answer);
        assertEquals("Bob", started(ChatActivity.class).getStringExtra("name"));

        // Only getUnReadMsgCount answered. With the IM state the index page left, opening the list
        // or a chat calls back nothing.
        assertEquals(1, answers.size());

        // After a reset the module must log in again first. openConversationList then answers with
        // success and still opens the list, and openChat leaves IM logged in.
        TIMManager.getInstance().reset();
        weex.callModule("im", "openConversationList", answer);
        assertEquals("success", answer(1).get("result"));
        started(ConversationAvtivity.class);
        TIMManager.getInstance().reset();
        weex.callModule("im", "openChat", "hxh_2", answer);
        started(ChatActivity.class);
        assertTrue(ImManager.isLoggedIn());
    }

    @Test
    public void imLoginFailuresToastAndA6208SendsTheUserToLogin() {
        TIMManager.getInstance().reset();
        // From here every IM login fails with the given code. 6200 and 7000 each produce their own
        // toast and keep the stored user, while 6208 removes the user and opens login.
        TIMManager.getInstance().failLogins(6200, "offline");
        weex.callModule("im", "openChat", "hxh_2", answer);
        assertEquals("当前无网络", toast());
        assertEquals("failure", answer(0).get("result"));
        TIMManager.getInstance().failLogins(7000, "busy");
        weex.callModule("im", "openChatWithName", "hxh_2", "Bob", answer);
        assertEquals("链接通讯服务异常，请稍后重试", toast());
        assertTrue(DataStore.getInstance().getObject("userInfo", UserEntity.class) != null);

        TIMManager.getInstance().failLogins(6208, "kicked");
        weex.callModule("im", "getUnReadMsgCount", answer);
        assertNull(DataStore.getInstance().getObject("userInfo", UserEntity.class));
        started(LoginActivity.class);
    }

    @Test
    public void addressPickerAnswersTheChosenAreasFromJsonOrTheCachedFile() {
        // The first pick gets its area tree as JSON: one province, one city and one district.
        weex.callModule("addressPicker", "pick", "{\"provinces\":[{\"id\":\"42\",\"name\":\"湖北省\",\"children\":[{\"id\":\"4201\","
                + "\"name\":\"武汉市\",\"children\":[{\"id\":\"420106\",\"name\":\"武昌区\",\"children\":null}]}]}]}", answer);
        AddressPickerView picker = picker();
        // A second pick while the dialog is open shows no new dialog, because the latest dialog's
        // picker is the same view. The call also adds no answer, which is why the assertions at
        // the end find exactly two.
        weex.callModule("addressPicker", "pick", "", answer);
        assertSame(picker, picker());
        choose(picker, 0, 0, 0);
        assertEquals(JSON.parseObject("{province:{id:'42',name:'湖北省'},city:{id:'4201',name:'武汉市'},"
                + "district:{id:'420106',name:'武昌区'}}"), answer(0).get("data"));

        TestSupport.idleUntil(() -> DataStore.getInstance().getString("") != null); // config cached after the area file
        // Once the config is cached, an empty argument makes the picker use the cached area file.
        // Choosing 1, 0, 0 there yields a district that is absent from the JSON above.
        weex.callModule("addressPicker", "pick", "", answer);
        choose(picker(), 1, 0, 0);
        // This holds only when exactly two answers exist, one from each confirmed choice.
        assertEquals(1, answers.size() - 1);
        assertEquals(JSON.parseObject("{id:'440106',name:'天河区'}"), ((Map<?, ?>) answer(1).get("data")).get("district"));
    }

    @Test
    public void ratingBarAppliesItsPropsAndFiresChange() {
        // The props are given as a Weex page would send them. isIndicator arrives as the string
        // "true" and must still be applied as a boolean.
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("isIndicator", "true");
        props.put("numStars", 5);
        props.put("stepSize", 0.5);
        props.put("max", 10);
        props.put("rating", 3.5);
        WXComponent<?> rating = weex.createComponent("ratingBar", props);
        MaterialRatingBar bar = (MaterialRatingBar) rating.getHostView();
        assertTrue(bar.isIndicator());
        assertEquals(5, bar.getNumStars());
        assertEquals(10, bar.getMax());
        assertEquals(0.5f, bar.getStepSize(), 0);
        assertEquals(3.5f, bar.getRating(), 0);

        // A rating change made from native code must fire change on the component's ref, with the
        // new value as a float.
        bar.setRating(2);
        WXSDKInstance.FiredEvent change = TestSupport.lastEvent(page);
        assertEquals(rating.getDomObject().getRef(), change.ref);
        assertEquals("change", change.type);
        assertEquals(2f, change.params.get("value"));
    }

    /**
     * A module may answer with a WXJSCallbackEntity or with a plain map. Both are returned as the
     * map.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> answer(int index) {
        Object answer = answers.get(index);
        return answer instanceof WXJSCallbackEntity ? ((WXJSCallbackEntity) answer).getResult() : (Map<String, Object>) answer;
    }

    /**
     * Idles until another started intent is recorded, then compares its target class name. If
     * expected is null, an intent without a component is required. The one-element array lets the
     * lambda keep the intent it polled.
     */
    private static Intent started(Class<?> expected) {
        Intent[] intent = new Intent[1];
        TestSupport.idleUntil(() -> (intent[0] = TestSupport.nextStarted()) != null);
        assertEquals(expected == null ? null : expected.getName(),
                intent[0].getComponent() == null ? null : intent[0].getComponent().getClassName());
        return intent[0];
    }

    private static String toast() {
        // A posted toast is shown only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static AddressPickerView picker() {
        // Advances 100 ms of main-looper time so that posts delayed up to that long have run
        // before the latest dialog is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog().findViewById(R.id.apvAddress);
    }

    /**
     * Clicks the picker's list once per position. In the test, 0, 0, 0 yields province 42, city
     * 4201 and district 420106. It then clicks the second child of the picker's first child, which
     * confirms the choice and answers the callback.
     */
    private static void choose(AddressPickerView picker, int... positions) {
        ListView list = (ListView) picker.getChildAt(1);
        for (int position : positions) {
            list.performItemClick(null, position, position);
        }
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
