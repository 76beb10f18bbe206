/*
 * Stand-in for the app's own server (accounts, sms codes, records, repayments, the
 * converter/update answer and its file, the config parameters). It is a small program of its
 * own, run on this machine only: it listens on the loopback address and keeps its state in memory
 * while it runs. SMS codes are never sent anywhere: they are printed on this console.
 *
 * Start:  javac -d target/server stubs/server/*.java && java -cp target/server server.StandInServer 8088
 * The app goes to it when started with -Dapp.server=http://127.0.0.1:8088/ (read by
 * shark.com.component_data.api.ServerHost).
 *
 * Uses the JDK only (com.sun.net.httpserver), so it also compiles as part of the app's build.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer implements HttpHandler {

    /** Wrong passwords allowed before a phone is locked for an hour (the login screen counts down from 5). */
    static final int MAX_TRIES = 5;
    static final long LOCK_MILLIS = 60 * 60 * 1000L;
    static final long SMS_MILLIS = 5 * 60 * 1000L;

    static class Account {
        String uuid, numberId, phone, pwd, nickname, photo, wxUnionid, wxOpenid, wxNickname;
        int gender, pwdId = 1, infoId = 1, logout;
    }

    static class SmsCode {
        String code;
        long expires;
    }

    static class Tries {
        int fails;
        long lockedUntil;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Tries> tries = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> records = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> repays = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, Object> conver = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextNumberId = 10001;
    private HttpServer http;

    public StandInServer() {
        config.put("worksandholidays", "");
        config.put("remove_account", "{\"important\":\"注销后账号的全部数据将被删除且无法恢复\",\"desc\":\"注销账号后，日程、提醒和还款数据都将被清除。\"}");
        conver.put("uuid", "stand-in-update-1");
        conver.put("title", "发现新版本");
        conver.put("content", "新版本 1.4.1 已可下载。");
        conver.put("r_txt", "去下载");
        conver.put("l_txt", "以后再说");
        conver.put("alert_type", 1);
        conver.put("conver_type", 0);
        conver.put("open_browser", 0);
        conver.put("show_share", 0);
        conver.put("alert_times", 3);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8088"));
        StandInServer server = start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/  (start the app with -Dapp.server=http://127.0.0.1:" + server.getPort() + "/)");
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to a phone, as printed on the console. */
    public synchronized String smsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readParams(exchange, params, files);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            Object answer;
            synchronized (this) {
                answer = route(path, params, files, base);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
            } else if (answer == null) {
                status = 404;
                out = Json.write(reply(404, "unknown path: " + path, null)).getBytes(StandardCharsets.UTF_8);
            } else {
                out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.write(reply(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(exchange.getRequestMethod() + " /" + path + " -> " + status + " " + (out.length > 300 || type.startsWith("application/v") || type.startsWith("image") ? out.length + " bytes" : new String(out, StandardCharsets.UTF_8)));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream body = exchange.getResponseBody();
        body.write(out);
        body.close();
    }

    Object route(String path, Map<String, String> p, Map<String, byte[]> files, String base) {
        if (!path.endsWith("/") && !path.contains(".")) {
            path = path + "/";
        }
        if (path.startsWith("calendar/account/")) {
            return account(path.substring("calendar/account/".length()), p, files, base);
        }
        if (path.startsWith("calendar/api/record/")) {
            return sync(records, path.substring("calendar/api/record/".length()), "records", p);
        }
        if (path.startsWith("calendar/api/repay/")) {
            return sync(repays, path.substring("calendar/api/repay/".length()), "repays", p);
        }
        if (path.startsWith("conver/")) {
            Map<String, Object> answer = new LinkedHashMap<>(conver);
            answer.put("url", "conver://download?url=" + base + "download/calendar-1.4.1.apk");
            return answer;
        }
        if (path.startsWith("download/") && path.endsWith(".apk")) {
            return ("stand-in update package for " + path.substring("download/".length()) + "\n").getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("avatar/")) {
            return avatars.get(path.substring("avatar/".length()));
        }
        if (path.startsWith("setting/")) {
            return new LinkedHashMap<String, Object>(config);
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    Object account(String action, Map<String, String> p, Map<String, byte[]> files, String base) {
        String phone = p.get("phone");
        Account a = p.containsKey("account_uuid") ? accounts.get(p.get("account_uuid")) : null;
        switch (action) {
            case "login/mobile/": {
                Tries t = tries.get(phone);
                if (t != null && t.lockedUntil > 0 && t.lockedUntil <= System.currentTimeMillis()) {
                    tries.remove(phone);
                    t = null;
                }
                if (t != null && t.lockedUntil > 0) {
                    return loginFail("1003", "账号或密码错误次数过多，请1小时后再试", 0);
                }
                Account user = byPhone(phone);
                if (user == null) {
                    return loginFail("1001", "账号或密码错误", MAX_TRIES);
                }
                if (user.pwd == null || !user.pwd.equals(p.get("pwd"))) {
                    if (t == null) {
                        t = new Tries();
                        tries.put(phone, t);
                    }
                    t.fails++;
                    int left = MAX_TRIES - t.fails;
                    if (left <= 0) {
                        t.lockedUntil = System.currentTimeMillis() + LOCK_MILLIS;
                        return loginFail("1003", "账号或密码错误次数过多，请1小时后再试", 0);
                    }
                    return loginFail("1002", "密码错误，还可以尝试" + left + "次", left);
                }
                tries.remove(phone);
                return ok("登录成功", user);
            }
            case "regist/mobile/":
                if (byPhone(phone) != null) {
                    return fail("1004", "该手机号已注册");
                }
                return sendSms(phone);
            case "sms/verify/": {
                String wrong = checkSms(phone, p.get("sms_code"), false);
                return wrong != null ? fail("1005", wrong) : ok("验证成功", null);
            }
            case "regist/mobile/submit/": {
                if (byPhone(phone) != null) {
                    return fail("1004", "该手机号已注册");
                }
                String wrong = checkSms(phone, p.get("sms_code"), true);
                if (wrong != null) {
                    return fail("1005", wrong);
                }
                Account user = newAccount();
                user.phone = phone;
                user.pwd = p.get("pwd");
                user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                System.out.println("[account] registered " + phone + " uuid " + user.uuid);
                return ok("注册成功", user);
            }
            case "find/pwd/":
                if (byPhone(phone) == null) {
                    return fail("1001", "该手机号未注册");
                }
                return sendSms(phone);
            case "find/pwd/submit/": {
                Account user = byPhone(phone);
                if (user == null) {
                    return fail("1001", "该手机号未注册");
                }
                String wrong = checkSms(phone, p.get("sms_code"), true);
                if (wrong != null) {
                    return fail("1005", wrong);
                }
                user.pwd = p.get("pwd");
                user.pwdId++;
                tries.remove(phone);
                return ok("密码已重置", user);
            }
            case "login/third_wx/": {
                String unionid = p.get("wx_unionid"), openid = p.get("wx_openid");
                if (empty(unionid) && empty(openid)) {
                    return fail("1007", "微信授权信息缺失");
                }
                Account user = byWx(unionid, openid);
                if (user == null) {
                    user = newAccount();
                    user.nickname = p.get("nickname");
                    user.photo = p.get("photo");
                    user.gender = toInt(p.get("gender"));
                    System.out.println("[account] new WeChat account " + unionid + " uuid " + user.uuid);
                }
                setWx(user, p);
                return ok("登录成功", user);
            }
            case "unlock/pwd/":
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                if (a.pwd == null || !a.pwd.equals(p.get("pwd"))) {
                    return fail("1002", "密码错误");
                }
                return ok("验证成功", a);
            case "info/":
                return a == null ? fail("1008", "账号不存在") : ok("获取成功", a);
            case "bind/phone/":
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                if (byPhone(phone) != null && byPhone(phone) != a) {
                    return fail("1004", "该手机号已注册");
                }
                return sendSms(phone);
            case "bind/phone/submit/":
            case "bind/phone/modify/submit/": {
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                if (byPhone(phone) != null && byPhone(phone) != a) {
                    return fail("1004", "该手机号已注册");
                }
                String wrong = checkSms(phone, p.get("sms_code"), true);
                if (wrong != null) {
                    return fail("1005", wrong);
                }
                a.phone = phone;
                if (p.containsKey("pwd")) {
                    a.pwd = p.get("pwd");
                    a.pwdId++;
                }
                a.infoId++;
                return ok("绑定成功", a);
            }
            case "bind/phone/modify/":
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                if (a.pwd == null || !a.pwd.equals(p.get("pwd"))) {
                    return fail("1002", "密码错误");
                }
                return ok("验证成功", a);
            case "bind/wx/": {
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                Account other = byWx(p.get("wx_unionid"), p.get("wx_openid"));
                if (other != null && other != a) {
                    return fail("1009", "该微信已绑定其他账号");
                }
                setWx(a, p);
                a.infoId++;
                return ok("绑定成功", a);
            }
            case "modify/info/":
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                if (p.containsKey("nickname")) {
                    a.nickname = p.get("nickname");
                }
                if (p.containsKey("gender")) {
                    a.gender = toInt(p.get("gender"));
                }
                a.infoId++;
                return ok("修改成功", a);
            case "modify/pwd/":
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                if (a.pwd == null || !a.pwd.equals(p.get("old_pwd"))) {
                    return fail("1002", "原密码错误");
                }
                a.pwd = p.get("new_pwd");
                a.pwdId++;
                return ok("密码修改成功", a);
            case "modify/header/": {
                if (a == null) {
                    return fail("1008", "账号不存在");
                }
                byte[] image = files.get("header_file");
                if (image == null) {
                    return fail("1010", "请选择头像");
                }
                String name = a.uuid + "-" + (a.infoId + 1) + ".jpg";
                avatars.put(name, image);
                a.photo = base + "avatar/" + name;
                a.infoId++;
                return ok("头像已更新", a);
            }
            case "clear_d/": {
                Account user = accounts.remove(p.get("uid"));
                if (user == null) {
                    return reply(1008, "账号不存在", null);
                }
                records.remove(user.uuid);
                repays.remove(user.uuid);
                System.out.println("[account] deleted " + user.uuid);
                return reply(0, "账号已注销", null);
            }
            default:
                return null;
        }
    }

    Account newAccount() {
        Account user = new Account();
        user.uuid = UUID.randomUUID().toString().replace("-", "");
        user.numberId = String.valueOf(nextNumberId++);
        accounts.put(user.uuid, user);
        return user;
    }

    Account byPhone(String phone) {
        for (Account user : accounts.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    Account byWx(String unionid, String openid) {
        for (Account user : accounts.values()) {
            if ((!empty(unionid) && unionid.equals(user.wxUnionid)) || (empty(unionid) && !empty(openid) && openid.equals(user.wxOpenid))) {
                return user;
            }
        }
        return null;
    }

    void setWx(Account user, Map<String, String> p) {
        user.wxUnionid = p.get("wx_unionid");
        user.wxOpenid = p.get("wx_openid");
        user.wxNickname = p.get("nickname");
        if (empty(user.photo)) {
            user.photo = p.get("photo");
        }
    }

    Object sendSms(String phone) {
        if (empty(phone)) {
            return fail("1006", "请输入手机号");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.expires = System.currentTimeMillis() + SMS_MILLIS;
        smsCodes.put(phone, sms);
        System.out.println("[sms] code for " + phone + ": " + sms.code + " (valid " + SMS_MILLIS / 60000 + " min, not sent)");
        return ok("验证码已发送", null);
    }

    /** null if the code is right; otherwise the message to answer. A used code is removed. */
    String checkSms(String phone, String code, boolean use) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || code == null || !sms.code.equals(code.trim())) {
            return "验证码错误";
        }
        if (sms.expires < System.currentTimeMillis()) {
            smsCodes.remove(phone);
            return "验证码已过期，请重新获取";
        }
        if (use) {
            smsCodes.remove(phone);
        }
        return null;
    }

    Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account_uuid", a.uuid);
        m.put("number_id", a.numberId);
        m.put("account_phone", a.phone == null ? "" : a.phone);
        m.put("phone_isactive", empty(a.phone) ? 0 : 1);
        m.put("phone_nickname", a.nickname == null ? "" : a.nickname);
        m.put("account_photo", a.photo == null ? "" : a.photo);
        m.put("account_gender", a.gender);
        m.put("is_wx", empty(a.wxUnionid) && empty(a.wxOpenid) ? 0 : 1);
        m.put("wx_nickname", a.wxNickname == null ? "" : a.wxNickname);
        m.put("pwd_id", a.pwdId);
        m.put("info_id", a.infoId);
        m.put("logout", a.logout);
        return m;
    }

    Map<String, Object> ok(String msg, Account a) {
        return reply("0", msg, a == null ? null : userInfo(a));
    }

    Map<String, Object> fail(String code, String msg) {
        return reply(code, msg, null);
    }

    Map<String, Object> loginFail(String code, String msg, int tryCount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("try_count", tryCount);
        return reply(code, msg, data);
    }

    static Map<String, Object> reply(Object code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    // ---------------------------------------------------------------- records and repayments

    /** all/{uuid}/, create/, del/ and create/batch/ for records, all/{uuid}/ and create/batch/ for repayments. */
    @SuppressWarnings("unchecked")
    Object sync(Map<String, Map<String, Map<String, Object>>> store, String action, String batchField, Map<String, String> p) {
        if (action.startsWith("all/")) {
            String uuid = action.substring("all/".length()).replace("/", "");
            if (!accounts.containsKey(uuid)) {
                return reply(1008, "账号不存在", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", new ArrayList<Object>(items(store, uuid).values()));
            data.put("record_sync_tms", (int) (System.currentTimeMillis() / 1000));
            return reply(0, "获取成功", data);
        }
        String uuid = p.get("account_uuid");
        if (!accounts.containsKey(uuid)) {
            return reply(1008, "账号不存在", null);
        }
        Map<String, Map<String, Object>> items = items(store, uuid);
        switch (action) {
            case "create/": {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"client_uuid", "type", "title", "remark", "start_time", "end_time", "repeat", "notify_time", "all_day", "repeat_endtime"}) {
                    if (p.containsKey(key)) {
                        item.put(key, p.get(key));
                    }
                }
                item.put("uuid", p.get("record_uuid"));
                return reply(0, "保存成功", put(items, uuid, item));
            }
            case "del/":
                if (items.remove(p.get("record_uuid")) == null) {
                    return reply(1011, "记录不存在", null);
                }
                return reply(0, "删除成功", null);
            case "create/batch/": {
                Object parsed = Json.parse(p.get(batchField) == null ? "{}" : p.get(batchField));
                Map<String, Object> lists = parsed instanceof Map ? (Map<String, Object>) parsed : new HashMap<String, Object>();
                Map<String, Object> stored = new LinkedHashMap<>();
                for (String list : new String[]{"add", "update"}) {
                    List<Object> done = new ArrayList<>();
                    for (Object item : list(lists.get(list))) {
                        if (item instanceof Map) {
                            done.add(put(items, uuid, (Map<String, Object>) item));
                        }
                    }
                    stored.put(list, done);
                }
                List<Object> deleted = new ArrayList<>();
                for (Object item : list(lists.get("del"))) {
                    if (item instanceof Map) {
                        String key = find(items, (Map<String, Object>) item);
                        if (key != null) {
                            deleted.add(items.remove(key));
                        }
                    }
                }
                stored.put("del", deleted);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("records", stored);
                return reply(0, "上传成功", data);
            }
            default:
                return null;
        }
    }

    Map<String, Map<String, Object>> items(Map<String, Map<String, Map<String, Object>>> store, String uuid) {
        Map<String, Map<String, Object>> items = store.get(uuid);
        if (items == null) {
            items = new LinkedHashMap<>();
            store.put(uuid, items);
        }
        return items;
    }

    /** Stores a new or changed item under its server uuid (found by uuid or client_uuid, else new). */
    Map<String, Object> put(Map<String, Map<String, Object>> items, String accountUuid, Map<String, Object> item) {
        String key = find(items, item);
        Map<String, Object> stored = key == null ? new LinkedHashMap<String, Object>() : items.get(key);
        stored.putAll(item);
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
        }
        stored.put("uuid", key);
        stored.put("account_uuid", accountUuid);
        stored.put("sync_tms", String.valueOf(System.currentTimeMillis() / 1000));
        items.put(key, stored);
        return stored;
    }

    String find(Map<String, Map<String, Object>> items, Map<String, Object> item) {
        Object uuid = item.get("uuid");
        if (uuid != null && items.containsKey(String.valueOf(uuid))) {
            return String.valueOf(uuid);
        }
        Object client = item.get("client_uuid");
        if (client != null && !"".equals(client)) {
            for (Map.Entry<String, Map<String, Object>> e : items.entrySet()) {
                if (client.equals(e.getValue().get("client_uuid"))) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
    }

    // ---------------------------------------------------------------- requests

    static void readParams(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- JSON

    /** Just enough JSON: objects (kept in order), arrays, strings, numbers, booleans and null. */
    static class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            json.space();
            return json.value();
        }

        private Object value() {
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    space();
                    String key = string();
                    space();
                    i++; // ':'
                    space();
                    map.put(key, value());
                    space();
                    if (s.charAt(i++) == '}') {
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    space();
                    list.add(value());
                    space();
                    if (s.charAt(i++) == ']') {
                        return list;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.contains(".") || number.contains("e") || number.contains("E")) {
                return Double.parseDouble(number);
            }
            return Long.parseLong(number);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++; // '"'
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return b.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object value) {
            StringBuilder b = new StringBuilder();
            write(value, b);
            return b.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(Object value, StringBuilder b) {
            if (value == null) {
                b.append("null");
            } else if (value instanceof String) {
                b.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else if (value instanceof Map) {
                b.append('{');
                Iterator<Map.Entry<String, Object>> it = ((Map<String, Object>) value).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> e = it.next();
                    write(e.getKey(), b);
                    b.append(':');
                    write(e.getValue(), b);
                    if (it.hasNext()) {
                        b.append(',');
                    }
                }
                b.append('}');
            } else if (value instanceof List) {
                b.append('[');
                List<Object> list = (List<Object>) value;
                for (int n = 0; n < list.size(); n++) {
                    if (n > 0) {
                        b.append(',');
                    }
                    write(list.get(n), b);
                }
                b.append(']');
            } else {
                b.append(value);
            }
        }
    }
}
