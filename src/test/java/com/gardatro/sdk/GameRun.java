package com.gardatro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.fragment.user.GardaTroAccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroFastJoinFragment;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AccountServer;
import stubserver.FrameServer;

/**
 * What the account and pay runs share: each starts the game (AppActivity) with the frame and
 * account stand-ins up, and drives the SDK's screens as a user would, idling the main looper while
 * worker threads answer.
 */
public abstract class GameRun {
    /**
     * Every server a run starts is given this same key; PayTest also starts the pay server with
     * it.
     */
    protected static final String KEY = "ly-sign-1001";

    protected AccountServer accounts;
    protected ActivityController<AppActivity> gameRun;
    protected AppActivity game;

    @Before
    public void startGame() throws Exception {
        FrameServer.start(KEY);
        accounts = AccountServer.start(KEY);
        accounts.limits("4,16", "6,16");
        // The SDK keeps its user in statics, which outlive a test.
        GardaTroConfig.user.logout();
        GardaTroConfig.isShowFloat = false;
        // Bridge calls are kept across tests, so clear them; the exact counts in handed() checks
        // rely on this.
        Cocos2dxLuaJavaBridge.clear();
        // setup() takes the game through create, start and resume, as a real launch would.
        gameRun = Robolectric.buildActivity(AppActivity.class).setup();
        game = gameRun.get();
        // Init is over once the script has been handed its create callback; tests drive no screens
        // before that.
        waitFor(() -> handed("call_agent_create_back").size() > 0);
    }

    /** Idles the main looper until done says so, for 15 s at most. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        // Each pass runs what the main looper holds, then sleeps 20 ms so worker threads can post
        // their answers.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            // Fails the test once the 15 s are spent, rather than hanging the run.
            assertTrue("waited too long", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs work posted in the same pass that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started next, made and shown. */
    protected static <T extends Activity> T opened(Class<T> type) throws Exception {
        // peek leaves the start queued, so waiting takes nothing from it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNext takes the start off the queue, so each call of opened() consumes one start and a
        // second call waits for the next.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric only records a start; the activity is built and set up here from that
        // intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The login screens the start opened, once the first screen is up. */
    protected GardaTroMainActivity loginScreens() throws Exception {
        GardaTroMainActivity main = opened(GardaTroMainActivity.class);
        // top() stays null until the first screen is attached to ly_main_view.
        waitFor(() -> top(main) != null);
        return main;
    }

    /** The fast-join screen, the first a start shows while no account name is saved. */
    protected GardaTroMainActivity fastJoin() throws Exception {
        GardaTroMainActivity main = loginScreens();
        waitForScreen(main, GardaTroFastJoinFragment.class);
        return main;
    }

    /** Account login, opened from a fresh start's fast-join screen. */
    protected GardaTroMainActivity accountLogin() throws Exception {
        GardaTroMainActivity main = fastJoin();
        tap(main, "ly_fast_join_login");
        waitForScreen(main, GardaTroAccountLoginFragment.class);
        return main;
    }

    /** Logs in from the start as a user would: account login, name and password. */
    protected GardaTroMainActivity logIn(String name, String password) throws Exception {
        GardaTroMainActivity main = accountLogin();
        type(main, "ly_login_phone", name);
        type(main, "ly_login_pwd", password);
        tap(main, "ly_account_login_login");
        // The login screens finish once the login has gone through.
        waitFor(() -> main.isFinishing());
        return main;
    }

    protected static Fragment top(FragmentActivity activity) {
        // The screen showing is the fragment in the ly_main_view container; null before any is
        // added.
        return activity.getSupportFragmentManager().findFragmentById(GardaTroResourceUtil.getId(activity, "ly_main_view"));
    }

    protected static void waitForScreen(FragmentActivity activity, Class<?> screen) throws Exception {
        // The fragment must also have its view, or its fields cannot be found or typed into.
        waitFor(() -> screen.isInstance(top(activity)) && top(activity).getView() != null);
    }

    protected static View view(Activity activity, String id) {
        // Idling first lets pending fragment changes land, so the id resolves in the current
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(GardaTroResourceUtil.getId(activity, id));
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** Taps a view the user can see. */
    protected static void tap(Activity activity, String id) {
        View view = view(activity, id);
        // performClick works on hidden views too, so this assert keeps a test from tapping what a
        // user could not.
        assertTrue(id + " is not shown", view.isShown());
        view.performClick();
    }

    /** Waits for a toast with this text. */
    protected static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset, so a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    /** What the script was handed through this function, oldest first. */
    protected static List<String> handed(String function) {
        List<String> calls = Cocos2dxLuaJavaBridge.handed();
        // The "(" keeps a function from matching another whose name merely starts with its name.
        calls.removeIf(call -> !call.startsWith(function + "("));
        return calls;
    }
}
