package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's message server (http://msg.platform.example/message/...), the one
 * MessageView's request constants name: a plain stand-in that keeps in memory the messages a run
 * gives it (add) and the images their iconUrl may point at (image).
 * <ul>
 * <li>/message/list: a page of count messages from the cursor (an index) sent, of the type and
 * status sent when they are not empty, with the cursor of the next page.</li>
 * <li>/message/read: sets the message's status (read, "2", when none is sent).</li>
 * <li>/message/welfare: grants a welfare message (types 8, 11, 14) once; again, errno 1089.</li>
 * <li>failNext(code): the next request fails: 1001 with HTTP 503, 504 with HTTP 504, any other
 * code as that errno.</li>
 * </ul>
 * Answers are in StubServers' envelope; every request must carry an appid.
 */
public final class MessageServer implements HttpHandler {
    private static final String HOST = "http://msg.platform.example";
    private static MessageServer instance;

    private final List<JSONObject> messages = new ArrayList<JSONObject>();
    private final Set<String> granted = new HashSet<String>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private int nextId = 1;
    private int failNext;

    private MessageServer() {
    }

    /** Starts the stand-in once on the shared http listener; later calls return the same one. */
    public static synchronized MessageServer start() throws IOException {
        if (instance == null) {
            instance = new MessageServer();
            StubServers.http().createContext("/message/", instance);
        }
        return instance;
    }

    /** Forgets every message, grant and image. */
    public synchronized MessageServer clear() {
        messages.clear();
        granted.clear();
        images.clear();
        failNext = 0;
        return this;
    }

    /**
     * Keeps a message (type, title, overview, and link, source, iconUrl, date as the type needs);
     * it gets an id, status unread ("1") and today's date unless given. Returns the id.
     */
    public synchronized String add(JSONObject message) throws Exception {
        JSONObject kept = new JSONObject(message.toString()).put("id", String.valueOf(nextId++));
        if (!kept.has("status")) {
            kept.put("status", "1");
        }
        if (!kept.has("date")) {
            kept.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        messages.add(kept);
        return kept.getString("id");
    }

    /** Keeps an image and returns the URL it is served at. */
    public synchronized String image(String name, byte[] bytes) {
        images.put(name, bytes);
        return HOST + "/message/image/" + name;
    }

    /** The status of a kept message ("1" unread, "2" read), or null. */
    public synchronized String status(String id) {
        JSONObject message = find(id);
        return message == null ? null : message.optString("status");
    }

    public synchronized void failNext(int code) {
        failNext = code;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/message/image/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = images.get(path.substring("/message/image/".length()));
                }
                StubServers.reply(exchange, bytes == null ? 404 : 200, "image/png", bytes == null ? new byte[0] : bytes);
                return;
            }
            Map<String, String> form = StubServers.form(exchange);
            int fail;
            synchronized (this) {
                fail = failNext;
                failNext = 0;
            }
            if (fail == 1001 || fail == 504) {
                StubServers.reply(exchange, fail == 504 ? 504 : 503, "text/plain", new byte[0]);
            } else if (fail != 0) {
                StubServers.replyJson(exchange, StubServers.error(fail, "failed as told (" + fail + ")"));
            } else {
                StubServers.replyJson(exchange, answer(path, form));
            }
        } catch (Exception e) {
            StubServers.replyJson(exchange, StubServers.error(-1, String.valueOf(e)));
        }
    }

    private synchronized String answer(String path, Map<String, String> form) throws Exception {
        if (empty(form.get("appid"))) {
            return StubServers.error(1003, "appid missing");
        }
        if (path.equals("/message/list")) {
            String type = form.get("type");
            String status = form.get("status");
            List<JSONObject> listed = new ArrayList<JSONObject>();
            boolean unread = false;
            for (JSONObject message : messages) {
                unread |= "1".equals(message.optString("status"));
                if ((empty(type) || type.equals(message.optString("type")))
                        && (empty(status) || status.equals(message.optString("status")))) {
                    listed.add(message);
                }
            }
            int cursor = Integer.parseInt(form.get("cursor"));
            int end = Math.min(listed.size(), cursor + Integer.parseInt(form.get("count")));
            JSONArray page = new JSONArray();
            for (int i = cursor; i < end; i++) {
                page.put(listed.get(i));
            }
            return StubServers.ok(new JSONObject().put("cursor", String.valueOf(Math.max(cursor, end)))
                    .put("showHint", unread).put("messages", page)
                    .put("appUrl", HOST + "/message/download/helper.apk").put("appVersion", "2.0"));
        }
        JSONObject message = find(form.get("id"));
        if (message == null) {
            return StubServers.error(1002, "no such message " + form.get("id"));
        }
        if (path.equals("/message/read")) {
            message.put("status", empty(form.get("status")) ? "2" : form.get("status"));
            return StubServers.ok(new JSONObject().put("id", form.get("id")).put("status", message.get("status")));
        } else if (path.equals("/message/welfare")) {
            int type = message.optInt("type");
            if (type != 8 && type != 11 && type != 14) {
                return StubServers.error(1090, "not a welfare message");
            }
            if (!granted.add(form.get("id"))) {
                return StubServers.error(1089, "welfare already got");
            }
            return StubServers.ok(new JSONObject().put("id", form.get("id")).put("roleid", form.get("roleid")));
        }
        return StubServers.error(404, "no such api " + path);
    }

    private JSONObject find(String id) {
        for (JSONObject message : messages) {
            if (message.optString("id").equals(id)) {
                return message;
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
