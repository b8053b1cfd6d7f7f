package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's frame and log server (http://g.studio.example and intl.), a plain
 * stand-in that answers from what each request carries and keeps orders and logs in memory:
 * /api/platformKey, /api/getVersion (and the APK download it points to), /Getorder/getOrder
 * (checks the sign made with the sign key it is started with), /api/index and /log/log.
 */
public final class FrameServer implements HttpHandler {
    private static FrameServer instance;

    private final String signKey;
    private volatile String latestVersion = "1.0.0";
    private volatile byte[] apk = new byte[0];
    private volatile boolean refuseLogs;
    private final List<String> orders = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> servers = Collections.synchronizedList(new ArrayList<String>());

    private FrameServer(String signKey) {
        this.signKey = signKey;
    }

    /** Starts the stand-in once on the shared http listener; later calls return the same one. */
    public static synchronized FrameServer start(String signKey) throws IOException {
        if (instance == null) {
            instance = new FrameServer(signKey);
            for (String path : new String[] {"/api/", "/Getorder/", "/log/", "/download/"}) {
                StubServers.http().createContext(path, instance);
            }
        }
        return instance;
    }

    /** The version getVersion offers, and the APK bytes its download URL serves. */
    public void offer(String version, byte[] apkBytes) {
        latestVersion = version;
        apk = apkBytes;
    }

    /** While set, /log/log answers an error and keeps nothing. */
    public void refuseLogs(boolean refuse) {
        refuseLogs = refuse;
    }

    public List<String> orders() {
        return new ArrayList<String>(orders);
    }

    public List<String> logs() {
        return new ArrayList<String>(logs);
    }

    public List<String> servers() {
        return new ArrayList<String>(servers);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                StubServers.reply(exchange, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            Map<String, String> form = StubServers.form(exchange);
            StubServers.replyJson(exchange, answer(exchange, path, form));
        } catch (Exception e) {
            StubServers.replyJson(exchange, StubServers.error(-1, String.valueOf(e)));
        }
    }

    private String answer(HttpExchange exchange, String path, Map<String, String> form) throws Exception {
        String platform = form.get("platform");
        if (path.equals("/api/platformKey")) {
            if (empty(form.get("game")) || empty(platform)) {
                return StubServers.error(2001, "game or platform missing");
            }
            return StubServers.ok(new JSONObject().put("platform", platform.toLowerCase()));
        } else if (path.equals("/api/getVersion")) {
            String version = form.get("version");
            if (empty(form.get("game")) || empty(version)) {
                return StubServers.error(2002, "game or version missing");
            }
            boolean toUpdate = compare(version, latestVersion) < 0;
            String host = exchange.getRequestHeaders().getFirst("Host");
            return StubServers.ok(new JSONObject().put("toUpdate", toUpdate).put("versionCode", latestVersion)
                    .put("downloadUrl", "http://" + host + "/download/game-" + latestVersion + ".apk"));
        } else if (path.equals("/Getorder/getOrder")) {
            if (empty(form.get("uid")) || empty(form.get("serverId"))) {
                return StubServers.error(3001, "uid or serverId missing");
            }
            if (!StubServers.sign(form, signKey, false).equals(form.get("sign"))) {
                return StubServers.error(3002, "sign error");
            }
            String orderId = "SG" + (100000 + orders.size() + 1);
            orders.add(orderId + " " + new JSONObject(form));
            return StubServers.ok(new JSONObject().put("orderid", orderId)
                    .put("channelRet", new JSONObject().put("orderid", orderId).put("price", form.get("price")).toString()));
        } else if (path.equals("/api/index")) {
            if (empty(form.get("serverId"))) {
                return StubServers.error(4001, "serverId missing");
            }
            servers.add(form.get("serverId"));
            return StubServers.ok(new JSONObject().put("serverId", form.get("serverId")));
        } else if (path.equals("/log/log")) {
            if (refuseLogs) {
                return StubServers.error(5001, "log server busy");
            }
            JSONArray batch = new JSONArray(form.get("data"));
            for (int i = 0; i < batch.length(); i++) {
                logs.add(batch.getString(i));
            }
            return StubServers.ok(new JSONObject().put("count", batch.length()));
        }
        return StubServers.error(404, "no such api " + path);
    }


    /** Compares dotted version numbers part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
