package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Shared listeners of the stand-in servers (plain stand-ins for the game's servers, not rebuilds):
 * one http listener on 127.0.0.1:80 and one https listener on 127.0.0.1:443, made on first use. The
 * hosts file beside this folder (given with -Djdk.net.hosts.file) points the code's host names at
 * them; the https key is the one the build makes, named by -Dstub.tls. Each stand-in adds its own
 * paths, and answers in the envelope the code reads: errno 1000 with data, or errno with errmsg.
 */
public final class StubServers {
    public static final String TLS_PASSWORD = "stubpass";

    private static HttpServer http;
    private static HttpsServer https;

    private StubServers() {
    }

    public static synchronized HttpServer http() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        }
        return http;
    }

    public static synchronized HttpsServer https() throws Exception {
        if (https == null) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(System.getProperty("stub.tls", "target/stub-tls.p12"));
            keyStore.load(in, TLS_PASSWORD.toCharArray());
            in.close();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, TLS_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        }
        return https;
    }

    /**
     * The fields of a request: a multipart/form-data body as GardaTroHttpClient sends it, or a
     * url-encoded query and body.
     */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            urlEncoded(query, fields);
        }
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int nameAt = part.indexOf("name=\"");
                int valueAt = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || valueAt < 0) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(valueAt + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                fields.put(name, value);
            }
        } else if (body.length() > 0) {
            urlEncoded(body, fields);
        }
        return fields;
    }

    private static void urlEncoded(String text, Map<String, String> fields) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * md5 of "key=value&..." in key order, sign left out, with the sign key appended; the GardaTro
     * client URL-encodes the values it signs, the SG frame client does not.
     */
    public static String sign(Map<String, String> form, String signKey, boolean urlEncoded) throws IOException {
        List<String> keys = new ArrayList<String>(form.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            String value = urlEncoded ? URLEncoder.encode(form.get(key), "utf-8") : form.get(key);
            text.append(text.length() > 0 ? "&" : "").append(key).append("=").append(value);
        }
        return md5(text.append(signKey).toString());
    }

    /** Lower-case hex md5 of the UTF-8 text. */
    public static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"errno":1000,"data":data} */
    public static String ok(JSONObject data) {
        try {
            return new JSONObject().put("errno", 1000).put("data", data == null ? new JSONObject() : data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"errno":errno,"errmsg":msg} */
    public static String error(int errno, String msg) {
        try {
            return new JSONObject().put("errno", errno).put("errmsg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void replyJson(HttpExchange exchange, String json) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8", json.getBytes("UTF-8"));
    }

    /** What a stand-in answers to a signed form request, given the request's path. */
    public interface SignedAnswer {
        String answer(String path, Map<String, String> form) throws Exception;
    }

    /**
     * Replies with the answer when the url-encoded form's sign checks out with signKey, else a
     * "sign error" (1001); a failure while answering is errno -1.
     */
    public static void replySigned(HttpExchange exchange, String signKey, SignedAnswer answer) throws IOException {
        String json;
        try {
            Map<String, String> form = form(exchange);
            if (!sign(form, signKey, true).equals(form.get("sign"))) {
                json = error(1001, "sign error");
            } else {
                json = answer.answer(exchange.getRequestURI().getPath(), form);
            }
        } catch (Exception e) {
            json = error(-1, String.valueOf(e));
        }
        replyJson(exchange, json);
    }
}
