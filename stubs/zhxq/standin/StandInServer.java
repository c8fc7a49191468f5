// Stands in for the app's server, which cannot be had here. Bound to 127.0.0.1, it loads staff,
// orders, company and ads from data.json beside it, keeps them in memory, answers by the last path
// segment and serves files/ and uploads at addresses built from the request's Host header.
package zhxq.standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;

public class StandInServer {
    private static final List<String> ACTIONS = List.of("1", "2", "6", "3", "4", "5");
    private static final String[] DONE = {"接单", "开始处理", "接受订单", "暂不处理", "已完成", "暂不接受"};
    private static final String[] STATES = {"", "未处理", "处理中", "已完成", "已取消"};
    private static final String[] ROW = {"userRepairId", "status", "isComment", "createTime", "repairContent",
            "addr", "repairType", "repairDispatch", "repairPhone", "isAutoSend"};
    private final JsonObject data;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;

    public StandInServer() {
        try (Reader r = new InputStreamReader(getClass().getResourceAsStream("data.json"), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The orders are newest first in the file; each gets the defaults it does not set itself.
        for (JsonElement e : data.getAsJsonArray("orders")) {
            for (Map.Entry<String, JsonElement> d : data.getAsJsonObject("defaults").entrySet()) {
                if (!e.getAsJsonObject().has(d.getKey())) {
                    e.getAsJsonObject().add(d.getKey(), d.getValue());
                }
            }
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The order's current plain fields (status, adminId, repairContent, picurl1..3...), or null. */
    public synchronized Map<String, String> order(String userRepairId) {
        JsonObject o = find("orders", "userRepairId", userRepairId);
        if (o == null) {
            return null;
        }
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                m.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return m;
    }

    /** A field (nickname, password...) of a staff account, or null. */
    public synchronized String staff(String adminId, String field) {
        JsonObject a = find("staff", "adminId", adminId);
        return a == null || !a.has(field) ? null : s(a, field);
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] b = uploads.get(path);
                if (b == null && !path.contains("..")) {
                    try (InputStream in = getClass().getResourceAsStream(path.substring(1))) {
                        b = in == null ? null : in.readAllBytes();
                    }
                }
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "image/jpeg";
                send(ex, b == null ? 404 : 200, type, b == null ? new byte[0] : b);
                return;
            }
            JsonObject r;
            try {
                Map<String, String> p = new HashMap<>();
                byte[] file = null;
                form(ex.getRequestURI().getRawQuery(), p);
                if (ct.startsWith("multipart/")) {
                    file = multipart(body, ct, p);
                } else {
                    form(new String(body, UTF_8), p);
                }
                r = answer(path.substring(path.lastIndexOf('/') + 1), p, file, host);
            } catch (RuntimeException e) {
                r = reply("500", "请求有误：" + e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
        }
    }

    private JsonObject answer(String name, Map<String, String> p, byte[] file, String host) {
        JsonObject o = find("orders", "userRepairId", p.get("userRepairId"));
        JsonObject r = reply("200", "查询成功");
        JsonArray rows = new JsonArray();
        r.add("rows", rows);
        if (name.equals("login.htm")) {
            JsonObject a = find("staff", "username", p.get("username"));
            if (a == null || !s(a, "password").equals(p.get("password"))) {
                return reply("300", "用户名或密码错误");
            }
            r = reply("200", "登录成功");
            for (String k : new String[] {"adminId", "categoId", "categoName"}) {
                r.add(k, a.get(k));
            }
        } else if (name.equals("query_list.htm")) {
            String state = p.getOrDefault("state", "0");
            int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
            int skip = Integer.parseInt(p.getOrDefault("offset", "0")) * limit;
            for (JsonElement x : data.getAsJsonArray("orders")) {
                JsonObject e = x.getAsJsonObject();
                if (!s(e, "adminId").isEmpty() && s(e, "adminId").equals(p.get("adminId"))
                        && (state.equals("0") || state.equals(s(e, "status"))) && skip-- <= 0 && rows.size() < limit) {
                    JsonObject row = new JsonObject();
                    for (String k : ROW) {
                        row.addProperty(k, s(e, k));
                    }
                    // isState is the kind of a new order: 0 grab, 1 accept or decline, 2 process.
                    boolean one = s(e, "repairDispatch").equals("1");
                    row.addProperty("isState", !s(e, "status").equals("1") ? "" : one && s(e, "repairPhone").isEmpty()
                            ? "0" : !one && s(e, "isAutoSend").equals("1") ? "1" : "2");
                    row.addProperty("stateName", STATES[Integer.parseInt(s(e, "status"))]);
                    rows.add(row);
                }
            }
        } else if (name.equals("upload.htm")) {
            if (file == null) {
                return reply("300", "没有收到文件");
            }
            String path = "/files/upload/" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, file);
            rows.add(host);
            rows.add(path);
            r.addProperty("msg", "上传成功");
        } else if (name.equals("sp_UpdateSysAdmin.flow")) {
            JsonObject a = find("staff", "adminId", p.get("adminId"));
            String k = "1".equals(p.get("type")) ? "nickname" : "2".equals(p.get("type")) ? "password" : null;
            if (a == null || k == null || p.getOrDefault("content", "").isEmpty()) {
                return reply("300", a == null ? "用户不存在" : k == null ? "修改类型不正确" : "内容不能为空");
            }
            a.addProperty(k, p.get("content"));
            return reply("200", "修改成功");
        } else if (name.equals("zhxq_getad.flow")) {
            // The ads for the asking client's os.
            for (JsonElement e : data.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("picurl", host + s(ad, "picurl"));
                if (s(ad, "os").equals(p.get("os"))) {
                    rows.add(ad);
                }
            }
        } else if (!name.matches("query_(detail|comment_data|log_list|log_data)\\.htm|update_user_repair\\.htm")) {
            return reply("404", "接口不存在");
        } else if (o == null) {
            return reply("404", "报修单不存在");
        } else if (name.equals("query_detail.htm")) {
            JsonObject row = images(o, host);
            for (String k : new String[] {"userName", "userPhone", "createTime", "areaId", "remark", "status",
                    "userRepairId"}) {
                row.addProperty(k, s(o, k));
            }
            row.addProperty("RMHAddress", s(o, "addr"));
            row.addProperty("rowNum", s(o, "userRepairId"));
            row.addProperty("repairAudio1", s(o, "audio").isEmpty() ? "" : host + s(o, "audio"));
            rows.add(row);
        } else if (name.equals("query_comment_data.htm")) {
            if (!o.has("comment") || !s(o, "isComment").equals("1")) {
                return reply("300", "业主尚未评价");
            }
            JsonObject row = images(o.getAsJsonObject("comment"), host);
            for (String k : new String[] {"createTime", "remark", "cUserName", "valuation"}) {
                row.addProperty(k, s(o.getAsJsonObject("comment"), k));
            }
            rows.add(row);
        } else if (name.equals("query_log_list.htm")) {
            r.add("rows", o.getAsJsonArray("log"));
        } else if (name.equals("query_log_data.htm")) {
            JsonObject row = data.getAsJsonObject("company").deepCopy();
            JsonObject a = find("staff", "adminId", s(o, "adminId"));
            row.addProperty("repairAdminName", a == null ? "" : s(a, "nickname"));
            rows.add(row);
        } else {
            return update(o, p);
        }
        return r;
    }

    // actionType 1, 2, 6 start the work, 3 cancels, 4 completes, 5 hands the order back.
    private static JsonObject update(JsonObject o, Map<String, String> p) {
        int i = ACTIONS.indexOf(p.getOrDefault("actionType", ""));
        String c = p.getOrDefault("repairContent", "");
        if (i < 0) {
            return reply("300", "操作类型不正确");
        }
        if (i < 5) {
            o.addProperty("status", i < 3 ? "2" : i == 3 ? "4" : "3");
        } else {
            o.addProperty("adminId", "");
        }
        if (i == 4) {
            o.addProperty("isComment", "0");
        }
        if (!c.isEmpty()) {
            o.addProperty("repairContent", c);
        }
        for (int k = 1; k <= 3; k++) {
            if (!p.getOrDefault("picurl" + k, "").isEmpty()) {
                o.addProperty("picurl" + k, p.get("picurl" + k));
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("remark", DONE[i] + (c.isEmpty() ? "" : "：" + c));
        log.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        o.getAsJsonArray("log").add(log);
        return reply("200", "操作成功");
    }

    // repairImg1..3 from the paths in from's "imgs": {"IMG": address}, or {} for an empty slot.
    private static JsonObject images(JsonObject from, String host) {
        JsonObject to = new JsonObject();
        JsonArray a = from.has("imgs") ? from.getAsJsonArray("imgs") : new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject m = new JsonObject();
            if (i < a.size()) {
                m.addProperty("IMG", host + a.get(i).getAsString());
            }
            to.add("repairImg" + (i + 1), m);
        }
        return to;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static JsonObject reply(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    // Puts the plain fields of a multipart body into p and returns the bytes of the part named "file".
    private static byte[] multipart(byte[] body, String ct, Map<String, String> p) {
        byte[] sep = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(UTF_8);
        byte[] file = null;
        for (int at = indexOf(body, sep, 0), next; at >= 0; at = next) {
            int start = at + sep.length + 2;
            int head = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            next = indexOf(body, sep, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String h = new String(body, start, head - start, UTF_8);
            String name = h.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] v = Arrays.copyOfRange(body, head + 4, next - 2);
            if (!h.contains("filename=")) {
                p.put(name, new String(v, UTF_8));
            } else if (name.equals("file")) {
                file = v;
            }
        }
        return file;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        for (int i = from; i <= a.length - b.length; i++) {
            if (Arrays.equals(a, i, i + b.length, b, 0, b.length)) {
                return i;
            }
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }
}
