package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GardaTro account server (https://svc.i.gamesdk.example/Ucapi/...), a plain
 * stand-in that answers from what each request carries and keeps accounts, tokens and codes in
 * memory: getUserLimit, userReg, login, checkLogin, logout, visitor, sendBindSms, sendRestPwdSms,
 * checkPhoneSms, checkVisitorSms, gameForgetPwd, bindPhone, updatePwdByOld. Every request must carry
 * the sign GardaTroHttpClient.signPostBody makes with the sign key it is started with. Passwords
 * arrive as md5 and are kept so. A code it "sends" is kept for the phone, where a run reads it with
 * codeSentTo.
 */
public final class AccountServer implements HttpHandler {
    private static final String PHONE = "^1[3-8][0-9]{9}$";
    private static AccountServer instance;

    /** One account; PayServer reads the balance. */
    static final class Account {
        String uid;
        String uname;
        String password;
        String mobile = "";
        int trial;
        int balance;
    }

    private final String signKey;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final Map<String, String> codes = new HashMap<String, String>();
    /** vtoken (made by checkPhoneSms / checkVisitorSms) -> account and the phone it proved. */
    private final Map<String, Object[]> vtokens = new HashMap<String, Object[]>();
    private String nameLength = "4,16";
    private String pwdLength = "6,16";

    private AccountServer(String signKey) {
        this.signKey = signKey;
    }

    /** Starts the stand-in once on the shared https listener; later calls return the same one. */
    public static synchronized AccountServer start(String signKey) throws Exception {
        if (instance == null) {
            instance = new AccountServer(signKey);
            StubServers.https().createContext("/Ucapi/", instance);
        }
        return instance;
    }

    /** The name and password length rules getUserLimit answers and userReg keeps, as "min,max". */
    public synchronized void limits(String name, String password) {
        nameLength = name;
        pwdLength = password;
    }

    /** Makes an account as userReg does, for a run that needs one ready; password is plain text. */
    public synchronized void addAccount(String uname, String password) throws Exception {
        create(uname, StubServers.md5(password), "", 0);
    }

    /** The last code sent to a phone and not yet used, or null. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The account a login token belongs to, or null (for PayServer). */
    synchronized Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The account of this name, or null (for PayServer). */
    synchronized Account byName(String uname) {
        return accounts.get(uname);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StubServers.replySigned(exchange, signKey, (path, form) -> answer(path.substring("/Ucapi/".length()), form));
    }

    private synchronized String answer(String api, Map<String, String> form) throws Exception {
        String uname = value(form, "uname");
        Account account = tokens.get(value(form, "token"));
        if (api.equals("getUserLimit")) {
            return StubServers.ok(new JSONObject().put("username", rule(nameLength, "账号")).put("password", rule(pwdLength, "密码")));
        } else if (api.equals("userReg")) {
            if (!fits(uname, nameLength)) {
                return StubServers.error(2001, "账号长度不符合要求");
            }
            if (accounts.containsKey(uname)) {
                return StubServers.error(2002, "账号已存在");
            }
            if (empty(value(form, "password"))) {
                return StubServers.error(2003, "密码不能为空");
            }
            return StubServers.ok(user(create(uname, value(form, "password"), value(form, "mobile"), 0), true));
        } else if (api.equals("login")) {
            Account found = accounts.get(uname);
            if (found == null || !found.password.equals(value(form, "password"))) {
                return StubServers.error(2004, "账号或密码错误");
            }
            return StubServers.ok(user(found, true));
        } else if (api.equals("checkLogin")) {
            if (account == null) {
                return StubServers.error(2005, "登录已失效，请重新登录");
            }
            return StubServers.ok(user(account, false));
        } else if (api.equals("logout")) {
            tokens.remove(value(form, "token"));
            return StubServers.ok(null);
        } else if (api.equals("visitor")) {
            String name;
            do {
                name = "ly" + (10000000 + random.nextInt(90000000));
            } while (accounts.containsKey(name));
            return StubServers.ok(user(create(name, new BigInteger(64, random).toString(16), "", 1), true));
        } else if (api.equals("sendBindSms")) {
            String phone = value(form, "mobile");
            if (!phone.matches(PHONE)) {
                return StubServers.error(2006, "手机号格式错误");
            }
            if (owner(phone) != null) {
                return StubServers.error(2007, "该手机号已绑定其他账号");
            }
            return send(phone);
        } else if (api.equals("sendRestPwdSms")) {
            Account found = accounts.get(uname);
            if (found == null) {
                return StubServers.error(2008, "账号不存在");
            }
            if (empty(phoneOf(found))) {
                return StubServers.error(2009, "该账号未绑定手机");
            }
            return send(phoneOf(found));
        } else if (api.equals("checkPhoneSms")) {
            Account found = accounts.get(uname);
            if (found == null || !useCode(phoneOf(found), value(form, "smscode"))) {
                return StubServers.error(2010, "验证码错误");
            }
            return StubServers.ok(new JSONObject().put("token", vtoken(found, phoneOf(found))));
        } else if (api.equals("checkVisitorSms")) {
            Account visitor = tokens.get(value(form, "vtoken"));
            if (visitor == null) {
                return StubServers.error(2005, "登录已失效，请重新登录");
            }
            String phone = value(form, "phone");
            if (!useCode(phone, value(form, "smscode"))) {
                return StubServers.error(2010, "验证码错误");
            }
            return StubServers.ok(new JSONObject().put("token", vtoken(visitor, phone)));
        } else if (api.equals("gameForgetPwd")) {
            Object[] proved = vtokens.remove(value(form, "token"));
            if (proved == null) {
                return StubServers.error(2011, "验证已失效，请重新获取验证码");
            }
            ((Account) proved[0]).password = value(form, "password");
            return StubServers.ok(null);
        } else if (api.equals("bindPhone")) {
            return bind(form, account);
        } else if (api.equals("updatePwdByOld")) {
            if (account == null) {
                return StubServers.error(2005, "登录已失效，请重新登录");
            }
            if (!account.password.equals(value(form, "oldpwd"))) {
                return StubServers.error(2012, "原密码错误");
            }
            account.password = value(form, "newpwd");
            return StubServers.ok(null);
        }
        return StubServers.error(404, "no such api " + api);
    }

    /**
     * With a vtoken (guest bind): the account checkVisitorSms proved takes the phone, the new name
     * and the password. Without one: the logged-in account takes the phone its code was sent to.
     */
    private String bind(Map<String, String> form, Account account) throws Exception {
        String phone;
        Object[] proved = vtokens.get(value(form, "vtoken"));
        if (proved != null) {
            account = (Account) proved[0];
            phone = (String) proved[1];
            String uname = value(form, "uname");
            if (!fits(uname, nameLength)) {
                return StubServers.error(2001, "账号长度不符合要求");
            }
            if (accounts.containsKey(uname) && accounts.get(uname) != account) {
                return StubServers.error(2002, "账号已存在");
            }
            vtokens.remove(value(form, "vtoken"));
            accounts.remove(account.uname);
            account.uname = uname;
            accounts.put(uname, account);
            if (!empty(value(form, "password"))) {
                account.password = value(form, "password");
            }
        } else {
            if (account == null) {
                return StubServers.error(2005, "登录已失效，请重新登录");
            }
            phone = value(form, "phone");
            if (!useCode(phone, value(form, "smscode"))) {
                return StubServers.error(2010, "验证码错误");
            }
        }
        if (owner(phone) != null && owner(phone) != account) {
            return StubServers.error(2007, "该手机号已绑定其他账号");
        }
        account.mobile = phone;
        account.trial = 0;
        return StubServers.ok(user(account, false));
    }

    private Account create(String uname, String password, String mobile, int trial) {
        Account account = new Account();
        account.uid = String.valueOf(100000 + accounts.size() + 1);
        account.uname = uname;
        account.password = password;
        account.mobile = mobile;
        account.trial = trial;
        accounts.put(uname, account);
        return account;
    }

    /** The fields GardaTroUser.update reads; withToken makes a new login token. */
    private JSONObject user(Account account, boolean withToken) throws Exception {
        JSONObject data = new JSONObject().put("uid", account.uid).put("uname", account.uname)
                .put("mobile", account.mobile).put("flag", empty(account.mobile) ? 0 : 1)
                .put("balance", account.balance).put("is_trial", account.trial);
        if (withToken) {
            String token = new BigInteger(128, random).toString(16);
            tokens.put(token, account);
            data.put("token", token);
        }
        return data;
    }

    private String send(String phone) throws Exception {
        codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
        return StubServers.ok(new JSONObject().put("mobile", phone));
    }

    private boolean useCode(String phone, String code) {
        if (empty(code) || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private String vtoken(Account account, String phone) {
        String vtoken = new BigInteger(128, random).toString(16);
        vtokens.put(vtoken, new Object[] {account, phone});
        return vtoken;
    }

    /** The bound phone, or the name itself when the account was registered with a phone. */
    private static String phoneOf(Account account) {
        return !empty(account.mobile) ? account.mobile : account.uname.matches(PHONE) ? account.uname : "";
    }

    private Account owner(String phone) {
        for (Account account : accounts.values()) {
            if (phone.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject rule(String length, String what) throws Exception {
        String[] range = length.split(",");
        return new JSONObject().put("length", length).put("msg", what + "为" + range[0] + "-" + range[1] + "位字符");
    }

    private static boolean fits(String text, String length) {
        String[] range = length.split(",");
        return text.length() >= Integer.parseInt(range[0]) && text.length() <= Integer.parseInt(range[1]);
    }


    private static String value(Map<String, String> form, String key) {
        return form.get(key) == null ? "" : form.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
