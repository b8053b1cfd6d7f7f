/*
 * Drives payment end to end on Robolectric, on top of the inherited game harness. Each test logs a
 * user in, credits a balance on the pay server and has the script submit a uid and role data. Then
 * the game asks SGGameProxy to pay, passing heard::add as the listener. Tests wait on the size of
 * heard and read its first entry, then check the pay screen, the Alipay item in the grid and the
 * orders kept by PayServer and FrameServer. Other tests cover refusals that stop before the pay
 * screen or at it.
 */
package com.gardatro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;
import com.gardatro.sdk.view.fragment.pay.GardaTroPayFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroBindFragment;

import org.cocos2dx.lua.AppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Vector;

import stubserver.FrameServer;
import stubserver.PayServer;

/** Pay from the start with a logged-in user: SG order, pay screen, pay server, Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends GameRun {

    /**
     * A synchronized Vector that collects each SGResult the pay listener receives. heardFailure
     * and the tests expect exactly one entry per pay attempt, so
     * payServerRefusalsAndClosingThePayScreen clears it between attempts.
     */
    private final List<SGResult> heard = new Vector<SGResult>();
    /**
     * Started afresh in loggedIn with the shared KEY, so loggedIn must run before any test credits
     * a balance or reads orders through it.
     */
    private PayServer pay;

    /** Logs in and has the script submit the uid and the server, as the game does. */
    private void loggedIn(String name) throws Exception {
        pay = PayServer.start(KEY);
        accounts.addAccount(name, "secret7");
        logIn(name, "secret7");
        // The 500 credited here is what fixedPayEndsUnpaidThroughAlipay later reads back as the
        // user's balance once the pay screen is up.
        pay.credit(name, 500);
        // A non-empty uid is needed to pay, as refusalsBeforeThePayScreen shows by clearing it.
        // The serverId s7 submitted next is what the pay order must carry.
        AppInterface.callAgent("submitUid", "10086", "");
        AppInterface.callAgent("submitExtendData", "{\"role_id\":\"r1\",\"roleName\":\"hero\",\"level\":\"3\",\"serverId\":\"s7\",\"server_name\":\"S7\"}", "");
    }

    /** The game pays a fixed price; the pay screen opens once the balance is in. */
    private GardaTroPayActivity payScreen(int price) throws Exception {
        // The price is in cents: 1234 shows as 12.34 on the screen and in the Alipay total_fee.
        SGGameProxy.instance().payFixed(game, "gold60", "60 gold", price, 1, "ext-1", heard::add);
        GardaTroPayActivity screen = opened(GardaTroPayActivity.class);
        waitForScreen(screen, GardaTroPayFragment.class);
        return screen;
    }

    private void tapAlipay(GardaTroPayActivity screen) {
        GridView grid = (GridView) view(screen, "ly_pay_cp_list");
        // Alipay must be the first pay type in the grid. Clicking position 0 starts the Alipay
        // flow, whose PayTask answers unpaid unless answerPaidForTest(true) is set.
        assertEquals("支付宝", ((android.widget.TextView) grid.getChildAt(0).findViewById(com.garvirio.ly.R.id.ly_pay_type)).getText());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
    }

    private void heardFailure(String msg) throws Exception {
        // Every failed pay reaches the game as code -990000 with the SDK's message, for example
        // the cancel text when Alipay answers unpaid, or the order-creation failure for a zero
        // price.
        waitFor(() -> heard.size() == 1);
        assertEquals(-990000, heard.get(0).getCode());
        assertEquals(msg, heard.get(0).getMsg());
    }

    @Test
    public void fixedPayEndsUnpaidThroughAlipay() throws Exception {
        loggedIn("payer001");
        GardaTroPayActivity screen = payScreen(1234);
        // The 500 credited in loggedIn has been loaded into the user by the time the pay screen
        // shows.
        assertEquals(500, GardaTroConfig.user.getBlance());
        assertEquals("12.34", text(screen, "ly_pay_sum_money"));
        tapAlipay(screen);
        heardFailure("用户取消支付");
        assertTrue(screen.isFinishing());
        // The newest pay server order must hold the server id from submitExtendData and the game
        // order number, which is the newest FrameServer order record up to its first space.
        String order = pay.orders().get(pay.orders().size() - 1);
        String gameOrder = FrameServer.start(KEY).orders().get(FrameServer.start(KEY).orders().size() - 1);
        assertTrue(order, order.contains("\"serverId\":\"s7\"") && order.contains(gameOrder.substring(0, gameOrder.indexOf(' '))));
        // PayTask keeps the last order string it was given, so the Alipay total must match the
        // 1234 cents shown, that is 12.34.
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"12.34\""));
    }

    @Test
    public void paidAnswerReachesTheGameAndAsksToBind() throws Exception {
        loggedIn("payer002");
        GardaTroPayActivity screen = payScreen(600);
        // Makes PayTask answer paid for this one tap. The finally restores the unpaid answer so
        // later tests still see a cancel.
        PayTask.answerPaidForTest(true);
        try {
            tapAlipay(screen);
            waitFor(() -> heard.size() == 1);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        // 1000 is the success code the game receives. After a paid order the SDK opens the main
        // activity on the bind screen.
        assertEquals(1000, heard.get(0).getCode());
        GardaTroMainActivity bind = opened(GardaTroMainActivity.class);
        waitForScreen(bind, GardaTroBindFragment.class);
    }

    @Test
    public void unfixedPayGetsTheUnknownResult() throws Exception {
        loggedIn("payer003");
        // An unfixed pay ends with SGResult.unknown, and the order sent to the frame server
        // carries price 0 even though 600 was passed in.
        SGGameProxy.instance().payUnFixed(game, "gold", "gold", 600, 2, "ext-2", heard::add);
        waitFor(() -> heard.size() == 1);
        assertEquals(SGResult.unknown, heard.get(0));
        List<String> orders = FrameServer.start(KEY).orders();
        assertTrue(orders.get(orders.size() - 1).contains("\"price\":\"0\""));
    }

    @Test
    public void refusalsBeforeThePayScreen() throws Exception {
        loggedIn("payer004");
        // Counting the frame server orders first lets the test prove that the refusal below sent
        // no order.
        int orders = FrameServer.start(KEY).orders().size();
        // With an empty uid, payFixed refuses with a toast and no order reaches the frame server.
        AppInterface.callAgent("submitUid", "", "");
        SGGameProxy.instance().payFixed(game, "gold60", "60 gold", 600, 1, "ext-1", heard::add);
        toast("没有配置用户ID或服务器ID");
        assertEquals(orders, FrameServer.start(KEY).orders().size());

        AppInterface.callAgent("submitUid", "10086", "");
        // With a wrong sign key the order fails its sign check, and the listener hears the message
        // sign error. The finally restores the key for the rest of the run.
        String key = SGVar.signKey;
        SGVar.signKey = "not-the-key";
        try {
            SGGameProxy.instance().payFixed(game, "gold60", "60 gold", 600, 1, "ext-1", heard::add);
            waitFor(() -> heard.size() == 1);
        } finally {
            SGVar.signKey = key;
        }
        assertEquals("sign error", heard.get(0).getMsg());

        // GardaTroGameSDK.pay checks its own arguments. An empty callback URL is refused with a
        // parameter-error toast, and after logout even a complete pay info is refused because no
        // user is logged in.
        GardaTroGameSDK.getInstance().pay(game, new GardaTroPayInfo(600, "", "gold60", "60 gold", 1, 0));
        toast("参数错误");
        GardaTroConfig.user.logout();
        GardaTroGameSDK.getInstance().pay(game, new GardaTroPayInfo(600, "http://g.studio.example/cb", "gold60", "60 gold", 1, 0));
        toast("用户尚未登录");
        // No refusal in this part left a started activity behind, so no pay screen was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void payServerRefusalsAndClosingThePayScreen() throws Exception {
        loggedIn("payer005");
        // A zero price shows as 0.0, not 0.00. The pay server then refuses to create the order,
        // and the game hears this as the order-creation failure.
        GardaTroPayActivity free = payScreen(0);
        assertEquals("0.0", text(free, "ly_pay_sum_money"));
        tapAlipay(free);
        heardFailure("订单创建失败");

        heard.clear();
        GardaTroPayActivity closed = payScreen(600);
        // Closing the pay screen finishes it without reporting any result to the game.
        tap(closed, "ly_pay_close");
        assertTrue(closed.isFinishing() && heard.isEmpty());

        // With a token the pay server won't accept, the pay screen opens, the game hears the
        // unknown-error failure and the screen finishes itself.
        GardaTroConfig.user.setToken("expired-token");
        SGGameProxy.instance().payFixed(game, "gold60", "60 gold", 600, 1, "ext-1", heard::add);
        GardaTroPayActivity refused = opened(GardaTroPayActivity.class);
        heardFailure("未知错误");
        assertTrue(refused.isFinishing());
    }
}
