package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GardaTro pay server (https://api.pay.gamesdk.example/Pay/...), a plain stand-in
 * that takes no money: getAccount answers the balance of the token's account, and createOrder makes
 * an order for what it is sent and answers its orderId and a payParam holding the Alipay order
 * string ("poststr") the client hands to Alipay. The accounts and tokens are those of AccountServer;
 * orders are kept in memory. Every request must carry the sign made with the sign key it is started
 * with.
 */
public final class PayServer implements HttpHandler {
    private static PayServer instance;

    private final String signKey;
    private final AccountServer accounts;
    private final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    private PayServer(String signKey, AccountServer accounts) {
        this.signKey = signKey;
        this.accounts = accounts;
    }

    /** Starts the stand-in once (with the account server) on the shared https listener. */
    public static synchronized PayServer start(String signKey) throws Exception {
        if (instance == null) {
            instance = new PayServer(signKey, AccountServer.start(signKey));
            StubServers.https().createContext("/Pay/", instance);
        }
        return instance;
    }

    /** Puts fen on an account's balance, as a top-up elsewhere would. */
    public void credit(String uname, int fen) {
        synchronized (accounts) {
            accounts.byName(uname).balance += fen;
        }
    }

    /** The orders made so far, each "orderId {fields sent}". */
    public List<String> orders() {
        return new ArrayList<String>(orders);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StubServers.replySigned(exchange, signKey, this::answer);
    }

    private String answer(String path, Map<String, String> form) throws Exception {
        AccountServer.Account account = accounts.byToken(form.get("token"));
        if (account == null) {
            return StubServers.error(3001, "登录已失效，请重新登录");
        }
        if (path.equals("/Pay/getAccount")) {
            return StubServers.ok(new JSONObject().put("uid", account.uid).put("balance", account.balance));
        } else if (path.equals("/Pay/createOrder")) {
            int amount = Integer.parseInt(form.get("amount"));
            if (amount <= 0) {
                return StubServers.error(3002, "订单金额错误");
            }
            if (empty(form.get("notify")) || empty(form.get("orderId"))) {
                return StubServers.error(3003, "缺少回调地址或游戏订单号");
            }
            String orderId = "LY" + (200000 + orders.size() + 1);
            orders.add(orderId + " " + new JSONObject(form));
            String postStr = "partner=\"stub\"&out_trade_no=\"" + orderId + "\"&subject=\"" + form.get("goodsId")
                    + "\"&body=\"" + form.get("orderId") + "\"&total_fee=\"" + String.format("%d.%02d", amount / 100, amount % 100)
                    + "\"&notify_url=\"" + form.get("notify") + "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"";
            return StubServers.ok(new JSONObject().put("orderId", orderId)
                    .put("payParam", new JSONObject().put("poststr", postStr).toString()));
        }
        return StubServers.error(404, "no such api " + path);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
