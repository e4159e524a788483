/*
 * Checks the ImManager wrapper against the in-test IM SDK: login from the stored user, profile
 * update, unread totals, reactions to forced offline and signature expiry, and the conversation
 * screen. Each test starts from a reset SDK, no stored "userInfo" and one fresh plain activity on
 * top. TIMCallBack results are collected as strings in order, so a single list assertion checks
 * both the outcome and that the callback fired exactly once.
 */
package com.privevan.hxh.im;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.privevan.hxh.TestSupport;
import com.privevan.hxh.arouter.nav.RouteHelper;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.ui.activity.ConversationAvtivity;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.view.NavigationBar;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {
    /**
     * Filled by callBack in arrival order; it is a per-instance field, so each test starts with an
     * empty list.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Records "success" or "error <code>" so that tests can compare the whole sequence with one
     * equals.
     */
    private final TIMCallBack callBack = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            results.add("error " + code);
        }

        @Override
        public void onSuccess() {
            results.add("success");
        }
    };

    @Before
    public void setUp() {
        // Activities left alive by earlier tests would stay ActivityUtils' top activity.
        ActivityUtils.finishAllActivities();
        // Clears the SDK's login user, conversations and push token left by an earlier test,
        // because TIMManager is a process-wide singleton.
        TIMManager.getInstance().reset();
        // ImManager.login reads its identity from this key; removing it makes "no stored user" the
        // default state.
        DataStore.getInstance().removeObject("userInfo");
        // ToastHelper shows its toasts on the top activity.
        Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Stores a user whose timIdentify, signature, nickname and face URL the assertions later read
     * back from the SDK.
     */
    private UserEntity storeUser() {
        UserEntity user = new UserEntity();
        user.timIdentify = "hxh_7";
        user.userSign = "sig";
        user.nickName = "Nick";
        user.imgUrl = "http://localhost/face.png";
        DataStore.getInstance().putObject("userInfo", user);
        return user;
    }

    @After
    public void tearDown() {
        ActivityUtils.finishAllActivities();
    }

    @Test
    public void loginWithStoredUserRegistersNoTokenOnUnknownBrandAndKeepsProfile() {
        UserEntity user = storeUser();
        // A push token is stored under each of the three keys, yet the assertion at 89 still
        // expects none to reach the SDK.
        for (String key : new String[]{"mi_push_token", "hw_push_token", "mz_push_token"}) {
            DataStore.getInstance().putString(key, "t");
        }
        // login runs its callback synchronously here, so results is already filled when the
        // assertions run.
        ImManager.login(callBack);
        ImManager.updateProfile(user);

        // A list with exactly one "success" shows that no error was reported and the callback
        // fired only once.
        assertEquals(List.of("success"), results);
        assertEquals("hxh_7", TIMManager.getInstance().getLoginUser());
        assertNull(TIMManager.getInstance().getOfflinePushToken());
        // The profile is looked up by timIdentify, so updateProfile must send the nickname and
        // face URL under that identifier.
        TIMFriendshipManager.ModifyUserProfileParam profile = TIMFriendshipManager.getInstance().getProfile("hxh_7");
        assertEquals("Nick", profile.getNickname());
        assertEquals("http://localhost/face.png", profile.getFaceUrl());
    }

    @Test
    public void loginWithoutStoredUserOnlyToasts() {
        ImManager.login(callBack);

        // With no stored user, login only shows this toast; the SDK login is never attempted and
        // the callback is never called.
        assertEquals("系统异常，请彻底退出应用后重新操作", TestSupport.lastToast());
        assertTrue(results.isEmpty());
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void unreadCountSumsConversations() {
        // With no conversations the sum is 0; 2 + 3 afterwards gives 5.
        assertEquals(0, ImManager.getUnreadMessageCount());
        TIMManager.getInstance().addConversation("a", 2);
        TIMManager.getInstance().addConversation("b", 3);
        assertEquals(5, ImManager.getUnreadMessageCount());
    }

    @Test
    public void forcedOfflineToastsThenOpensLoginAfterDelay() {
        storeUser();
        // A null callback is accepted; this test observes only the SDK state and the toasts.
        ImManager.login(null);
        TIMManager.getInstance().forceOffline();

        assertEquals("您已被迫下线，请重新登录", TestSupport.lastToast());
        // Nothing may start before the delay; an immediate start would make this assertion fail.
        assertNull(TestSupport.nextStarted());
        // Advancing the main looper by 3000 ms runs the delayed task that opens LoginActivity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredSignatureLogsInAgain() {
        storeUser();
        ImManager.login(null);
        TIMManager.getInstance().expireUserSig();

        // After expireUserSig the SDK drops the session; the stored user is logged in again, so
        // the login user is still hxh_7.
        assertEquals("hxh_7", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void conversationScreenListsConversationsAndBackFinishes() {
        TIMManager.getInstance().addConversation("hxh_9", 4);
        // Navigates through the route postcard, as the app does, and then picks up the activity
        // that was started.
        RouteHelper.getConversationPostcard().navigation(RuntimeEnvironment.getApplication());
        ConversationAvtivity screen = TestSupport.follow(ConversationAvtivity.class);

        NavigationBar nav = screen.findViewById(com.privevan.hxh.app.R.id.conversation_nav);
        assertEquals("会话", nav.tv_title.getText().toString());
        Fragment list = screen.getSupportFragmentManager().findFragmentByTag("conversationFragment");
        // The conversation fragment's view must be a direct child of the im module's contentPanel,
        // not of some other container.
        assertEquals(com.privevan.hxh.im.R.id.contentPanel, ((ViewGroup) list.getView().getParent()).getId());
        // The first row shows the peer id followed by its unread count in parentheses, so 4 unread
        // gives "hxh_9 (4)".
        assertEquals("hxh_9 (4)", ((TextView) ((ViewGroup) list.getView()).getChildAt(0)).getText().toString());
        nav.btn_back.performClick();
        // ButterKnife re-enables clicks in a task on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // isFinishing is true only after back has called finish().
        assertTrue(screen.isFinishing());
    }
}
