/*
 * Drives WelcomeActivity under Robolectric from a stored user record and checks where each start
 * leads. A token the test backend knows logs in again, signs in to IM and opens the index page in
 * a WeexActivity. A token the backend rejects ends at LoginActivity with the stored record
 * removed. A start with no token still downloads area data and caches the remote config.
 */
package com.privevan.hxh.ui;

import com.blankj.utilcode.util.FileIOUtils;
import com.privevan.hxh.TestSupport;
import com.privevan.hxh.address.AddressFile;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.RemoteConfigEntity;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.ui.activity.LoginActivity;
import com.privevan.hxh.ui.activity.WelcomeActivity;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.privevan.hxh.TestSupport.BACKEND;
import static com.privevan.hxh.TestSupport.follow;
import static com.privevan.hxh.TestSupport.followPage;
import static com.privevan.hxh.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Runs before every test. The TIMManager singleton is reset so that no IM login user from an
     * earlier test remains.
     */
    @Before
    public void setUp() {
        TestSupport.grantPermissions();
        TIMManager.getInstance().reset();
    }

    /**
     * Writes the UserEntity before the activity is built so that it is already stored when
     * WelcomeActivity starts. The token may be null.
     */
    private static void start(String token) {
        UserEntity stored = new UserEntity();
        stored.token = token;
        DataStore.getInstance().putObject("userInfo", stored);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    }

    @Test
    public void storedTokenLogsInAgainAndOpensTheUsersIndexPage() {
        start(BACKEND.addUser("13900000101", "abc123"));
        WeexActivity page = followPage();
        // Read back after the page opens, because the re-login is what writes timIdentify into the
        // stored record.
        UserEntity user = DataStore.getInstance().getObject("userInfo", UserEntity.class);
        assertEquals(user.timIdentify, TIMManager.getInstance().getLoginUser());
        assertEquals(BACKEND.url() + "pages/index.js", page.pageEntity.templateUrlString);
    }

    @Test
    public void rejectedTokenGoesToLogin() {
        start("stale");
        follow(LoginActivity.class);
        assertNull(DataStore.getInstance().getObject("userInfo", UserEntity.class));
    }

    @Test
    public void newerAreaDataIsDownloadedAndItsConfigCached() {
        // Both the cached config and the area file are removed so that the data must come from the
        // backend in this run.
        DataStore.getInstance().removeObject("");
        AddressFile.addressFile.delete();
        start(null);
        // The download finishes after setup returns, so the test idles until the config appears
        // before it asserts.
        idleUntil(() -> DataStore.getInstance().getObject("", RemoteConfigEntity.class) != null);
        assertEquals(BackendServer.AREA_DATA_VERSION, DataStore.getInstance().getObject("", RemoteConfigEntity.class).areaDataVersion);
        assertTrue(FileIOUtils.readFile2String(AddressFile.addressFile).contains("洪山区"));
    }
}
