/*
 * Plays the SDK's account screens as a user would through GameRun's helpers. Each outcome is
 * checked in three places: the toasts, the fragment on top of GardaTroMainActivity, and the
 * call_agent_login_back calls handed to the script. AccountServer holds the accounts, the name and
 * password length limits, and the issued verification codes. Each successful login adds one
 * call_agent_login_back, so counts of 1 and 2 mark the first and second login within a test. The
 * saved token and name sit in GardaTroSharedPUtils and carry over between logins in one test.
 */
package com.gardatro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.bririrex.game.SGGameProxy;
import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.fragment.GardaTroAgreementFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroAccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroFastJoinFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroForgetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroInputPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroSignInFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroWelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Account jobs from the start: login, auto-login, register, guest, forget password, agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends GameRun {

    @Test
    public void accountLoginTellsTheGame() throws Exception {
        // Names of 5 to 12 characters and passwords of 6 to 10 replace GameRun's limits; the field
        // hint and the toasts below echo these numbers.
        accounts.limits("5,12", "6,10");
        accounts.addAccount("hanmei01", "secret7");
        GardaTroMainActivity main = accountLogin();
        assertEquals("账号为5-12位字符", ((android.widget.EditText) view(main, "ly_login_phone")).getHint().toString());
        // The name field keeps only the first 12 characters, so hanmei01-and-more becomes
        // hanmei01-and.
        type(main, "ly_login_phone", "hanmei01-and-more");
        assertEquals("hanmei01-and", text(main, "ly_login_phone"));
        // An empty name fails the length check and gets the name-length toast.
        type(main, "ly_login_phone", "");
        tap(main, "ly_account_login_login");
        toast("账号为5-12位字符");
        type(main, "ly_login_phone", "hanmei01");
        // "short" has 5 characters, one under the password minimum of 6.
        type(main, "ly_login_pwd", "short");
        tap(main, "ly_account_login_login");
        toast("密码为6-10位字符");
        // "secret8" has a valid length but is not the account's password, so the login fails with
        // the wrong-credentials toast.
        type(main, "ly_login_pwd", "secret8");
        tap(main, "ly_account_login_login");
        toast("账号或密码错误");
        type(main, "ly_login_pwd", "secret7");
        tap(main, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 1);
        assertTrue(main.isFinishing());
        // The token saved under the key "token" equals the SDK user's token and appears inside the
        // game's login callback.
        String token = GardaTroSharedPUtils.getString(main, "token", "");
        assertEquals(GardaTroConfig.user.getToken(), token);
        assertTrue(handed("call_agent_login_back").get(0).contains(token));
    }

    @Test
    public void savedTokenLogsInWithoutTheForm() throws Exception {
        accounts.addAccount("lilei002", "secret7");
        // The form login is call 1. The next login call uses the saved token, opens
        // GardaTroMainActivity and finishes with no form, making call 2.
        logIn("lilei002", "secret7");
        SGGameProxy.instance().login(game, null);
        GardaTroMainActivity again = opened(GardaTroMainActivity.class);
        waitFor(() -> handed("call_agent_login_back").size() == 2);
        assertTrue(again.isFinishing());

        // With an unknown token, the login screen opens with the expiry toast and the saved name
        // filled in. It shows no back arrow, the user's token is cleared, and no new login call
        // reaches the script.
        GardaTroSharedPUtils.putString(game, "token", "not-a-token");
        SGGameProxy.instance().login(game, null);
        GardaTroMainActivity refused = opened(GardaTroMainActivity.class);
        toast("登录已失效，请重新登录");
        waitForScreen(refused, GardaTroAccountLoginFragment.class);
        assertEquals("lilei002", text(refused, "ly_login_phone"));
        // Unlike the account login reached from fast join, which shows a back drawable, this login
        // screen has none.
        assertNull(((ImageView) view(refused, "ly_login_back")).getDrawable());
        assertEquals("", GardaTroConfig.user.getToken());
        assertEquals(2, handed("call_agent_login_back").size());
    }

    @Test
    public void registerNeedsTheAgreementAndMakesAnAccount() throws Exception {
        GardaTroMainActivity main = fastJoin();
        // Registration detours through the agreement screen and returns to sign-in.
        tap(main, "ly_fast_join_sign");
        waitForScreen(main, GardaTroSignInFragment.class);
        tap(main, "ly_sign_agreement_text");
        waitForScreen(main, GardaTroAgreementFragment.class);
        tap(main, "ly_agreement_agree");
        waitForScreen(main, GardaTroSignInFragment.class);
        type(main, "ly_signin_phone", "13800138003");
        type(main, "ly_signin_pwd", "abc12345");
        // This tap unticks the box, so the first sign-up is refused with the agreement toast; the
        // next tap ticks it again.
        tap(main, "ly_sign_agreement_check_box");
        tap(main, "ly_sign_sign");
        toast("请先阅读并同意用户协议");
        tap(main, "ly_sign_agreement_check_box");
        tap(main, "ly_sign_sign");
        toast("注册成功，请尽快绑定手机以保障账号安全");
        waitFor(() -> handed("call_agent_login_back").size() == 1);
        assertTrue(main.isFinishing());

        // Without a token the next login shows the form, which fills in the registered phone
        // number as the saved name.
        GardaTroSharedPUtils.remove(game, "token");
        SGGameProxy.instance().login(game, null);
        GardaTroMainActivity again = loginScreens();
        assertEquals("13800138003", text(again, "ly_login_phone"));
        type(again, "ly_login_pwd", "abc12345");
        tap(again, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 2);
    }

    @Test
    public void guestLogsInFromFastJoinAndFromLogin() throws Exception {
        GardaTroMainActivity main = fastJoin();
        // A guest login from fast join gets a user name starting with "ly", and the welcome screen
        // greets it by that name.
        tap(main, "ly_fast_join_btn");
        waitForScreen(main, GardaTroWelcomeFragment.class);
        String guest = GardaTroConfig.user.getUserName();
        assertTrue(guest, guest.startsWith("ly"));
        assertEquals(guest + "，欢迎回到游戏", text(main, "ly_welcome_welcome_text"));
        // Back does not leave the welcome screen. It finishes by itself within 3 s of looper time,
        // and only one login call results.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.isFinishing());
        assertEquals(1, handed("call_agent_login_back").size());

        GardaTroSharedPUtils.remove(game, "token");
        SGGameProxy.instance().login(game, null);
        GardaTroMainActivity again = accountLogin();
        // A second guest login, from account login, gets a new name different from the first
        // guest's.
        tap(again, "ly_account_login_guest_login");
        waitFor(() -> handed("call_agent_login_back").size() == 2);
        assertTrue(GardaTroConfig.user.getUserName().startsWith("ly"));
        assertNotEquals(guest, GardaTroConfig.user.getUserName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        accounts.addAccount("13900139005", "oldpass1");
        GardaTroMainActivity main = accountLogin();
        tap(main, "ly_account_login_forgetpwd");
        waitForScreen(main, GardaTroForgetPwdFragment.class);
        type(main, "ly_ver_phone", "13900139005");
        // Requesting a code starts a countdown on the button. It reads 60 at once and 59 after one
        // second of looper time, and it stays disabled meanwhile.
        tap(main, "ly_obtain_ver_code_btn");
        toast("验证码已发送，请注意查收");
        assertEquals("60", text(main, "ly_obtain_ver_code_btn"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", text(main, "ly_obtain_ver_code_btn"));
        assertFalse(view(main, "ly_obtain_ver_code_btn").isEnabled());
        type(main, "ly_ver_vercode", "000000");
        tap(main, "ly_ver_next_step");
        toast("验证码错误");
        // codeSentTo gives the code AccountServer issued for this number, which moves the flow on
        // to the new-password screen.
        type(main, "ly_ver_vercode", accounts.codeSentTo("13900139005"));
        tap(main, "ly_ver_next_step");
        waitForScreen(main, GardaTroInputPwdFragment.class);
        // A wrong code checked now keeps the token the right one proved.
        boolean[] refused = {false};
        // Called straight through GardaTroCore rather than the screen; refused[0] turns true only
        // on a result that is not OK.
        GardaTroCore.instance().verVerCode(main, "13900139005", "000000", 2, new GardaTroDelegate.CommonResult() {
            public void onComplete(GardaTroResult result, Bundle params) {
                refused[0] = !result.isOK();
            }
        });
        waitFor(() -> refused[0]);
        type(main, "ly_inputpwd_pwd", "newpass2");
        // After the reset, the old password fails and the new one logs in as call 1.
        tap(main, "ly_inputpwd_finish");
        toast("密码修改成功");
        waitForScreen(main, GardaTroAccountLoginFragment.class);
        type(main, "ly_login_phone", "13900139005");
        type(main, "ly_login_pwd", "oldpass1");
        tap(main, "ly_account_login_login");
        toast("账号或密码错误");
        type(main, "ly_login_pwd", "newpass2");
        tap(main, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 1);
    }

    @Test
    public void backLeavesOnlyTheRootScreen() throws Exception {
        GardaTroMainActivity main = accountLogin();
        assertNotNull(((ImageView) view(main, "ly_login_back")).getDrawable());
        // From the account login reached through fast join, back returns to fast join. Back there
        // finishes the activity.
        tap(main, "ly_login_back");
        waitForScreen(main, GardaTroFastJoinFragment.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
