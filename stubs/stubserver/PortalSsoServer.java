/* Stand-in for the university portal and the vendor's SSO, on 127.0.0.1: it decrypts with the app's keys and checks its users. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

import lib.tools.util.CommonUtil;

public class PortalSsoServer {

    private final HttpServer server;
    private final Map<String, String[]> users = new HashMap<>();

    public PortalSsoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/dcp/ifs", exchange -> answer(exchange, () -> portal(fields(decrypt(exchange, "param", "<ENCRYPT_KEY>")))));
        server.createContext("/login/casLogin.do", exchange -> answer(exchange, () -> sso(new JSONObject(decrypt(exchange, "sn", "<CAS_KEY>")))));
        server.start();
    }

    public void addUser(String id, String password, String fullName, String unit) {
        users.put(id, new String[]{password, fullName, unit});
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject portal(Map<String, String> fields) throws Exception {
        String[] user = users.get(fields.get("idNumber"));
        boolean ok = user != null && user[0].equals(fields.get("UserPwd"));
        JSONObject map = ok ? new JSONObject().put("USER_FULLNAME", user[1]).put("UNIT_NAME", user[2])
                : new JSONObject().put("errorCode", "密码错误");
        return new JSONObject().put("success", ok).put("message", new JSONObject().put("map", map));
    }

    private JSONObject sso(JSONObject userJson) throws Exception {
        String account = userJson.getString("uname");
        boolean ok = users.containsKey(account) && users.get(account)[1].equals(userJson.getString("name"));
        return new JSONObject().put("success", ok).put(ok ? "account" : "message", ok ? account : "无此用户");
    }

    private static Map<String, String> fields(String query) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query.split("&")) {
            fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return fields;
    }

    private static String decrypt(HttpExchange exchange, String name, String key) throws Exception {
        byte[] data = HexFormat.of().parseHex(fields(exchange.getRequestURI().getRawQuery()).get(name));
        return new String(CommonUtil.cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, Callable<JSONObject> answer) throws IOException {
        try {
            byte[] body = answer.call().toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        }
        exchange.close();
    }
}
