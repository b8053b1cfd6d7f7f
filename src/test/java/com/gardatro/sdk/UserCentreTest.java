/*
 * Exercises the user centre on Robolectric through the float button and through the game's own
 * calls. Tests log in through the inherited harness, open the centre and drive its fragments by
 * view id, then check toasts, screens and stored state. tapFloat follows the path from
 * showFloatMenu to the started GardaTroFloatService. The created service adds a view to the window
 * manager, and a touch on that view opens GardaTroMainActivity on the user centre. logoutHeard
 * checks the state every logout must leave: the script's logout callback, an empty stored token
 * and a cleared login flag. The remaining tests follow binding, password change, logout, account
 * change and the float service's starts and stops across the game's lifecycle.
 */
package com.gardatro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bririrex.game.SGGameProxy;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.fragment.user.GardaTroAccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroResetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroUserCenterFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroWelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The user centre and the float button, binding, logout and change account, from the start. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends GameRun {

    /**
     * The Robolectric application, whose shadow records the services and activities the SDK starts
     * and stops.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The game shows the float button; the user taps it and the user centre opens. */
    private GardaTroMainActivity tapFloat() throws Exception {
        SGGameProxy.instance().showFloatMenu(game);
        // Under Robolectric a started service is only recorded, not run. So the test reads the
        // intent, checks that it names the float service, then builds and creates that service
        // itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GardaTroFloatService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GardaTroFloatService.class, started).create();
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The float button is taken as the last view added to the window manager, which is the one
        // the service just created.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        View button = views.get(views.size() - 1);
        // A down then an up at the same point (5,5), with no move between them, is the tap that
        // opens the user centre.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        GardaTroMainActivity centre = opened(GardaTroMainActivity.class);
        waitForScreen(centre, GardaTroUserCenterFragment.class);
        return centre;
    }

    private void logoutHeard(int times) throws Exception {
        // times is the number of logout callbacks expected so far in the test, and the latest of
        // them must report true.
        waitFor(() -> handed("call_agent_logout_back").size() == times);
        assertTrue(handed("call_agent_logout_back").get(times - 1).contains("\"true\""));
        // Logout must also clear the stored token and the login flag, not just tell the script.
        assertEquals("", GardaTroSharedPUtils.getString(app, "token", ""));
        assertFalse(GardaTroConfig.isLogin);
    }

    @Test
    public void userCentreChangesThePassword() throws Exception {
        accounts.addAccount("longname12345678", "secret7");
        logIn("longname12345678", "secret7");
        GardaTroMainActivity centre = tapFloat();
        // A long name is cut to its first five and last five characters around three dots, so
        // longname12345678 shows as longn...45678.
        assertEquals("longn...45678", text(centre, "ly_user_center_username"));
        // A full account sees the bind button but not the guest icon, the opposite of the guest in
        // guestBindsAPhoneAndANameThenLogsInWithThem.
        assertTrue(view(centre, "ly_user_center_bind_or_change").isShown());
        assertFalse(view(centre, "ly_user_center_guest_icon").isShown());
        tap(centre, "ly_user_center_change_pwd");
        waitForScreen(centre, GardaTroResetPwdFragment.class);
        // The checks run in order. Mismatched new passwords are refused even while the old one is
        // also wrong, then a wrong old password is refused, and only then does the change go
        // through.
        type(centre, "ly_resetpwd_old", "secret0");
        type(centre, "ly_resetpwd_new", "secret8");
        type(centre, "ly_resetpwd_repeat_new", "secret9");
        tap(centre, "ly_resetpwd_finish");
        toast("两次输入的新密码不一致");
        type(centre, "ly_resetpwd_repeat_new", "secret8");
        tap(centre, "ly_resetpwd_finish");
        toast("原密码错误");
        type(centre, "ly_resetpwd_old", "secret7");
        tap(centre, "ly_resetpwd_finish");
        // A successful change logs the user out and returns to account login, where the new
        // password works. The wait is for the second login callback, the first having come from
        // logIn.
        toast("密码修改成功");
        logoutHeard(1);
        waitForScreen(centre, GardaTroAccountLoginFragment.class);
        type(centre, "ly_login_pwd", "secret8");
        tap(centre, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 2);
    }

    @Test
    public void userCentreLogsOut() throws Exception {
        accounts.addAccount("wangwu04", "secret7");
        logIn("wangwu04", "secret7");
        GardaTroMainActivity centre = tapFloat();
        tap(centre, "ly_user_center_logout");
        logoutHeard(1);
        waitForScreen(centre, GardaTroAccountLoginFragment.class);
        // Logging out from the centre also stops the float service.
        assertEquals(GardaTroFloatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void accountBindsAPhone() throws Exception {
        accounts.addAccount("zhangsan7", "secret7");
        logIn("zhangsan7", "secret7");
        GardaTroMainActivity centre = tapFloat();
        tap(centre, "ly_user_center_bind_or_change");
        waitForScreen(centre, GardaTroBindFragment.class);
        type(centre, "ly_ver_phone", "13700137007");
        tap(centre, "ly_obtain_ver_code_btn");
        toast("验证码已发送，请注意查收");
        // The code is the one the accounts record shows was sent to this number, so it passes the
        // check.
        type(centre, "ly_ver_vercode", accounts.codeSentTo("13700137007"));
        tap(centre, "ly_ver_next_step");
        toast("手机绑定成功");
        waitForScreen(centre, GardaTroUserCenterFragment.class);
        // Once bound, the bind button hides and the user's mobile is the bound number.
        assertFalse(view(centre, "ly_user_center_bind_or_change").isShown());
        assertEquals("13700137007", GardaTroConfig.user.getMobile());
    }

    @Test
    public void guestBindsAPhoneAndANameThenLogsInWithThem() throws Exception {
        // The fast join button logs in a guest, whose user centre shows the guest icon and hides
        // change password.
        GardaTroMainActivity main = fastJoin();
        tap(main, "ly_fast_join_btn");
        waitForScreen(main, GardaTroWelcomeFragment.class);
        tap(main, "ly_welcome_user_center");
        waitForScreen(main, GardaTroUserCenterFragment.class);
        assertTrue(view(main, "ly_user_center_guest_icon").isShown());
        assertFalse(view(main, "ly_user_center_change_pwd").isShown());
        tap(main, "ly_user_center_bind_or_change");
        waitForScreen(main, GardaTroGuestBindFragment.class);
        type(main, "ly_ver_phone", "13600136007");
        tap(main, "ly_obtain_ver_code_btn");
        toast("验证码已发送，请注意查收");
        // A made-up code of 000000 is refused first. The real code sent to the phone then moves on
        // to the screen for choosing a name and password.
        type(main, "ly_ver_vercode", "000000");
        tap(main, "ly_ver_next_step");
        toast("验证码错误");
        type(main, "ly_ver_vercode", accounts.codeSentTo("13600136007"));
        tap(main, "ly_ver_next_step");
        waitForScreen(main, GardaTroGuestPwdFragment.class);
        // The guest chooses the account name and password here. Finishing binds the phone, logs
        // the guest out and leaves the new name filled in on the login screen.
        type(main, "ly_login_phone", "guestbound7");
        type(main, "ly_inputpwd_pwd", "secret9");
        tap(main, "ly_inputpwd_finish");
        toast("手机绑定成功");
        logoutHeard(1);
        waitForScreen(main, GardaTroAccountLoginFragment.class);
        assertEquals("guestbound7", text(main, "ly_login_phone"));
        type(main, "ly_login_pwd", "secret9");
        tap(main, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 2);
        // Logging in with the chosen name gives a user that keeps the bound mobile and has flag 1.
        assertEquals("13600136007", GardaTroConfig.user.getMobile());
        assertEquals(1, GardaTroConfig.user.getFlag());
    }

    @Test
    public void floatButtonFollowsLoginAndTheGameLifecycle() throws Exception {
        // Before login, showFloatMenu only shows the not-logged-in toast and starts no service.
        SGGameProxy.instance().showFloatMenu(game);
        toast("用户尚未登录");
        assertNull(shadowOf(app).getNextStartedService());
        accounts.addAccount("zhaoliu6", "secret7");
        logIn("zhaoliu6", "secret7");
        SGGameProxy.instance().showFloatMenu(game);
        assertEquals(GardaTroFloatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // While the menu is shown the float service follows the game activity: stopping the game
        // stops it, and restarting the game starts it again.
        gameRun.pause().stop();
        assertEquals(GardaTroFloatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        gameRun.restart();
        assertEquals(GardaTroFloatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Once hidden, the menu stays off, so a later restart of the game starts no service.
        SGGameProxy.instance().hideFloatMenu(game);
        assertEquals(GardaTroFloatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        gameRun.stop().restart();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void gameLogsOutAndChangesAccount() throws Exception {
        accounts.addAccount("sunqi777", "secret7");
        accounts.addAccount("zhouba88", "secret8");
        logIn("sunqi777", "secret7");
        // The first logout answers the script. A second logout, with no user logged in, is refused
        // with the not-logged-in toast.
        SGGameProxy.instance().logout(game, null);
        logoutHeard(1);
        SGGameProxy.instance().logout(game, null);
        toast("用户尚未登录");

        // login reopens the login screens. Only the password is typed, so the name field must
        // already hold the last account, sunqi777.
        SGGameProxy.instance().login(game, null);
        GardaTroMainActivity main = loginScreens();
        type(main, "ly_login_pwd", "secret7");
        tap(main, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 2);
        // changeAccount logs out first, which gives the second logout callback, then shows the
        // login screens again for another account.
        SGGameProxy.instance().changeAccount(game, null);
        logoutHeard(2);
        GardaTroMainActivity other = loginScreens();
        type(other, "ly_login_phone", "zhouba88");
        type(other, "ly_login_pwd", "secret8");
        tap(other, "ly_account_login_login");
        waitFor(() -> handed("call_agent_login_back").size() == 3);
        assertEquals("zhouba88", GardaTroConfig.user.getUserName());
    }
}
