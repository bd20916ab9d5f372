/*
 * Stand-in for the app's unreachable server (hosts under app-host.example), for tests and the
 * start command. The app reaches it as an HTTP proxy; it serves every URL the app calls from
 * stubs/data.json. State is loaded fresh from the file at each start and kept in memory only.
 */
package com.zenvavo.shijianlin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class StubServer implements HttpHandler {
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final List<String> AUTH_ROUTES = Arrays.asList("ShowUser", "GetMyMoneyInfo",
            "/api/v1/news/collectadd", "/api/v1/news/collectdel", "GetTradeRecentLog", "GetTradeSuccessLog", "CancelTrade");

    private final JSONObject data;
    private final HttpServer server;
    private int lastCollectId;

    private StubServer(JSONObject data) throws IOException, JSONException {
        this.data = data;
        JSONArray members = data.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONArray col = members.getJSONObject(i).getJSONArray("collection");
            for (int j = 0; j < col.length(); j++) {
                lastCollectId = Math.max(lastCollectId, Integer.parseInt(col.getJSONObject(j).getString("collectid")));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
    }

    public static StubServer start(String dataPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        StubServer stub;
        try {
            stub = new StubServer(new JSONObject(text));
        } catch (JSONException | NumberFormatException e) {
            throw new IOException("bad stub data file " + dataPath, e);
        }
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? args[0] : "stubs/data.json");
        System.out.println(stub.port());
        Thread.currentThread().join();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/news/page/")) {
                JSONObject n = find(data.getJSONArray("news"), "id", path.substring(11));
                String html = n == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + esc(n.getString("title")) + "</title></head><body><h1>" + esc(n.getString("title"))
                        + "</h1><p>" + esc(n.getString("content")) + "</p></body></html>";
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html);
            } else {
                JSONObject r = api(path, p);
                send(ex, r == null ? 404 : 200, JSON_TYPE, r == null ? null : r.toString());
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private JSONObject api(String path, Map<String, String> p) throws JSONException {
        JSONObject m = find(data.getJSONArray("members"), "memberIdx", p.get("memberIdx"));
        switch (path) {
            case "/api/v1/info/get":
                return ok().put("data", new JSONArray().put(data.getJSONObject("info")));
            case "/api/v1/news/list": {
                JSONArray list = page(data.getJSONArray("news"), p);
                for (int i = 0; i < list.length(); i++) { // all but "content"
                    list.put(i, copy(new JSONObject(), list.getJSONObject(i), "id", "title", "refname", "looknum",
                            "commentnum", "createtime", "imgurl", "code"));
                }
                return ok().put("data", list);
            }
            case "/api/v1/tourism/list":
                return ok().put("data", page(data.getJSONArray("tours"), p));
            case "/api/v1/news/collect":
                return m == null ? fail().put("data", "-1") : ok().put("data", page(data.getJSONArray("reviews"), p));
            case "/api/v1/news/details": {
                JSONObject n = find(data.getJSONArray("news"), "id", p.get("id"));
                if (n == null) {
                    return fail().put("data", "-1");
                }
                boolean collected = m != null && find(m.getJSONArray("collection"), "newsid", n.getString("id")) != null;
                return ok().put("data", copy(new JSONObject(), n, "id", "title", "refname", "createtime")
                        .put("iscollect", collected ? "1" : "0")
                        .put("detailsurl", "http://api.app-host.example/news/page/" + n.getString("id")));
            }
            default:
                break;
        }
        // The remaining routes need an authenticated member.
        String[] seg = path.split("/");
        String name = path.startsWith("/smxh_api/") && seg.length > 2 ? seg[2] : path;
        String arg = seg.length > 3 ? seg[3] : "";
        if (!AUTH_ROUTES.contains(name)) {
            return null;
        }
        if (m == null || !m.getString("token").equals(p.get("token"))) {
            return fail();
        }
        switch (name) {
            case "ShowUser":
                return copy(ok(), m, "phoneNumber", "zhifubao", "yhcard", "realName");
            case "GetMyMoneyInfo":
                return copy(ok(), m, "rmb", "mxg", "lock_mxg", "lock_rmb", "total_rmb", "huanbao_cost");
            case "/api/v1/news/collectadd": {
                String newsid = p.get("newsid");
                JSONObject c = find(m.getJSONArray("collection"), "newsid", newsid);
                if (find(data.getJSONArray("news"), "id", newsid) == null) {
                    return fail().put("msg", "资讯不存在");
                } else if (c != null) {
                    return ok().put("msg", "已收藏").put("collectid", c.getString("collectid"));
                }
                String id = String.valueOf(++lastCollectId);
                m.getJSONArray("collection").put(new JSONObject().put("collectid", id).put("newsid", newsid));
                return ok().put("msg", "收藏成功").put("collectid", id);
            }
            case "/api/v1/news/collectdel": {
                JSONArray col = m.getJSONArray("collection");
                for (int i = 0; i < col.length(); i++) {
                    if (col.getJSONObject(i).getString("collectid").equals(p.get("collectid"))) {
                        col.remove(i);
                        return ok().put("msg", "取消收藏成功");
                    }
                }
                return fail().put("msg", "收藏不存在");
            }
            case "CancelTrade": {
                JSONObject o = find(m.getJSONArray("orders"), "id", arg);
                if (o == null || !"0".equals(o.getString("state"))) {
                    return fail().put("msg", "撤单失败");
                }
                o.put("state", "2");
                return ok().put("msg", "撤单成功");
            }
            default: { // GetTradeRecentLog: open orders; GetTradeSuccessLog: done trades
                boolean open = name.equals("GetTradeRecentLog");
                JSONArray src = m.getJSONArray(open ? "orders" : "trades");
                JSONArray items = new JSONArray();
                for (int i = 0; i < src.length(); i++) {
                    if (!open || "0".equals(src.getJSONObject(i).getString("state"))) {
                        items.put(src.getJSONObject(i));
                    }
                }
                return ok().put("list", slice(items, toInt(arg, 1), 10));
            }
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("result", "0");
    }

    private static JSONObject fail() throws JSONException {
        return new JSONObject().put("result", "-1");
    }

    private static JSONObject copy(JSONObject into, JSONObject src, String... keys) throws JSONException {
        for (String k : keys) {
            into.put(k, src.get(k));
        }
        return into;
    }

    /** The first object in arr whose key equals value, or null. */
    private static JSONObject find(JSONArray arr, String key, String value) throws JSONException {
        for (int i = 0; value != null && i < arr.length(); i++) {
            if (value.equals(arr.getJSONObject(i).optString(key, null))) {
                return arr.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray page(JSONArray arr, Map<String, String> p) throws JSONException {
        return slice(arr, toInt(p.get("page"), 1), toInt(p.get("limit"), 10));
    }

    private static JSONArray slice(JSONArray arr, int page, int limit) throws JSONException {
        JSONArray r = new JSONArray();
        int from = (Math.max(page, 1) - 1) * Math.max(limit, 0);
        for (int i = from; i >= 0 && i < Math.min(arr.length(), from + limit); i++) {
            r.put(arr.get(i));
        }
        return r;
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the body; an empty body (the 404 case) goes out with no Content-Type. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body.length > 0) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
