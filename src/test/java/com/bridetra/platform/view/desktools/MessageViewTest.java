/*
 * Robolectric tests of MessageView backed by the stub MessageServer. Each test fills the server,
 * opens a fresh HolderActivity hosting the view, and drives it with taps and scrolls while
 * advancing the main looper. HolderActivity.data chooses between the list and one message's
 * detail, and failNext makes the server fail with a given code so error screens can be checked.
 * Waits combine looper time with real sleeps, because answers are not ready when a tap returns.
 */
package com.bridetra.platform.view.desktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.ui.entity.MessageItem;
import com.garvirio.ly.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {

    /**
     * The view is built and shown in onCreate, so data must be set before the activity is built.
     */
    public static class HolderActivity extends Activity {
        /** The message a view is opened on, or null for the list. */
        static Object data;
        MessageView view;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            DkPlatform.getInstance().getActivityHolder().setActivity(this);
            view = new MessageView(this);
            view.onShow(data);
            setContentView(view.getRootView());
        }

        @Override
        protected void onDestroy() {
            // The view is torn down before the activity's own destroy. The detail test checks the
            // unread-count broadcast after this runs.
            view.onDestroy();
            super.onDestroy();
        }
    }

    private MessageServer server;
    private ActivityController<HolderActivity> holder;

    @Before
    public void setUp() throws Exception {
        // Each test sees only the messages it adds itself.
        server = MessageServer.start().clear();
        // Resets data so a detail opened by an earlier test does not make this test's activity
        // skip the list.
        HolderActivity.data = null;
        DkPlatform.getInstance().init(RuntimeEnvironment.getApplication(), 1001, false);
    }

    @Test
    public void listShowsRowsAndPagesFromTheCursor() throws Exception {
        server.add(message(1, "Maintenance"));
        server.add(message(4, "Patch").put("status", "2").put("date", "2024-05-01"));
        for (int i = 0; i < 19; i++) {
            server.add(message(3, "Notice " + i));
        }
        // With 21 messages, the first page shows 20 rows. The two named messages come first, then
        // Notice 0 to 18, so Notice 18 arrives only after the second page loads.
        open();
        assertEquals(20, rows());
        assertRow(0, "Maintenance", R.drawable.dk_message_operation_hint);
        assertRow(1, "Patch", R.drawable.dk_message_system);
        ListView list = view(R.id.dk_message_list);
        // The test expects scrolling to position 20, the footer, to load the next page.
        list.smoothScrollToPosition(20);
        waitFor(() -> rows() == 21);
        assertEquals("Notice 18", rowText(20, R.id.dk_message_item_title));
        // Scrolling past the last message should find no further page: the test expects the
        // no-more toast and the footer removed.
        list.smoothScrollToPosition(21);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(string(R.string.dk_message_nomore), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void tapOnTheLoadMoreFooterOpensNoMessage() throws Exception {
        for (int i = 0; i < 21; i++) {
            server.add(message(3, "Notice " + i));
        }
        open();
        ListView list = view(R.id.dk_message_list);
        list.smoothScrollToPosition(20);
        waitFor(() -> rows() == 21);
        // The footer shown for the second page stays under it.
        while (list.getLastVisiblePosition() < 21) {
            list.scrollListBy(200);
        }
        // Child indices count from the first visible row. For example, position 21 with row 15
        // first visible is child 6.
        View footer = list.getChildAt(21 - list.getFirstVisiblePosition());
        float x = footer.getWidth() / 2f;
        float y = footer.getTop() + footer.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up at the footer's centre, 50 ms apart, stands in for a tap instead of
        // performItemClick. A second of looper time then lets any click handling run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(R.id.dk_message_list) && !shown(R.id.dk_message_detail));
    }

    @Test
    public void networkErrorRetriesIntoTheEmptyList() throws Exception {
        // The test expects failNext to hit only the first request. The retry then reaches an empty
        // server and should show the not-exist view.
        server.failNext(1001);
        open();
        assertTrue(shown(R.id.dk_layout_net_work_error));
        assertEquals(string(R.string.dk_network_error), text(R.id.dk_tv_network_error));
        view(R.id.dk_btn_message_retry).performClick();
        waitFor(() -> shown(R.id.dk_message_not_exist));
        assertTrue(shown(R.id.dk_message_not_exist));
    }

    @Test
    public void listErrorsBySessionTimeOutAndServerCode() throws Exception {
        // Each failNext is paired with a fresh open(), so each code meets its own activity. 1004
        // should bring the session-expired dialog, 504 the time-out text, and 2001 a text ending
        // in the server's message and code.
        server.failNext(1004);
        open();
        assertEquals(string(R.string.dk_dialog_session_expired),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        server.failNext(504);
        open();
        assertEquals(string(R.string.dk_tip_payment_network_time_out), text(R.id.dk_tv_network_error));
        server.failNext(2001);
        open();
        assertEquals("请求失败：failed as told (2001)", text(R.id.dk_tv_network_error));
    }

    @Test
    public void detailMarksReadOnceAndLeavingTellsTheUnreadCount() throws Exception {
        DkPlatform.getInstance().init(RuntimeEnvironment.getApplication(), 1001, true);
        // server.add returns the message id, which is kept so the message's read status can be
        // read back from the server.
        String id = server.add(message(1, "Maintenance").put("overview", "Down <b>tonight</b>")
                .put("source", "Ops").put("iconUrl", server.image("a.png", new byte[] {1})));
        server.add(message(1, "Other"));
        open();
        // Opening the detail should strip the overview's HTML tags, mark the message read as
        // status "2" and load the icon served by the stub.
        tapRow(0);
        assertEquals("Maintenance", text(R.id.dk_message_content_title));
        assertEquals("Down tonight", text(R.id.dk_message_content));
        assertEquals("来源：Ops", text(R.id.dk_messge_source));
        ImageView image = (ImageView) ((ViewGroup) view(R.id.dk_message_iv)).getChildAt(0);
        waitFor(() -> "2".equals(server.status(id)) && image.getDrawable() != null);
        assertEquals("2", server.status(id));
        assertTrue(image.getDrawable() != null);
        view(R.id.dk_iv_payment_back).performClick();
        assertTrue(shown(R.id.dk_message_list) && !shown(R.id.dk_message_detail));
        tapRow(0);
        view(R.id.dk_payment_iv_close).performClick();
        assertTrue(holder.get().isFinishing());
        // Destroying the activity should broadcast a refresh with unreadCount 1: there are two
        // messages and one of them was read.
        holder.pause().stop().destroy();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.bridetra.ACTION_MESSAGE_REFRESH", sent.get(0).getAction());
        assertEquals(1, sent.get(0).getIntExtra("unreadCount", -1));
    }

    @Test
    public void actionsOpenLinkWebPageDownloadAndAskToInstallTheHelper() throws Exception {
        k.a().setUser(new BDPlatformUser(BDPlatformUser.UserType.Baidu, "bduss", false));
        // Types 4, 5, 7 and 6 in rows 0 to 3 are expected to give an external view intent, a
        // WebView added to the layout, a DownloadManager request and a helper-install dialog.
        server.add(message(4, "Link").put("link", "http://news.example/a"));
        server.add(message(5, "Web").put("link", "http://event.example/b"));
        server.add(message(7, "Download").put("link", "http://cdn.example/c.apk"));
        server.add(message(6, "Draw").put("link", "http://draw.example/d"));
        open();
        tapAction(0);
        Intent view = shadowOf(holder.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://news.example/a", view.getDataString());
        holder.get().onBackPressed();
        tapAction(1);
        ViewGroup layout = view(R.id.dk_message_layout);
        WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("http://event.example/b", shadowOf(web).getLastLoadedUrl());
        tapAction(2);
        DownloadManager manager = (DownloadManager) holder.get().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://cdn.example/c.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        tapAction(3);
        assertEquals(string(R.string.dk_dialog_install_content_draw),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void viewOnOneMessageOffersTheHelperTheListNamed() throws Exception {
        k.a().setUser(new BDPlatformUser(BDPlatformUser.UserType.Baidu, "bduss", false));
        JSONObject gift = message(2, "Gift");
        // The id from server.add goes into the JSON, so the item built from it names a message the
        // server holds.
        gift.put("id", server.add(gift));
        open();
        // data is set after the first open, so only the second activity opens straight on this
        // message's detail.
        HolderActivity.data = MessageItem.fromJson(gift);
        open();
        pressAction();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(String.format(string(R.string.dk_dialog_install_title), "2.0"), shadowOf(install).getTitle().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) holder.get().getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getUri().toString().endsWith("/message/download/helper.apk"));
    }

    @Test
    public void welfareIsGotOnceThenAlreadyGotOrPassed() throws Exception {
        server.add(message(8, "Gold"));
        String gems = server.add(message(11, "Gems"));
        open();
        // The first claim should turn the button into the disabled got state. A second claim from
        // a fresh activity should only bring the get-again toast.
        tapAction(0);
        waitFor(() -> shown(R.id.dk_message_content_bt_noclick));
        assertEquals(string(R.string.dk_message_bt_got), text(R.id.dk_message_content_bt_noclick));
        open();
        tapAction(0);
        waitFor(() -> string(R.string.dk_message_get_again).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.dk_message_get_again), ShadowToast.getTextOfLatestToast());
        tapRow(1);
        // Waits for the read mark on Gems to finish, so the claim that follows is the request
        // failNext hits; code 1091 is expected to give the passed toast.
        waitFor(() -> "2".equals(server.status(gems)));
        server.failNext(1091);
        pressAction();
        waitFor(() -> string(R.string.dk_message_get_passed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.dk_message_get_passed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Every overview is the title plus " text", and assertRow checks that for each row.
     */
    private static JSONObject message(int type, String title) throws Exception {
        return new JSONObject().put("type", type).put("title", title).put("overview", title + " text");
    }

    /**
     * Each call builds a new activity. It then waits until the loading view hides or an alert
     * dialog appears, as happens on the session-expired error.
     */
    private void open() throws Exception {
        holder = Robolectric.buildActivity(HolderActivity.class).setup();
        waitFor(() -> !shown(R.id.dk_layout_progress_account) || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /**
     * With the load-more footer present, the adapter counts one item more than the rows. For
     * example, 20 messages plus the footer give getCount 21, so one is taken off.
     */
    private int rows() {
        return ((ListView) view(R.id.dk_message_list)).getAdapter().getCount() - 1;
    }

    private View row(int i) {
        ListView list = view(R.id.dk_message_list);
        return list.getAdapter().getView(i, null, list);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void assertRow(int i, String title, int icon) {
        View row = row(i);
        assertEquals(title, rowText(i, R.id.dk_message_item_title));
        assertEquals(title + " text", rowText(i, R.id.dk_message_item_overview));
        // Only the time text's length, 10 characters, is checked, not its value.
        assertEquals(10, rowText(i, R.id.dk_message_item_time).length());
        ImageView iv = row.findViewById(R.id.dk_message_item_iv);
        assertEquals(icon, shadowOf(iv.getBackground()).getCreatedFromResId());
    }

    private void tapRow(int i) {
        ((ListView) view(R.id.dk_message_list)).performItemClick(row(i), i, i);
    }

    /** Opens a row's detail and taps its action button a while after the last tap. */
    private void tapAction(int i) {
        tapRow(i);
        pressAction();
    }

    private void pressAction() {
        // A second of looper time keeps the press a while after the row tap; the idle afterwards
        // runs what the press posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(R.id.dk_message_content_bt_canclick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) holder.get().findViewById(id);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Waits at most 10 s of real time and never fails by itself; a condition still false is
        // caught by the caller's next assertion.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Each round moves the main looper 100 ms forward and sleeps 20 ms, so work from other
            // threads can post its results before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!condition.call() && System.currentTimeMillis() < end);
    }
}
