/*
 * Goes through the login form step by step: local checks on phone and password, a password the
 * backend rejects, and then a successful login. On success the user is stored, the IM SDK logs in
 * with the user's identity, the stored push client id is bound, the index Weex page opens and the
 * phone is kept for the next form. A second test checks that an IM login failure undoes the stored
 * user. setUp seeds the backend user and the push client id, and clears the stored user, the
 * username history and the IM session.
 */
package com.privevan.hxh.ui;

import android.app.Dialog;
import android.view.View;

import com.privevan.hxh.app.R;
import com.privevan.hxh.cache.DataStore;
import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.view.IconEditText;
import com.privevan.hxh.weex.activity.WeexActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.privevan.hxh.TestSupport.BACKEND;
import static com.privevan.hxh.TestSupport.click;
import static com.privevan.hxh.TestSupport.followPage;
import static com.privevan.hxh.TestSupport.idleUntil;
import static com.privevan.hxh.TestSupport.loginForm;
import static com.privevan.hxh.TestSupport.lastToast;
import static com.privevan.hxh.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13900000301";

    @Before
    public void setUp() {
        // Without this account the correct password at 595 would be rejected.
        BACKEND.addUser(PHONE, "abc123");
        DataStore.getInstance().removeObject("userInfo");
        DataStore.getInstance().removeObject("username_history");
        // The client id that login sends to the backend, checked at 603.
        DataStore.getInstance().putString("xg_push_client_id", "cid-301");
        TIMManager.getInstance().reset();
    }

    /**
     * Fills both fields and presses submit; the validation toasts appear synchronously, so they
     * can be checked right after.
     */
    private static void submit(View form, String phone, String password) {
        type(form, R.id.login_ied_phone, phone);
        type(form, R.id.login_ied_password, password);
        click(form, R.id.login_btn_submit);
    }

    @Test
    public void loginKeepsUserBindsPushLogsIntoImAndOpensIndexPage() {
        View form = loginForm();
        // Ten digits is one short of a valid phone number.
        submit(form, "1390000030", "abc123");
        assertEquals("请输入正确的手机号码", lastToast());
        // A blank password counts as missing, not as too short.
        submit(form, PHONE, " ");
        assertEquals("请输入您的密码", lastToast());
        // Five and thirteen characters fall just outside the allowed 6 to 12.
        submit(form, PHONE, "12345");
        assertEquals("密码长度必须在6到12位之间", lastToast());
        submit(form, PHONE, "1234567890123");
        assertEquals("密码长度必须在6到12位之间", lastToast());
        submit(form, PHONE, "abc124");
        // The backend rejects a wrong password, and the toast arrives asynchronously.
        idleUntil(() -> "手机号或密码错误".equals(lastToast()));

        // The spaces are stripped before checking, so this password is accepted.
        submit(form, PHONE, " abc123 ");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog cannot be cancelled by the user while login is running.
        assertFalse(shadowOf(loading).isCancelable());
        // Waits for the Weex page the successful login starts; the dialog is closed by then.
        WeexActivity page = followPage();
        assertFalse(loading.isShowing());
        UserEntity user = DataStore.getInstance().getObject("userInfo", UserEntity.class);
        // The IM SDK logs in with the stored user's timIdentify.
        assertEquals(user.timIdentify, TIMManager.getInstance().getLoginUser());
        assertEquals(BACKEND.url() + "pages/index.js", page.pageEntity.templateUrlString);
        idleUntil(() -> "cid-301".equals(BACKEND.clientIdOf(PHONE)));
        // A new login form comes up with the last used phone already filled in.
        assertEquals(PHONE, ((IconEditText) loginForm().findViewById(R.id.login_ied_phone)).et_input.getText().toString());
    }

    @Test
    public void imLoginFailureForgetsUserAndToasts() {
        // Every IM login now fails with this code and reason, even though the backend login
        // succeeds.
        TIMManager.getInstance().failLogins(6208, "kicked");
        View form = loginForm();
        submit(form, PHONE, "abc123");
        idleUntil(() -> "连接IM服务器失败，原因:kicked".equals(lastToast()));
        // The user stored after the backend login is removed again, so a failed IM login leaves no
        // session behind.
        assertNull(DataStore.getInstance().getObject("userInfo", UserEntity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
