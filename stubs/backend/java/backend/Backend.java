package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Stand-in for the app's backend, which can't be had: one in-memory server for every hard-coded
 * "*.example" host. The JVM proxy properties send the app's http requests here, and its https
 * requests through a CONNECT tunnel to a TLS server whose certificate a throw-away CA signs.
 * Each area registers its calls by the last segment of the path (e.g. "Login", "GetDsTask"); the
 * state is seeded from the JSON files in stubs/backend/data and changed by the calls.
 */
public final class Backend {

    /** One call of the app's Api. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static MockWebServer sHttp;
    private static MockWebServer sHttps;

    private Backend() {
    }

    /** Starts the stand-in once per JVM and points the JVM's proxy and trust settings at it. */
    public static synchronized void start() throws Exception {
        if (sHttp != null) {
            return;
        }
        reset();
        sHttp = new MockWebServer();
        sHttp.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        sHttp.start(InetAddress.getByName("127.0.0.1"), 0);

        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate cert = new HeldCertificate.Builder()
                .addSubjectAlternativeName("*.example")
                .addSubjectAlternativeName("service.app.example")
                .addSubjectAlternativeName("service.alpha.example")
                .signedBy(ca).build();
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        sHttps = new MockWebServer();
        sHttps.useHttps(server.sslSocketFactory(), true);
        sHttps.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return answer(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        sHttps.start(InetAddress.getByName("127.0.0.1"), 0);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("backend-ca", ca.certificate());
        File trust = File.createTempFile("backend-ca", ".p12");
        trust.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trust)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sHttp.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(sHttps.getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Puts every area's state back to its seed, so each test starts from the same data. */
    public static synchronized void reset() throws Exception {
        ROUTES.clear();
        AccountCalls.register();
        CommonCalls.register();
        ShopCalls.register();
        MissionCalls.register();
        TalentCalls.register();
        MoneyCalls.register();
    }

    static void route(Handler handler, String... names) {
        for (String name : names) {
            ROUTES.put(name, handler);
        }
    }

    /** The seed file stubs/backend/data/NAME.json. */
    static JsonObject seed(String name) throws Exception {
        File file = new File("stubs/backend/data/" + name + ".json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static synchronized MockResponse answer(RecordedRequest request) {
        // a proxied http request names the whole URL; a tunnelled https one only the path
        String target = request.getRequestLine().split(" ")[1];
        String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "https://" + host + target : target);
        String path = url.encodedPath();
        try {
            if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(path)));
            }
            String name = url.pathSegments().get(url.pathSize() - 1);
            Handler handler = ROUTES.get(name);
            if (handler == null) {
                return new MockResponse().setResponseCode(404).setBody("no such call: " + path);
            }
            Object result = handler.handle(new Call(request, url));
            if (result instanceof MockResponse) {
                return (MockResponse) result;
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(result instanceof String ? (String) result : GSON.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** A small PNG whose colour follows the path, so that different pictures look different. */
    static byte[] png(String path) throws Exception {
        int rgb = 0x406080 + (path.hashCode() & 0x7f7f7f);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers shared by the areas' calls ----

    /** The {Status, Message, StatusCode, Data} envelope of the Common.svc calls. */
    static JsonObject answer(boolean status, int statusCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Status", status);
        body.addProperty("Message", message);
        body.addProperty("StatusCode", statusCode);
        body.add("Data", null);
        return body;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject body = answer(true, 200, "");
        body.add("Data", data);
        return body;
    }

    static JsonObject fail(String message) {
        return answer(false, 500, message);
    }

    /** The rows of one page (pageIndex counts from 1) with the total, as {TotalRows, Rows}. */
    static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        JsonArray rows = new JsonArray();
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            rows.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("TotalRows", all.size());
        data.add("Rows", rows);
        return data;
    }

    /** The elements whose field equals the value (numbers and strings alike). */
    static JsonArray where(JsonArray all, String field, Object value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : all) {
            JsonElement v = element.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                found.add(element);
            }
        }
        return found;
    }

    static JsonObject find(JsonArray all, String field, Object value) {
        JsonArray found = where(all, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    static int nextId(JsonArray all, String field) {
        int max = 0;
        for (JsonElement element : all) {
            max = Math.max(max, element.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** One request: its query parameters, form fields and body. */
    public static final class Call {
        public final RecordedRequest request;
        public final HttpUrl url;
        private final String mBody;

        Call(RecordedRequest request, HttpUrl url) {
            this.request = request;
            this.url = url;
            this.mBody = request.getBody().readUtf8();
        }

        public String s(String name) {
            String value = url.queryParameter(name);
            return value == null ? "" : value;
        }

        public int i(String name) {
            String value = url.queryParameter(name);
            try {
                return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String body() {
            return mBody;
        }

        public JsonObject json() {
            return JsonParser.parseString(mBody).getAsJsonObject();
        }
    }
}
