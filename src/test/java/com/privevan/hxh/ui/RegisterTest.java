/*
 * Drives the register screen, which is opened from the login form and hosted as a fragment,
 * against the test backend. The main test checks phone validation, the SMS countdown, each local
 * field check, a wrong code and then the real one. The other test covers the licence link that
 * opens the web page and the have-account button that goes back.
 */
package com.privevan.hxh.ui;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Button;

import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.activity.ResgiterActivity;
import com.privevan.hxh.ui.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.privevan.hxh.TestSupport.BACKEND;
import static com.privevan.hxh.TestSupport.assertSmsCountdown;
import static com.privevan.hxh.TestSupport.click;
import static com.privevan.hxh.TestSupport.follow;
import static com.privevan.hxh.TestSupport.idleUntil;
import static com.privevan.hxh.TestSupport.loginForm;
import static com.privevan.hxh.TestSupport.nextStarted;
import static com.privevan.hxh.TestSupport.lastToast;
import static com.privevan.hxh.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13900000401";

    private ResgiterActivity activity;
    private View form;

    @Before
    public void setUp() {
        // The register button on the login form starts ResgiterActivity, and follow builds it.
        click(loginForm(), R.id.btn_register);
        activity = follow(ResgiterActivity.class);
        // The fields live in the fragment tagged registerFragment, so lookups start from its view.
        form = activity.getSupportFragmentManager().findFragmentByTag("registerFragment").getView();
    }

    private void submit(String code, String password) {
        type(form, R.id.register_ied_sms, code);
        type(form, R.id.register_ied_password, password);
        click(form, R.id.register_btn_submit);
    }

    @Test
    public void smsCodeCountsDownAndRegisters() {
        // Ten digits fails locally and no code is sent.
        type(form, R.id.register_ied_phone, "1390000040");
        click(form, R.id.register_btn_send_sms);
        assertEquals("请输入正确的手机号码", lastToast());
        type(form, R.id.register_ied_phone, PHONE);
        click(form, R.id.register_btn_send_sms);
        Button send = form.findViewById(R.id.register_btn_send_sms);
        // After a valid phone the send button counts down.
        assertSmsCountdown(send);

        // A blank code, a blank password and a 5-character password are each refused locally with
        // their own toast.
        submit(" ", "abc123");
        assertEquals("请输入短信验证码", lastToast());
        submit("1", " ");
        assertEquals("请输入密码", lastToast());
        submit("1", "12345");
        assertEquals("密码长度必须在6到12位之间", lastToast());
        String code = BACKEND.lastCode(PHONE);
        // Picks whichever of 000000 and 000001 differs from the real code, so this submit is sure
        // to be wrong.
        submit(code.equals("000000") ? "000001" : "000000", "abc123");
        idleUntil(() -> "验证码错误".equals(lastToast()));
        submit(code, "abc123");
        // The screen closes only after registration succeeds; the toast is checked after that.
        idleUntil(activity::isFinishing);
        assertEquals("注册成功", lastToast());
    }

    @Test
    public void haveAccountGoesBackAndLicenceOpensTheWebPage() {
        click(form, R.id.lly_license);
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The url extra is Base64-encoded and must decode to an https address.
        assertTrue(new String(Base64.decode(web.getStringExtra("url"), Base64.DEFAULT)).startsWith("https://"));
        click(form, R.id.register_btn_have_account);
        // The have-account button finishes at once.
        assertTrue(activity.isFinishing());
    }
}
