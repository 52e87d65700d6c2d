package com.valrenix.greenland.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for the app's HTTPS backend (SeverConstants.SERVER_URL, https://release.server.example)
 * in runs and tests: an okhttp3 MockWebServer on 127.0.0.1 whose Dispatcher answers the app's paths
 * from the data file /backend-data.json (see BackendData) and the request.
 *
 * <p>The app reaches it through the JVM's proxy: each connection opens with
 * {@code CONNECT release.server.example:443}, then speaks TLS with {@link #CERTIFICATE}, which the
 * client is to trust; request lines inside are plain paths (absolute ones work too).
 * Every API answer is HTTP 200 with {@code {"code":"0","msg":"成功","data":...}}; failures carry a
 * non-"0" code and a message. Turnover entered is kept in memory while it runs.
 */
public final class BackendServer {

    private static final String REPORT = "/enrolment_web/appCifi/report/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** MockWebServer logs every request at INFO; kept here so the level sticks. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    /** The stand-in's own certificate, for release.server.example. */
    public static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder()
            .addSubjectAlternativeName("release.server.example").build();

    private final MockWebServer server = new MockWebServer();
    private final BackendApi api;

    private BackendServer(BackendApi api) {
        this.api = api;
    }

    /** Starts the stand-in on 127.0.0.1 at {@code port} (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        LOG.setLevel(Level.WARNING);
        final BackendServer s = new BackendServer(new BackendApi(BackendData.load()));
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.answer(request.getRequestLine());
            }

            @Override
            public MockResponse peek() {
                // Every connection opens with the proxy's CONNECT, and TLS follows its answer.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        s.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build()
                .sslSocketFactory(), true);
        // HTTP/1.1 only: each connection carries one call at a time, none is shared as with HTTP/2.
        s.server.setProtocolNegotiationEnabled(false);
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    public int getPort() {
        return server.getPort();
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // already stopped
        }
    }

    /**
     * Replaces the releases of the data file for the update check: e.g. ("1.0", false) makes
     * the app's 1.0 current, ("2.0", true) asks it for a forced update.
     */
    public void setLatestVersion(String version, boolean force) {
        api.setRelease(version, force);
    }

    private MockResponse answer(String requestLine) {
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length > 0 && parts[0].equals("CONNECT")) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
        }
        String target = parts.length > 1 ? parts[1] : "/";
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://localhost" + target : target);
        if (url == null) {
            return json(fail("400", "请求地址无法解析：" + target));
        }
        String path = url.encodedPath();
        if (path.matches("(?i).*\\.(jpg|jpeg|png|gif|webp|apk)$")) {
            return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        }
        BackendApi.Req req = new BackendApi.Req();
        for (String name : url.queryParameterNames()) {
            if (!"data".equals(name)) {
                req.values.put(name, url.queryParameter(name));
            }
        }
        String data = url.queryParameter("data");
        if (data != null && !data.trim().isEmpty()) {
            try {
                JsonElement e = new JsonParser().parse(data);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                        JsonElement v = entry.getValue();
                        req.values.put(entry.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                    }
                }
            } catch (RuntimeException e) {
                return json(fail("400", "参数格式错误：" + data));
            }
        }
        try {
            return json(ok(route(path, req)));
        } catch (BackendApi.ApiError e) {
            return json(fail(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            return json(fail("500", "服务器内部错误：" + e));
        }
    }

    private JsonElement route(String path, BackendApi.Req r) throws BackendApi.ApiError {
        switch (path) {
            case "/sso_web/sdk/passport/appLogin":
            case "/sso_web/sdk/passport/appLogin.htm":
                return api.login(r);
            case REPORT + "getHeadData.htm":
                return api.head(r);
            case REPORT + "getIncomeData.htm":
                return api.income(r);
            case REPORT + "getArrearsData.htm":
                return api.arrearsCard(r);
            case REPORT + "getProjectData.htm":
                return api.projects(r);
            case REPORT + "all/rentMoney.htm":
                return api.incomeRanking(r);
            case REPORT + "project/rentMoneyInfo.htm":
                return api.mallIncome(r);
            case REPORT + "all/arrarageMoney.htm":
                return api.arrearsRanking(r);
            case REPORT + "project/arrarageInfo.htm":
                return api.mallArrears(r);
            case REPORT + "getProjectHeadData.htm":
                return api.projectHead(r);
            case REPORT + "getProjectIncomeData.htm":
                return api.projectIncome(r);
            case REPORT + "getProjectArrearsData.htm":
                return api.projectArrears(r);
            case REPORT + "getProjectDetailData.htm":
                return api.projectDetail(r);
            case REPORT + "getMallList.htm":
                return api.mallList(r);
            case REPORT + "getFloorCenter.htm":
                return api.floorCenter(r);
            case REPORT + "getListCenter.htm":
                return api.turnoverList(r);
            case "/finance_web/income/saveIncomeListByApp.htm":
                return api.saveTurnover(r);
            case "/enrolment_web/app/report/getNewVersion.htm":
                return api.newVersion(r);
            default:
                throw new BackendApi.ApiError("404", "接口不存在：" + path);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "成功");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(body));
    }
}
