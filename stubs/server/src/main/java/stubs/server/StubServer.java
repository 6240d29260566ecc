/*
 * Stand-in for the app's REST API server (what AppinfoService, AppNetworkService and the diary
 * uploads talk to). Loopback only; accounts, couples, D-days and diaries live in memory, uploaded
 * images in a temp folder. Start: java -cp <classes>:<gson jar> stubs.server.StubServer <port>
 * [latestVersionCode [state [msg]]]; the app's BASE_API_URL is then http://127.0.0.1:<port>/v1/.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String CONTEXT = "/v1/";
    private static final int PAGE_SIZE = 10;
    private static final String[] FEELINGS = {null, "최악이에요", "별로에요", "그저그래요", "좋아요", "최고에요"};

    private final HttpServer http;
    private final File imageDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private volatile Integer latestVersionCode;
    private volatile String state = "Y";
    private volatile String msg = "";

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<Integer, Diary> diaries = new LinkedHashMap<>();
    private final Map<String, String> imageTypes = new HashMap<>();
    private final Map<Integer, Map<String, Object>> customDDays = new LinkedHashMap<>();
    private int accountSeq, coupleSeq, diarySeq, customSeq;

    private static class Account {
        int id;
        String name, email, password, gender, urlImageProfile, typeOs, platform, snsId, snsToken, uuid, playerId;
        String authNumber, coupleNumber, token;
        long regDate, tokenDate, connectDate;
        Account partner;
        Map<String, Object> push, dday;
    }

    private static class Diary {
        int id, accountId;
        String title, bodyText, feelingId, weatherId, isNoti;
        long regDate, lastDate;
        final List<String> images = new ArrayList<>();
    }

    private static class Part {
        String name, fileName, type;
        byte[] data;
    }

    private static class Reply {
        final int status;
        final Map<String, Object> body;

        Reply(int status, String response, String message, Object result) {
            this.status = status;
            body = new LinkedHashMap<>();
            body.put("response", response);
            body.put("result_msg", message);
            body.put("result", result);
        }
    }

    private StubServer(int port) throws IOException {
        imageDir = Files.createTempDirectory("stub-server-images").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(CONTEXT, this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    /** null: the latest version is the one the asking app sends. */
    public void setLatestVersionCode(Integer versionCode) {
        latestVersionCode = versionCode;
    }

    /** "N" outdated-must-update, "I" notice, anything else normal. */
    public void setState(String state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void stop() {
        http.stop(0);
        File[] files = imageDir.listFiles();
        if (files != null) for (File f : files) f.delete();
        imageDir.delete();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) server.setLatestVersionCode(Integer.valueOf(args[1]));
        if (args.length > 2) server.setState(args[2]);
        if (args.length > 3) server.setMsg(args[3]);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub API server at " + server.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            byte[] body = read(ex.getRequestBody());
            String image = path.startsWith("images/") ? imageTypes.get(path.substring(7)) : null;
            if (image != null) {
                out = Files.readAllBytes(new File(imageDir, path.substring(7)).toPath());
                type = image;
            } else {
                Map<String, String> p = new HashMap<>();
                List<Part> files = new ArrayList<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
                if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
                    parseMultipart(body, boundary.group(1), p, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                Reply reply = route(path, p, files, ex.getRequestHeaders().getFirst("Authorization"));
                status = reply.status;
                out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = gson.toJson(fail(status, String.valueOf(e)).body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String path, Map<String, String> p, List<Part> files, String auth) throws IOException {
        if (path.startsWith("app/android/")) {
            return ok(null, appInfo(toInt(path.substring(12).split("/")[0])));
        }
        Account a = accounts.get(toInt(p.get("account_id")));
        switch (path) {
            case "account/join":
                return join(p);
            case "account/login":
                return login(p);
            case "account/auto_login": {
                Account t = auth == null ? null : tokens.get(auth);
                return t == null ? no("로그인 정보가 만료되었습니다. 다시 로그인해주세요.") : ok("로그인 되었습니다.", account(t));
            }
            case "account/find_password": {
                Account t = find(false, p.get("email_address"));
                if (t == null) return no("가입되지 않은 이메일입니다.");
                t.password = token().substring(0, 8);
                return ok(t.email + " 계정에 임시 비밀번호 " + t.password + " 를 설정하였습니다.", null);
            }
            case "account/push/add": {
                Account t = accounts.get(toInt(p.get("idf_account")));
                if (t == null) return no("계정을 찾을 수 없습니다.");
                t.push = map("id", t.id, "accountId", t.id, "agent", p.get("agent"), "pushToken", p.get("push_token"),
                        "playerId", p.get("player_id"), "isDdayNoti", p.get("is_dday_noti"), "isEventNoti", p.get("is_event_noti"),
                        "isDiaryNoti", p.get("is_diary_noti"), "regDate", now() / 1000);
                return ok("푸시 키가 등록되었습니다.", t.push);
            }
            case "connect/add":
                return connect(a, p.get("couple_auth_number"));
            case "connect/get": {
                if (a == null || a.partner == null) return no("연결된 커플이 없습니다.");
                Map<String, Object> info = user(a.partner);
                info.put("regDate", a.connectDate);
                return ok(null, info);
            }
            case "connect/delete": {
                if (a == null || a.partner == null) return no("연결된 커플이 없습니다.");
                for (Account t : new Account[]{a, a.partner}) {
                    t.partner = null;
                    t.coupleNumber = null;
                }
                return ok("커플 연결이 해제되었습니다.", null);
            }
            case "dday/add": {
                if (a == null) return no("계정을 찾을 수 없습니다.");
                a.dday = map("id", a.id, "accountId", a.id, "coupleNumber", a.coupleNumber, "startDay", p.get("start_date"),
                        "nickname", p.get("nickname"), "isNoti", p.get("is_noti"), "regDate", now() / 1000);
                return ok("사귄 날이 저장되었습니다.", a.dday);
            }
            case "custom_dday/gets": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> e : customDDays.values()) {
                    if (a != null && e.get("accountId").equals(a.id)) list.add(e);
                }
                list.sort((x, y) -> String.valueOf(x.get("startDay")).compareTo(String.valueOf(y.get("startDay"))));
                return ok(null, list);
            }
            case "custom_dday/add": {
                if (a == null) return fail(404, "계정을 찾을 수 없습니다.");
                Map<String, Object> e = map("id", ++customSeq, "accountId", a.id, "regDate", now() / 1000);
                customDDays.put(customSeq, e);
                setCustom(e, p);
                return ok("기념일이 등록되었습니다.", e);
            }
            case "custom_dday/modify":
            case "custom_dday/delete": {
                Map<String, Object> e = customDDays.get(toInt(p.get("id")));
                if (e == null) return fail(404, "기념일을 찾을 수 없습니다.");
                if (a == null || !e.get("accountId").equals(a.id)) return fail(403, "본인의 기념일이 아닙니다.");
                if (path.endsWith("delete")) {
                    customDDays.remove(toInt(p.get("id")));
                    return ok("기념일이 삭제되었습니다.", e);
                }
                setCustom(e, p);
                return ok("기념일이 수정되었습니다.", e);
            }
            case "diary/gets":
                return a == null ? no("계정을 찾을 수 없습니다.") : diaryPage(a, Math.max(1, toInt(p.get("page"))));
            case "diary/detail": {
                Diary d = diaries.get(toInt(p.get("diary_id")));
                if (a == null || d == null || !(d.accountId == a.id || a.partner != null && d.accountId == a.partner.id)) {
                    return no("다이어리를 찾을 수 없습니다.");
                }
                return ok(null, detail(d));
            }
            case "diary/add": {
                if (a == null) return fail(404, "계정을 찾을 수 없습니다.");
                Diary d = new Diary();
                d.id = ++diarySeq;
                d.accountId = a.id;
                d.regDate = now();
                setDiary(d, p);
                diaries.put(d.id, d);
                store(d, files);
                return ok("다이어리가 등록되었습니다.", detail(d));
            }
            case "diary/modify": {
                Diary d = diaries.get(toInt(p.get("diary_id")));
                Reply refused = refuse(a, d, false);
                if (refused != null) return refused;
                setDiary(d, p);
                return ok("다이어리가 수정되었습니다.", detail(d));
            }
            case "diary/add_images": {
                Diary d = diaries.get(toInt(p.get("diary_id")));
                Reply refused = refuse(a, d, true);
                return refused != null ? refused : ok("이미지가 등록되었습니다.", store(d, files));
            }
            case "diary/delete_image": {
                Diary d = diaries.get(toInt(p.get("diary_id")));
                Reply refused = refuse(a, d, true);
                if (refused != null) return refused;
                String name = p.get("image_uuid");
                if (!d.images.remove(name)) return fail(404, "이미지를 찾을 수 없습니다.");
                deleteImage(name);
                return ok("이미지가 삭제되었습니다.", null);
            }
            case "diary/delete": {
                Diary d = diaries.get(toInt(p.get("id")));
                Reply refused = refuse(a, d, true);
                if (refused != null) return refused;
                diaries.remove(d.id);
                for (String name : d.images) deleteImage(name);
                return ok("다이어리가 삭제되었습니다.", null);
            }
            default:
                return fail(404, "없는 API입니다: " + path);
        }
    }

    private Map<String, Object> appInfo(int version) {
        Map<String, Object> result = new LinkedHashMap<>();
        Integer latest = latestVersionCode;
        result.put("lastAppinfo", info(latest == null ? version : latest));
        result.put("currentAppinfo", info(version));
        return result;
    }

    private Map<String, Object> info(int versionCode) {
        return map("agent", "android", "versionCode", String.valueOf(versionCode), "apiUrl", baseUrl(), "state", state, "msg", msg);
    }

    private Reply join(Map<String, String> p) {
        boolean facebook = "F".equals(p.get("type_service_platform"));
        String key = p.get(facebook ? "sns_id" : "email");
        if (key == null || key.isEmpty()) return no(facebook ? "페이스북 아이디가 없습니다." : "이메일을 입력해주세요.");
        for (Account t : accounts.values()) {
            if (facebook ? "F".equals(t.platform) && key.equals(t.snsId) : key.equalsIgnoreCase(t.email)) {
                return no("이미 가입된 계정입니다.");
            }
        }
        Account a = new Account();
        a.id = ++accountSeq;
        a.uuid = p.get("uuid");
        a.name = p.get("name");
        a.password = p.get("password");
        a.email = p.get("email");
        a.gender = p.get("gender");
        String image = p.get("url_image_profile");
        a.urlImageProfile = image == null || image.isEmpty() ? null : image;
        a.typeOs = p.get("type_os");
        a.platform = facebook ? "F" : "E";
        a.snsId = p.get("sns_id");
        a.snsToken = p.get("sns_accesstoken");
        a.playerId = p.get("player_id");
        a.regDate = now() / 1000;
        do {
            a.authNumber = String.valueOf(100000 + random.nextInt(900000));
        } while (findByCode(a.authNumber) != null);
        accounts.put(a.id, a);
        newToken(a);
        return ok("회원가입이 완료되었습니다.", account(a));
    }

    private Reply login(Map<String, String> p) {
        boolean facebook = "F".equals(p.get("type_service_platform"));
        Account a = find(facebook, p.get(facebook ? "sns_id" : "email"));
        if (a == null) return no(facebook ? "가입되지 않은 페이스북 계정입니다. 회원가입을 해주세요." : "가입되지 않은 이메일입니다.");
        if (facebook) {
            a.snsToken = p.get("sns_accesstoken");
        } else if (a.password == null || !a.password.equals(p.get("password"))) {
            return no("비밀번호가 일치하지 않습니다.");
        }
        newToken(a);
        return ok("로그인 되었습니다.", account(a));
    }

    private Reply connect(Account a, String code) {
        if (a == null) return no("계정을 찾을 수 없습니다.");
        Account b = findByCode(code);
        if (b == null || b == a) return no("상대방의 코드를 확인해주세요.");
        if (a.partner != null || b.partner != null) return no("이미 커플이 연결된 계정입니다.");
        a.partner = b;
        b.partner = a;
        a.coupleNumber = b.coupleNumber = String.valueOf(++coupleSeq);
        a.connectDate = b.connectDate = now() / 1000;
        return ok(b.name + "님과 커플이 연결되었습니다.", "CONNECT");
    }

    private Reply diaryPage(Account a, int page) {
        List<Diary> mine = new ArrayList<>();
        for (Diary d : diaries.values()) {
            if (d.accountId == a.id || a.partner != null && d.accountId == a.partner.id) mine.add(0, d);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> item = diaryInfo(mine.get(i));
            item.put("images", images(mine.get(i)));
            items.add(item);
        }
        return ok(null, map("currentPage", page, "totalPage", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE,
                "totalItemCount", mine.size(), "diarys", items));
    }

    private Reply refuse(Account a, Diary d, boolean byStatus) {
        if (d == null) return fail(byStatus ? 404 : 200, "다이어리를 찾을 수 없습니다.");
        if (a == null || d.accountId != a.id) return fail(byStatus ? 403 : 200, "작성자만 바꿀 수 있습니다.");
        return null;
    }

    private void setDiary(Diary d, Map<String, String> p) {
        if (p.containsKey("title")) d.title = p.get("title");
        if (p.containsKey("body_text")) d.bodyText = p.get("body_text");
        if (p.containsKey("feeling_id")) d.feelingId = p.get("feeling_id");
        if (p.containsKey("weather_id")) d.weatherId = p.get("weather_id");
        if (p.containsKey("is_noti")) d.isNoti = p.get("is_noti");
        d.lastDate = now();
    }

    private static void setCustom(Map<String, Object> e, Map<String, String> p) {
        String[] keys = {"title", "title", "msg", "msg", "start_date", "startDay", "feeling", "feeling", "is_noti", "isNoti"};
        for (int i = 0; i < keys.length; i += 2) {
            if (p.containsKey(keys[i])) e.put(keys[i + 1], p.get(keys[i]));
        }
    }

    private List<Map<String, Object>> store(Diary d, List<Part> files) throws IOException {
        List<Map<String, Object>> added = new ArrayList<>();
        for (Part f : files) {
            if (!"images".equals(f.name)) continue;
            String name = UUID.randomUUID().toString().replace("-", "");
            Files.write(new File(imageDir, name).toPath(), f.data);
            imageTypes.put(name, f.type == null ? "application/octet-stream" : f.type);
            d.images.add(name);
            added.add(map("fileName", name, "coupleDiaryId", String.valueOf(d.id)));
        }
        return added;
    }

    private void deleteImage(String name) {
        imageTypes.remove(name);
        new File(imageDir, name).delete();
    }

    private Map<String, Object> detail(Diary d) {
        return map("diary_info", diaryInfo(d), "images", images(d));
    }

    private List<Map<String, Object>> images(Diary d) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : d.images) list.add(map("fileName", name, "coupleDiaryId", String.valueOf(d.id)));
        return list;
    }

    private Map<String, Object> diaryInfo(Diary d) {
        Account w = accounts.get(d.accountId);
        int feeling = toInt(d.feelingId);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return map("id", String.valueOf(d.id), "accountId", String.valueOf(d.accountId), "coupleNumber", w.coupleNumber,
                "title", d.title, "bodyText", d.bodyText, "feelingId", d.feelingId,
                "feelingName", feeling >= 1 && feeling <= 5 ? FEELINGS[feeling] : null,
                "weatherId", d.weatherId, "isNoti", d.isNoti, "imageCount", d.images.size(),
                "regDate", format.format(new Date(d.regDate)), "lastDate", format.format(new Date(d.lastDate)),
                "userName", w.name, "profileImage", w.urlImageProfile, "imageBaseUrl", baseUrl() + "images/");
    }

    private Map<String, Object> account(Account a) {
        Map<String, Object> auth = map("accountId", String.valueOf(a.id), "accessToken", a.token, "regDate", a.tokenDate, "isExpiration", "N");
        return map("auth", auth, "user", user(a));
    }

    private static Map<String, Object> user(Account a) {
        return map("id", String.valueOf(a.id), "name", a.name, "email", a.email, "gender", a.gender,
                "urlImageProfile", a.urlImageProfile, "typeOs", a.typeOs, "typeServicePlatform", a.platform,
                "coupleNumber", a.coupleNumber, "authNumber", a.authNumber, "snsId", a.snsId, "state", "Y",
                "regDate", a.regDate);
    }

    private Account find(boolean facebook, String key) {
        if (key == null || key.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (facebook ? "F".equals(a.platform) && key.equals(a.snsId) : "E".equals(a.platform) && key.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    private Account findByCode(String code) {
        for (Account a : accounts.values()) {
            if (a.authNumber.equals(code)) return a;
        }
        return null;
    }

    private void newToken(Account a) {
        tokens.remove(a.token);
        a.token = token();
        a.tokenDate = now() / 1000;
        tokens.put(a.token, a);
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static Reply ok(String message, Object result) {
        return new Reply(200, "OK", message, result);
    }

    private static Reply no(String message) {
        return fail(200, message);
    }

    private static Reply fail(int status, String message) {
        return new Reply(status, "FAIL", message, null);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to p, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, List<Part> files) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || b[start] == '-' && b[start + 1] == '-') return;
            int headerEnd = indexOf(b, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(b, delim, headerEnd + 4);
            if (next < 0) return;
            Part part = new Part();
            for (String line : new String(b, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            part.data = java.util.Arrays.copyOfRange(b, headerEnd + 4, next);
            if (part.fileName != null) {
                files.add(part);
            } else if (part.name != null) {
                p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
