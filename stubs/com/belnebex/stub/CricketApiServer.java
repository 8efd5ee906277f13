// Stand-in for the cricket data web API (v2 REST): a small HTTP server on loopback, started with
// the access key, secret key and app id it accepts and with a match data file (matches.json
// beside this class when none is given). It serves, under /rest/v2/:
//   auth/?access_key=..&secret_key=..&app_id=..  a new token in auth.access_token when all three match;
//   recent_matches/?access_token=..              the cards (key, status, format, short_name "A vs B",
//                                                venue, start_date.iso, msgs.info) of the stored matches;
//   match/<key>/?access_token=..                 that stored match as data.card.
// Answers are {"status": true, ...}; a refused request (wrong keys, a token it did not hand out, an
// unknown key or path) gets {"status": false, ...}, always with HTTP 200 so that the app reads the body.
package com.belnebex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CricketApiServer {

    private static final String BASE_PATH = "/rest/v2/";
    private static final String BUNDLED_FILE = "stubs/com/belnebex/stub/matches.json";

    private final String accessKey;
    private final String secretKey;
    private final String appId;
    /** The stored matches by key, in file order. */
    private final Map<String, JSONObject> matches = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    private CricketApiServer(String accessKey, String secretKey, String appId) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.appId = appId;
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port). matchFile is a path to the match
     * data file, or null for the bundled matches.json.
     */
    public static CricketApiServer start(int port, String accessKey, String secretKey, String appId,
                                         String matchFile) throws IOException, JSONException {
        CricketApiServer api = new CricketApiServer(accessKey, secretKey, appId);
        JSONArray list = new JSONObject(readMatchFile(matchFile)).getJSONArray("matches");
        for (int i = 0; i < list.length(); i++) {
            JSONObject match = list.getJSONObject(i);
            api.matches.put(match.getString("key"), match);
        }
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.server.createContext(BASE_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api.handle(exchange);
            }
        });
        api.server.start();
        return api;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Args: port, access key, secret key, app id, [match file]. */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: CricketApiServer PORT ACCESS_KEY SECRET_KEY APP_ID [MATCH_FILE]");
            System.exit(2);
        }
        CricketApiServer api = start(Integer.parseInt(args[0]), args[1], args[2], args[3],
                args.length > 4 ? args[4] : null);
        System.out.println(api.baseUrl());
    }

    private static String readMatchFile(String matchFile) throws IOException {
        InputStream in;
        if (matchFile != null) {
            in = new FileInputStream(matchFile);
        } else {
            in = CricketApiServer.class.getResourceAsStream("matches.json");
            if (in == null) {
                in = new FileInputStream(new File(BUNDLED_FILE));
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring(BASE_PATH.length()),
                    query(exchange.getRequestURI().getRawQuery())).toString();
        } catch (JSONException e) {
            body = "{\"status\": false, \"status_code\": 500, \"status_msg\": \"Server error\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        String[] parts = path.split("/");
        if (parts.length == 1 && parts[0].equals("auth")) {
            if (accessKey.equals(params.get("access_key")) && secretKey.equals(params.get("secret_key"))
                    && appId.equals(params.get("app_id"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return ok().put("auth", new JSONObject().put("access_token", token));
            }
            return refused(401, "Invalid access key, secret key or app id");
        }
        boolean isRecent = parts.length == 1 && parts[0].equals("recent_matches");
        boolean isMatch = parts.length == 2 && parts[0].equals("match");
        if (!isRecent && !isMatch) {
            return refused(404, "Unknown path");
        }
        String token = params.get("access_token");
        if (token == null || !tokens.contains(token)) {
            return refused(403, "Invalid access token");
        }
        if (isRecent) {
            JSONArray cards = new JSONArray();
            for (JSONObject match : matches.values()) {
                cards.put(recentCard(match));
            }
            return ok().put("data", new JSONObject().put("cards", cards));
        }
        JSONObject match = matches.get(parts[1]);
        if (match == null) {
            return refused(404, "Unknown match key");
        }
        return ok().put("data", new JSONObject().put("card", match));
    }

    private static JSONObject recentCard(JSONObject match) throws JSONException {
        JSONObject teams = match.getJSONObject("teams");
        return new JSONObject()
                .put("key", match.getString("key"))
                .put("status", match.getString("status"))
                .put("format", match.getString("format"))
                .put("short_name", teams.getJSONObject("a").getString("short_name") + " vs "
                        + teams.getJSONObject("b").getString("short_name"))
                .put("venue", match.getString("venue"))
                .put("start_date", new JSONObject().put("iso", match.getJSONObject("start_date").getString("iso")))
                .put("msgs", new JSONObject().put("info", match.getJSONObject("msgs").getString("info")));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", true).put("status_code", 200);
    }

    private static JSONObject refused(int code, String message) throws JSONException {
        return new JSONObject().put("status", false).put("status_code", code).put("status_msg", message);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
