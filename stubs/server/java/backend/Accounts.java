package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (see Backend): accounts and sessions. Passwords are kept as the
 * app's reset form sends them (MD5 twice); a password login sends MD5 once, which is hashed once
 * more to compare. One session per user: a new login ends the old one, whose token then gets
 * code 401. SMS codes are made here and kept; only a test's own call reads one back.
 */
public class Accounts {

    /** One user of the park. */
    public static class Account {
        public String userId;
        public String mobile;
        public String countryCode = "86";
        public String nickname;
        public String passwordHash;
        public String wechatOpenId;
        public String imUserId;
        public String imToken;
        public String email;
        public String gender;
        public String portrait;
        public String faceUrl;
        public List<Map<String, String>> enterprises = new ArrayList<>();
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byMobile = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> mobile
    private final Map<String, String> smsCodes = new HashMap<>();        // mobile -> code
    private final Map<String, String> wechatCodes = new HashMap<>();     // auth code -> openid
    private int nextId = 1000;

    Accounts(Backend backend) {
        this.backend = backend;
        backend.on("POST", "login", this::login);
        backend.on("POST", "get_msg_code", this::sendCode);
        backend.on("POST", "login_with_code", this::loginWithCode);
        backend.on("POST", "login_with_wx", this::loginWithWechat);
        backend.on("POST", "check_msg_code", this::checkCode);
        backend.on("POST", "reset_password", this::resetPassword);
        backend.on("GET", "login_info", r -> userJson(requireUser(r)));
        backend.on("GET", "system/logout", this::logout);
        backend.on("POST", "v1/open/api/im/user/info", this::imUserInfo);
        backend.on("POST", "v1/sms/send/code", r -> sendCode(r.string("mobile")));
        backend.on("POST", "v1/app/auth/user/update", this::updateProfile);
        backend.on("POST", "v1/app/auth/user/change/mobile", this::changeMobile);
    }

    // ------------------------------------------------------------------ test's own calls

    /** Adds a user with a plain password; returns it. */
    public synchronized Account addUser(String mobile, String password, String nickname) {
        Account a = new Account();
        a.userId = String.valueOf(nextId++);
        a.mobile = mobile;
        a.nickname = nickname;
        a.passwordHash = md5(md5(password));
        a.imUserId = String.valueOf(400000 + nextId);
        byMobile.put(mobile, a);
        return a;
    }

    /** Gives the user an authenticated company. */
    public synchronized void addCompany(String mobile, String companyId, String name) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("id", companyId);
        c.put("name", name);
        byMobile.get(mobile).enterprises.add(c);
    }

    /** The last SMS code sent to a mobile number, as the user would read it on the phone. */
    public synchronized String smsCodeOf(String mobile) {
        return smsCodes.get(mobile);
    }

    /** What the WeChat app hands back after the user allows the login: a one-time code. */
    public synchronized String wechatAuthCode(String openId) {
        String code = "wx" + new BigInteger(48, random).toString(16);
        wechatCodes.put(code, openId);
        return code;
    }

    /** Whether an IM token is the one the backend issued to the IM user. */
    public synchronized boolean imTokenValid(String imUserId, String imToken) {
        for (Account a : byMobile.values()) {
            if (a.imUserId.equals(imUserId)) {
                return a.imToken != null && a.imToken.equals(imToken);
            }
        }
        return false;
    }

    /** The user signs in on another device: a new session, which ends the one the app holds. */
    public synchronized String signInElsewhere(String mobile) {
        return newSession(byMobile.get(mobile));
    }

    public synchronized Account user(String mobile) {
        return byMobile.get(mobile);
    }

    /** Every user of the park, in the order they were added. */
    public synchronized List<Account> users() {
        return new ArrayList<>(byMobile.values());
    }

    public synchronized Account userById(String userId) {
        for (Account a : byMobile.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    public synchronized boolean hasSession(String mobile) {
        return tokens.containsValue(mobile);
    }

    // ------------------------------------------------------------------ calls

    private synchronized Object login(Backend.Request r) throws Backend.Failure {
        String account = r.string("account");
        String password = r.string("password");
        Account a = byMobile.get(account);
        if (a == null || password == null || !md5(password).equals(a.passwordHash)) {
            throw new Backend.Failure("10001", "账号或密码错误");
        }
        return newSession(a);
    }

    private synchronized Object sendCode(Backend.Request r) throws Backend.Failure {
        return sendCode(r.string("account"));
    }

    private synchronized Object sendCode(String account) throws Backend.Failure {
        if (account == null || !account.matches("\\d{6,15}")) {
            throw new Backend.Failure("10002", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(account, code);
        return null;
    }

    private void useCode(String account, String code) throws Backend.Failure {
        String sent = smsCodes.get(account);
        if (sent == null || !sent.equals(code)) {
            throw new Backend.Failure("10003", "验证码错误");
        }
    }

    private synchronized Object loginWithCode(Backend.Request r) throws Backend.Failure {
        String account = r.string("account");
        useCode(account, r.string("code"));
        smsCodes.remove(account);
        Account a = byMobile.get(account);
        if (a == null) {
            throw new Backend.Failure("10004", "账号不存在");
        }
        return newSession(a);
    }

    private synchronized Object loginWithWechat(Backend.Request r) throws Backend.Failure {
        String openId = wechatCodes.remove(r.string("code"));
        if (openId == null) {
            throw new Backend.Failure("10005", "微信授权已失效");
        }
        for (Account a : byMobile.values()) {
            if (openId.equals(a.wechatOpenId)) {
                return newSession(a);
            }
        }
        String mobile = r.string("mobile");
        if (mobile == null || mobile.isEmpty()) {
            // A WeChat account bound to no user: the app asks for a phone number, then calls again.
            wechatCodes.put(r.string("code"), openId);
            throw new Backend.Failure("1001", "请绑定手机号");
        }
        useCode(mobile, r.string("msgCode"));
        smsCodes.remove(mobile);
        Account a = byMobile.get(mobile);
        if (a == null) {
            throw new Backend.Failure("10004", "账号不存在");
        }
        a.wechatOpenId = openId;
        return newSession(a);
    }

    private synchronized Object checkCode(Backend.Request r) throws Backend.Failure {
        useCode(r.string("account"), r.string("code"));
        return null;
    }

    private synchronized Object resetPassword(Backend.Request r) throws Backend.Failure {
        String account = r.string("account");
        useCode(account, r.string("code"));
        Account a = byMobile.get(account);
        if (a == null) {
            throw new Backend.Failure("10004", "账号不存在");
        }
        smsCodes.remove(account);
        a.passwordHash = r.string("password");
        tokens.values().removeIf(account::equals);
        return null;
    }

    private synchronized Object logout(Backend.Request r) throws Backend.Failure {
        Account a = requireUser(r);
        tokens.values().removeIf(a.mobile::equals);
        return null;
    }

    private synchronized Object imUserInfo(Backend.Request r) throws Backend.Failure {
        String mobile = tokens.get(r.string("ralreLiaToken"));
        if (mobile == null) {
            throw new Backend.Failure("401", "登录失效");
        }
        Account a = byMobile.get(mobile);
        if (a.imToken == null) {
            // issued once and kept: each screen that asks again gets the same token
            a.imToken = UUID.randomUUID().toString();
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("imToken", a.imToken);
        m.put("imUserId", a.imUserId);
        return m;
    }

    /** The signed-in user's profile: each field the call names is changed (what login_info then returns). */
    private synchronized Object updateProfile(Backend.Request r) throws Backend.Failure {
        Account a = requireUser(r);
        if (!a.userId.equals(r.string("id"))) {
            throw new Backend.Failure("10006", "无权修改该用户");
        }
        String value;
        if ((value = r.string("nickname")) != null) {
            a.nickname = value;
        }
        if ((value = r.string("gender")) != null) {
            a.gender = value;
        }
        if ((value = r.string("email")) != null) {
            a.email = value;
        }
        if ((value = r.string("userPortrait")) != null) {
            a.portrait = value;
        }
        if ((value = r.string("faceUrl")) != null) {
            a.faceUrl = value;
        }
        return null;
    }

    /**
     * A new phone number for the signed-in user: the login password (MD5 twice) and the SMS code
     * sent to the new number (MD5) prove it; the sessions end, so the user signs in again with it.
     */
    private synchronized Object changeMobile(Backend.Request r) throws Backend.Failure {
        Account a = requireUser(r);
        String mobile = r.string("mobile");
        String sent = smsCodes.get(mobile);
        if (!a.userId.equals(r.string("id")) || !a.passwordHash.equals(r.string("password"))) {
            throw new Backend.Failure("10001", "密码错误");
        }
        if (sent == null || !md5(sent).equals(r.string("code"))) {
            throw new Backend.Failure("10003", "验证码错误");
        }
        if (byMobile.containsKey(mobile)) {
            throw new Backend.Failure("10007", "该手机号已注册");
        }
        smsCodes.remove(mobile);
        tokens.values().removeIf(a.mobile::equals);
        byMobile.remove(a.mobile);
        a.mobile = mobile;
        byMobile.put(mobile, a);
        return null;
    }

    // ------------------------------------------------------------------ sessions

    private String newSession(Account a) {
        tokens.values().removeIf(a.mobile::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.mobile);
        return token;
    }

    /** The user of the call's token (Authorization header), or a 401 answer. */
    public synchronized Account requireUser(Backend.Request r) throws Backend.Failure {
        String token = r.header("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        String mobile = token == null ? null : tokens.get(token);
        if (mobile == null) {
            throw new Backend.Failure("401", "登录失效，请重新登录");
        }
        return byMobile.get(mobile);
    }

    /** The token of a user's current session, or null. */
    public synchronized String tokenOf(String mobile) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(mobile)) {
                return e.getKey();
            }
        }
        return null;
    }

    Map<String, Object> userJson(Account a) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", a.userId);
        u.put("uuid", a.userId);
        u.put("loginName", a.mobile);
        u.put("username", a.nickname);
        u.put("nickname", a.nickname);
        u.put("mobile", a.mobile);
        u.put("countryCode", a.countryCode);
        u.put("email", a.email);
        u.put("gender", a.gender);
        u.put("portrait", a.portrait);
        u.put("faceUrl", a.faceUrl);
        u.put("token", tokenOf(a.mobile));
        u.put("imUserId", a.imUserId);
        u.put("imToken", a.imToken);
        u.put("enterprises", a.enterprises);
        u.put("enterpriseId", a.enterprises.isEmpty() ? null : a.enterprises.get(0).get("id"));
        u.put("enterpriseName", a.enterprises.isEmpty() ? null : a.enterprises.get(0).get("name"));
        return u;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
