/*
 * Launches the game's AppActivity as a launcher would, with the frame and account servers
 * answering, and waits until the script bridge has been handed something. It prints the SDK's init
 * flag, the creation flag, the platform from the login string and what the bridge received. If
 * AppActivity started another activity, that one is built from the same intent, awaited until it
 * shows a button, and its visible views with ids are printed.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bririrex.game.SGGameProxy;
import com.gardatro.sdk.model.GardaTroConfig;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServer;
import stubserver.FrameServer;

/**
 * The program's start, with the host's part only: Robolectric is the Android host, the stand-in
 * servers answer the game's requests, and the launcher activity is started as a launcher would.
 * Prints what the program shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Both servers are started with the same signing value.
        FrameServer.start("ly-sign-1001");
        AccountServer.start("ly-sign-1001");
        // setup() takes the activity through create, start and resume.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleUntil(new Check() { public boolean done() { return !Cocos2dxLuaJavaBridge.handed().isEmpty(); } });

        // isInit is set only where the SDK reports CODE_INIT_SUCC (1) to the game.
        System.out.println("GardaTro init reported success (code 1): " + GardaTroConfig.isInit);
        System.out.println("game created (is_create): " + AppActivity.is_create);
        System.out.println("platform from the frame server: "
                + new JSONObject(SGGameProxy.instance().getLoginSuccString(null)).getString("platform"));
        System.out.println("script was handed: " + Cocos2dxLuaJavaBridge.handed());

        // Returns null when the game started no activity, and the run then stops after printing
        // "nothing".
        Intent next = shadowOf(game).getNextStartedActivity();
        System.out.println("started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next == null) {
            return;
        }
        // The screen is built from the class named in the intent and receives that same intent, as
        // a real start would give it.
        final Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Waits until the content view exists and holds a Button somewhere in its tree, taken as a
        // sign that the screen has finished building.
        idleUntil(new Check() { public boolean done() { return screen.findViewById(android.R.id.content) != null && hasButton(screen.findViewById(android.R.id.content)); } });
        System.out.println("screen up: " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "  ");
    }

    interface Check {
        boolean done();
    }

    static void idleUntil(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The check runs before each idle, and it gives up after 20 seconds without failing.
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle always runs, so work posted just before the check passed is applied before
        // the caller reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean hasButton(View view) {
        // Depth-first search; it returns at the first Button and false for a tree without one.
        if (view instanceof Button) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasButton(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The visible views with an id, and what they say. */
    static void print(View view, String indent) {
        // An invisible view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id, and the content frame itself, are passed over, but their children
        // are still visited.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String text = "";
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // A TextView with empty text shows its hint instead, so empty input fields still
                // say what they ask for.
                text = tv.getText().length() > 0 ? " \"" + tv.getText() + "\"" : " hint \"" + tv.getHint() + "\"";
            }
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list in tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
