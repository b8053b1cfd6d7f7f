/*
 * Drives MessageView inside an activity under Robolectric and prints what its views show. It loads
 * the server with 23 messages, then runs four passes: list paging, a detail with its read mark and
 * close, each detail action, and an error with a retry. Each pass opens a fresh HolderActivity
 * through open(). The helpers read views through the holder field, so they only work between
 * open() and the destroy that ends the pass. Replies come on other threads, so waitFor idles the
 * main looper in small steps until the awaited state appears.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.view.desktools.MessageView;
import com.garvirio.ly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.MessageServer;

/**
 * The platform's message centre as a user meets it: an activity holds MessageView over the
 * message server stand-in, and the run taps it and prints what it shows.
 * Run: mvn -q -B -Pexample -Dexample=MessageViewExample test
 */
@RunWith(RobolectricTestRunner.class)
public class MessageViewExample {

    /** Holds the platform view, as the game's platform activity does. */
    public static class HolderActivity extends Activity {
        MessageView view;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registers this activity before the view is built, so the holder already names it
            // while MessageView is constructed and shown.
            DkPlatform.getInstance().getActivityHolder().setActivity(this);
            view = new MessageView(this);
            view.onShow(null);
            setContentView(view.getRootView());
        }

        @Override
        protected void onResume() {
            super.onResume();
            view.onResume();
        }

        @Override
        protected void onPause() {
            // The view is paused before the activity's own onPause, mirroring onResume, where it
            // resumes after.
            view.onPause();
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            // The view is torn down before super.onDestroy, while the activity is still valid.
            view.onDestroy();
            super.onDestroy();
        }

        @Override
        public void onBackPressed() {
            // super is never called, so back never finishes the activity by itself; only the
            // view's handling applies.
            view.handleBack();
        }
    }

    /**
     * Replaced on every open(); view(), text(), shown() and the rest read the latest activity
     * through it.
     */
    private ActivityController<HolderActivity> holder;

    @Test
    public void run() throws Exception {
        MessageServer server = MessageServer.start().clear();
        // App id 1001 with portrait orientation; RequestBuilder puts this id into every request as
        // appid.
        DkPlatform.getInstance().init(RuntimeEnvironment.getApplication(), 1001, false);
        k.a().setUser(new BDPlatformUser(BDPlatformUser.UserType.Baidu, "bduss-1", false));
        // The first message also carries a source and an icon URL, so the detail has text for the
        // source row and one image to load.
        server.add(message(1, "Server maintenance", "Servers are down <b>tonight</b> 2:00-4:00.")
                .put("source", "Operations").put("iconUrl", server.image("notice.png", new byte[] {1, 2, 3})));
        server.add(message(4, "Patch notes", "Read the notes of patch 1.2.").put("link", "http://news.example/patch"));
        server.add(message(5, "Summer event", "The event page.").put("link", "http://event.example/summer"));
        server.add(message(7, "New client", "Download the new client.").put("link", "http://cdn.example/client.apk"));
        server.add(message(2, "Gift pack", "A gift through the helper app.").put("link", "gift-77"));
        server.add(message(8, "Daily welfare", "100 gold for you.").put("link", "gold-100"));
        // Adds 17 notices, numbers 7 to 23, for 23 messages in all. Even numbers get type 1 and
        // odd numbers type 3, so the list holds a long run beyond the first page.
        for (int i = 7; i <= 23; i++) {
            server.add(message(i % 2 == 0 ? 1 : 3, "Notice " + i, "Notice number " + i));
        }

        System.out.println("== Job 1: the list loads, page by page");
        open();
        printList();
        ListView list = view(R.id.dk_message_list);
        // Scrolling to the last entry should request the next page; the wait ends once the adapter
        // holds more than 21 entries, or after ten seconds.
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        waitFor(() -> list.getAdapter().getCount() > 21);
        System.out.println("after scrolling to the end: " + (list.getAdapter().getCount() - 1) + " rows");
        // A second scroll to the end is expected to end in a toast rather than more rows, and the
        // footer count shows what is left below the list.
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("scrolled again: toast \"" + ShadowToast.getTextOfLatestToast() + "\", footer left: "
                + list.getFooterViewsCount());

        System.out.println("== Job 2: a message's detail, read mark, back, close");
        tapRow(0);
        System.out.println("detail: title=" + text(R.id.dk_tv_title) + " | " + text(R.id.dk_message_content_title)
                + " | " + text(R.id.dk_messge_date) + " | " + text(R.id.dk_message_content) + " | "
                + text(R.id.dk_messge_source));
        ViewGroup images = view(R.id.dk_message_iv);
        // The image arrives from the server on another thread, so the wait polls until the first
        // child has a drawable.
        waitFor(() -> ((ImageView) images.getChildAt(0)).getDrawable() != null);
        System.out.println("image area: " + images.getChildCount() + " image, loaded=" + (((ImageView) images.getChildAt(0)).getDrawable() != null));
        // Opening the detail should mark message "1" read on the server; "2" is the read status in
        // MessageItem.
        waitFor(() -> "2".equals(server.status("1")));
        System.out.println("server status of message 1: " + server.status("1") + " (read)");
        click(R.id.dk_iv_payment_back);
        System.out.println("back: list shown=" + shown(R.id.dk_message_list) + " detail shown=" + shown(R.id.dk_message_detail));
        printRow(0);
        click(R.id.dk_payment_iv_close);
        System.out.println("close: holder finishing=" + holder.get().isFinishing());
        holder.pause().stop().destroy();
        // Takes the first broadcast the application has sent; get(0) throws if none was sent. A
        // missing unreadCount extra prints as -1.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        System.out.println("broadcast on leaving: " + refresh.getAction() + " unreadCount="
                + refresh.getIntExtra("unreadCount", -1) + " (23 unread when listed, one read)");

        System.out.println("== Job 3: the detail's action by message type");
        open();
        // Rows 1 to 5 are each opened in turn, their action button is pressed, and the branch
        // below reads the effect expected for that row before going back to the list.
        for (int row = 1; row <= 5; row++) {
            tapRow(row);
            System.out.print(text(R.id.dk_message_content_title) + " [" + text(R.id.dk_message_content_bt_canclick) + "] -> ");
            click(R.id.dk_message_content_bt_canclick);
            // A condition that is already true still runs the do-while body once, so this idles
            // the looper 100 ms and sleeps 20 ms to let posted work land.
            waitFor(() -> true);
            if (row == 1) {
                Intent intent = shadowOf(holder.get()).getNextStartedActivity();
                System.out.println("started " + intent.getAction() + " " + intent.getData());
            } else if (row == 2) {
                WebView web = findWebView();
                System.out.println("WebView loading " + shadowOf(web).getLastLoadedUrl());
                // The WebView consumes one back press, and the press at the end of the loop body
                // returns to the list.
                holder.get().onBackPressed();
            } else if (row == 3) {
                DownloadManager manager = (DownloadManager) holder.get().getSystemService(Context.DOWNLOAD_SERVICE);
                // Reads the most recent request, at index count - 1, so earlier downloads do not
                // matter.
                System.out.println("download " + shadowOf(shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1)).getUri());
            } else if (row == 4) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("dialog \"" + shadowOf(dialog).getTitle() + "\": " + shadowOf(dialog).getMessage());
                dialog.dismiss();
            } else {
                waitFor(() -> shown(R.id.dk_message_content_bt_noclick));
                System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\", button now ["
                        + text(R.id.dk_message_content_bt_noclick) + "]");
            }
            holder.get().onBackPressed();
        }
        holder.pause().stop().destroy();
        // A new activity and a new view press the welfare button of row 5 again, to show what a
        // second claim yields.
        open();
        tapRow(5);
        click(R.id.dk_message_content_bt_canclick);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        System.out.println("the welfare again in a new view -> toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        holder.pause().stop().destroy();

        System.out.println("== Job 1: an error, retry, and an empty list");
        // Empties the server and fails its next reply with 1001, the code RequestCallback gives
        // for a network failure, so the first load shows the error layout and the retry gets an
        // empty list.
        server.clear().failNext(1001);
        open();
        System.out.println("network error shown=" + shown(R.id.dk_layout_net_work_error) + " \"" + text(R.id.dk_tv_network_error) + "\"");
        click(R.id.dk_btn_message_retry);
        waitFor(() -> shown(R.id.dk_message_not_exist));
        System.out.println("retry: no-messages layout shown=" + shown(R.id.dk_message_not_exist));
        holder.pause().stop().destroy();
    }

    private static JSONObject message(int type, String title, String overview) throws Exception {
        // Builds a message with only type, title and overview; the server supplies the rest, and
        // callers add link, source or iconUrl.
        return new JSONObject().put("type", type).put("title", title).put("overview", overview);
    }

    /** Opens the holder and waits for the first answer of the server. */
    private void open() throws Exception {
        // Clears toasts so that the toast checks later in the pass see only this pass's toasts.
        ShadowToast.reset();
        holder = Robolectric.buildActivity(HolderActivity.class).setup();
        // If the progress layout stays visible, the wait gives up after ten seconds and the pass
        // goes on anyway.
        waitFor(() -> !shown(R.id.dk_layout_progress_account));
    }

    private void printList() {
        ListView list = view(R.id.dk_message_list);
        System.out.println("title: " + text(R.id.dk_tv_title) + ", " + (list.getAdapter().getCount() - 1) + " rows");
        // Prints rows 0 to 6 one by one, then every 13th. With 21 rows, for example, i runs 0 to 6
        // and then 19, and 32 ends the loop.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i += i < 6 ? 1 : 13) {
            printRow(i);
        }
    }

    private void printRow(int i) {
        ListView list = view(R.id.dk_message_list);
        // Builds a fresh row view from the adapter rather than reading the one on screen, so rows
        // that are scrolled away can also be printed.
        View row = list.getAdapter().getView(i, null, list);
        // The icon is read as the resource the row's background was created from, so the printout
        // gives the drawable's entry name.
        int icon = shadowOf(((ImageView) row.findViewById(R.id.dk_message_item_iv)).getBackground()).getCreatedFromResId();
        System.out.println("  " + ((TextView) row.findViewById(R.id.dk_message_item_title)).getText() + " | "
                + ((TextView) row.findViewById(R.id.dk_message_item_time)).getText() + " | "
                + ((TextView) row.findViewById(R.id.dk_message_item_overview)).getText() + " | "
                + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(icon));
    }

    private void tapRow(int i) {
        ListView list = view(R.id.dk_message_list);
        View row = list.getAdapter().getView(i, null, list);
        // Passes the row's position as its id too, and the idle then runs what the click posted.
        list.performItemClick(row, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView findWebView() {
        ViewGroup layout = view(R.id.dk_message_layout);
        // Looks only at the direct children of the message layout and returns null when none of
        // them is a WebView.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView) {
                return (WebView) layout.getChildAt(i);
            }
        }
        return null;
    }

    private void click(int id) {
        // Lets a second of delayed main-looper work run first, so animations and posted tasks
        // finish before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so a wrong type T fails with ClassCastException where the caller
        // assigns the result.
        return (T) holder.get().findViewById(id);
    }

    /** Idles the main looper while the server answers on other threads, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A do-while, so the looper is idled at least once even when the condition already holds.
        // On timeout it returns without throwing.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!condition.call() && System.currentTimeMillis() < end);
    }
}
