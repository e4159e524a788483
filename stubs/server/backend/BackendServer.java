// Stands in for the app's server: its HTTP API (service/api/*.java), the area data, the Weex page
// bundles and the uploaded files, kept in memory on this machine (localhost) for the tests and the
// README start command.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer extends Dispatcher {
    public static final int BAD_SIGN = 1001;
    public static final int BAD_CODE = 1002;
    public static final int PHONE_TAKEN = 1003;
    public static final int BAD_LOGIN = 1004;
    public static final int BAD_TOKEN = 1005;
    public static final int NO_USER = 1006;
    public static final int UPLOAD_REFUSED = 1007;
    public static final int BAD_REQUEST = 1008;
    /** Seconds the app waits before it may ask for another SMS code. */
    public static final int COUNTDOWN = 60;
    /** Version of the area data served at area/data.json; the app's own default is 1. */
    public static final int AREA_DATA_VERSION = 2;

    private static final List<String> FORM_APIS = Arrays.asList("/api/sendVerifyCode", "/api/user/regist",
            "/api/user/login", "/api/user/tokenLogin", "/api/user/changePwd", "/api/user/bindDevice",
            "/api/config/configCenter");
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private static class User {
        int userId;
        String phone, password, token, clientId;
    }

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private boolean refuseUploads;
    private int lastUserId;

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        backend.server.setDispatcher(backend);
        SERVER_LOG.setLevel(Level.WARNING);
        try {
            backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return backend;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + backend.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://localhost:" + server.getPort() + "/";
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized String clientIdOf(String phone) {
        User user = users.get(phone);
        return user == null ? null : user.clientId;
    }

    /** While set, every upload is answered with UPLOAD_REFUSED. */
    public synchronized void refuseUploads(boolean refuse) {
        refuseUploads = refuse;
    }

    /** Registers a user directly, as regist would, and returns a fresh token for it. */
    public synchronized String addUser(String phone, String password) {
        User user = new User();
        user.userId = ++lastUserId;
        user.phone = phone;
        user.password = password;
        users.put(phone, user);
        return user.token = newToken();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if ("GET".equals(request.getMethod())) {
            return serveFile(path);
        }
        if (!"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        if (path.equals("/api/fileUploadByMult")) {
            return upload(request);
        }
        if (!FORM_APIS.contains(path)) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, String> form = parseForm(request.getBody().readUtf8());
        if (form == null || !sign(form).equals(form.get("sign"))) {
            return answer(BAD_SIGN, "签名错误", null);
        }
        String phone = form.get("phone");
        User user = phone == null ? null : users.get(phone);
        switch (path) {
            case "/api/sendVerifyCode":
                if (phone == null || phone.trim().isEmpty()) return answer(BAD_REQUEST, "手机号为空", null);
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return answer(0, "", json("countdown", COUNTDOWN));
            case "/api/user/regist":
                if (!codeMatches(form)) return answer(BAD_CODE, "验证码错误", null);
                if (user != null) return answer(PHONE_TAKEN, "手机号已注册", null);
                addUser(phone, form.get("password"));
                return answer(0, "", null);
            case "/api/user/login":
                if (user == null || !user.password.equals(form.get("password"))) {
                    return answer(BAD_LOGIN, "手机号或密码错误", null);
                }
                user.token = newToken();
                return answer(0, "", userJson(user));
            case "/api/user/tokenLogin":
                for (User u : users.values()) {
                    if (u.token != null && u.token.equals(form.get("token"))) return answer(0, "", userJson(u));
                }
                return answer(BAD_TOKEN, "登录已失效", null);
            case "/api/user/changePwd":
                if (user == null) return answer(NO_USER, "用户不存在", null);
                if (!codeMatches(form)) return answer(BAD_CODE, "验证码错误", null);
                user.password = form.get("password");
                return answer(0, "", null);
            case "/api/user/bindDevice":
                for (User u : users.values()) {
                    if (String.valueOf(u.userId).equals(form.get("userId"))) {
                        u.clientId = form.get("devicePushClientID");
                        return answer(0, "", null);
                    }
                }
                return answer(NO_USER, "用户不存在", null);
            default: // configCenter
                return answer(0, "", json("areaDataUrl", url() + "area/data.json", "areaDataVersion", AREA_DATA_VERSION));
        }
    }

    private boolean codeMatches(Map<String, String> form) {
        String code = codes.get(form.get("phone"));
        return code != null && code.equals(form.get("smsCode"));
    }

    private MockResponse serveFile(String path) {
        byte[] bytes = files.get(path);
        if (bytes != null) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new okio.Buffer().write(bytes));
        }
        if (path.equals("/area/data.json")) {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(json("provinces", Arrays.asList(
                            area("42", "湖北省", area("4201", "武汉市", area("420106", "武昌区"), area("420111", "洪山区"))),
                            area("44", "广东省", area("4401", "广州市", area("440106", "天河区"))))).toJSONString());
        }
        Matcher page = Pattern.compile("/pages/(\\w+)\\.js").matcher(path);
        if (page.matches()) {
            return new MockResponse().setHeader("Content-Type", "application/javascript; charset=utf-8")
                    .setBody("// Weex page bundle \"" + page.group(1) + "\"\nvar pageName = '" + page.group(1) + "';\n");
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Stores the multipart "file" part and answers the URL it can be downloaded from. */
    private MockResponse upload(RecordedRequest request) {
        if (refuseUploads) {
            return answer(UPLOAD_REFUSED, "上传被拒绝", null);
        }
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return answer(BAD_REQUEST, "不是文件上传", null);
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && name.group(1).equals("file") && part.endsWith("\r\n")) {
                String fileName = name.group(2) == null ? "file" : name.group(2).replaceAll("[^\\w.-]", "_");
                String path = "/files/" + (files.size() + 1) + "/" + fileName;
                files.put(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                return answer(0, "", json("imgPath", url() + path.substring(1)));
            }
        }
        return answer(BAD_REQUEST, "缺少文件", null);
    }

    private JSONObject userJson(User user) {
        String nickName = "用户" + user.phone.substring(Math.max(0, user.phone.length() - 4));
        String timIdentify = "hxh_" + user.userId;
        JSONObject page = json("pageId", "index", "templateUrlString", url() + "pages/index.js",
                "jsonInitData", json("userId", user.userId, "nickName", nickName).toJSONString(),
                "interceptNativeBack", false);
        String indexPage = "hxh://router.example/weex/page?pageName=index&weexPageEntity="
                + Base64.getEncoder().encodeToString(page.toJSONString().getBytes(StandardCharsets.UTF_8));
        return json("userId", user.userId, "nickName", nickName, "token", user.token,
                "timIdentify", timIdentify, "userSign", md5(timIdentify + "&" + user.token), "indexPage", indexPage);
    }

    /** Form fields, URL-decoded; null when the body is not a form. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        return form;
    }

    /** Uppercase hex MD5 of the fields but "sign", sorted by name and joined "k=v&k2=v2". */
    static String sign(Map<String, String> form) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
            if (!field.getKey().equals("sign")) {
                joined.append(joined.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return md5(joined.toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    private static JSONObject area(String id, String name, JSONObject... children) {
        return json("id", id, "name", name, "children", children.length == 0 ? null : new ArrayList<>(Arrays.asList(children)));
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static MockResponse answer(int code, String msg, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json("code", code, "msg", msg, "data", data).toJSONString());
    }
}
