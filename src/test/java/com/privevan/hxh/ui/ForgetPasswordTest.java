/*
 * Drives the forgot-password screen, which is reached from the login form, against the test
 * backend. setUp registers the phone and opens the screen; the main test then sends an SMS code,
 * checks the button's countdown, submits a wrong code and then the backend's real code. The other
 * test checks that the remember-password link closes the screen.
 */
package com.privevan.hxh.ui;

import android.view.View;
import android.widget.Button;

import com.privevan.hxh.app.R;
import com.privevan.hxh.ui.activity.ForgetPasswordActivity;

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
import static com.privevan.hxh.TestSupport.lastToast;
import static com.privevan.hxh.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * The backend already knows this phone from setUp, so both sending the code and resetting the
     * password can succeed.
     */
    private static final String PHONE = "13900000501";

    private ForgetPasswordActivity activity;
    private View form;

    @Before
    public void setUp() {
        BACKEND.addUser(PHONE, "abc123");
        click(loginForm(), R.id.login_btn_forget_password);
        activity = follow(ForgetPasswordActivity.class);
        // The activity's content root, which lets type and click find the form fields by id.
        form = activity.findViewById(android.R.id.content);
    }

    @Test
    public void smsCodeCountsDownAndChangesPassword() {
        type(form, R.id.fog_pass_ied_phone, PHONE);
        click(form, R.id.fog_pass_btn_send_sms);
        Button send = form.findViewById(R.id.fog_pass_btn_send_sms);
        // Checks that the send button counts down after a successful send.
        assertSmsCountdown(send);

        // A one-character code can never be valid, so the first submit must be refused by the
        // backend.
        type(form, R.id.fog_pass_ied_sms, "x");
        type(form, R.id.fog_pass_ied_password, "new456");
        click(form, R.id.fog_pass_btn_submit);
        // Waits for the asynchronous response, which reports the wrong code through a toast.
        idleUntil(() -> "验证码错误".equals(lastToast()));
        // The backend keeps the last code it sent to this phone, so the second submit uses a
        // correct one.
        type(form, R.id.fog_pass_ied_sms, BACKEND.lastCode(PHONE));
        click(form, R.id.fog_pass_btn_submit);
        // The screen closes itself only after the reset succeeds; the toast is checked after that.
        idleUntil(activity::isFinishing);
        assertEquals("修改密码成功", lastToast());
    }

    @Test
    public void rememberPasswordGoesBack() {
        click(form, R.id.fog_pass_btn_remenber_password);
        // Going back is a plain finish(), so it is true at once without idling the looper.
        assertTrue(activity.isFinishing());
    }
}
