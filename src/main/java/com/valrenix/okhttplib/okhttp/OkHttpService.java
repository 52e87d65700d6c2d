/*
 * Sends GET requests to the configured server on OkHttp's worker threads and hands every handled
 * outcome back on the Android main thread. doGet builds the URL and adds the tgc login header when
 * a token is stored. It then enqueues the call on the shared client. The callback reads the body,
 * parses it into respClass with GsonHelp and posts onComplete with the result. Every failure
 * branch logs its cause through PdmLog and goes through postFail, so the user sees only a short
 * fixed message.
 */
package com.valrenix.okhttplib.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrenix.okhttplib.utils.Constant;
import com.valrenix.okhttplib.utils.PdmLog;
import com.valrenix.okhttplib.utils.SeverConstants;
import com.valrenix.okhttplib.utils.StringUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求。结果解析成 respClass 后在主线程回调 onComplete，失败在主线程回调 onFail：
 * 给用户看的提示只用平实的话，原因写进 PdmLog。
 */
public class OkHttpService {

    /**
     * 登录凭证放在这个请求头里
     */
    private static final String HEADER_TGC = "tgc";

    /**
     * One retry text is shared by a malformed URL, a transport failure and a body-read error.
     */
    private static final String NETWORK_ERROR = "网络错误，请稍候重试";

    /**
     * A single client pools connections and threads for all requests; AppTestSupport reads this
     * field by reflection under the name CLIENT.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * GET SeverConstants.SERVER_URL + urlMethod。urlMethod 的查询串里可以直接带 JSON，由 HttpUrl 编码。
     * 已登录（Constant.LOGIN_TGC 不为空）时带上请求头 tgc。context 目前不用。
     */
    public static void doGet(String urlMethod, final OkUiCallBack callBack, final Class<?> respClass, Context context) {
        // HttpUrl.parse returns null when the joined string is not a well-formed http or https
        // URL, so that case fails without any network call.
        HttpUrl url = HttpUrl.parse(SeverConstants.SERVER_URL + urlMethod);
        if (url == null) {
            PdmLog.d("请求地址错误：" + urlMethod);
            postFail(callBack, NETWORK_ERROR);
            return;
        }
        Request.Builder builder = new Request.Builder().url(url).get();
        if (!StringUtil.isEmpty(Constant.LOGIN_TGC)) {
            builder.header(HEADER_TGC, Constant.LOGIN_TGC);
        }
        // OkHttp runs both callbacks on its own threads, which is why each UI callback below is
        // posted to the main looper.
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PdmLog.d("网络请求失败：" + e);
                postFail(callBack, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx replies get their own message; the status code only goes to the log.
                    if (!response.isSuccessful()) {
                        PdmLog.d("服务器错误：" + response.code());
                        postFail(callBack, "服务器错误，请稍候重试");
                        return;
                    }
                    // A missing body becomes empty text, which Gson turns into null, so it lands
                    // in the empty-data branch below.
                    String body = response.body() == null ? "" : response.body().string();
                    final Object obj = GsonHelp.jsonStringToObject(body, respClass);
                    if (obj == null) {
                        postFail(callBack, "返回数据为空");
                        return;
                    }
                    // obj is final so the Runnable can capture it; onComplete then runs on the
                    // main thread with the parsed object.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(obj);
                        }
                    });
                } catch (IOException e) {
                    PdmLog.d("网络请求失败：" + e);
                    postFail(callBack, NETWORK_ERROR);
                } catch (RuntimeException e) {
                    // JsonSyntaxException 等：返回的不是 respClass 对应的 JSON
                    PdmLog.d("数据解析失败：" + e);
                    postFail(callBack, "数据解析失败");
                } finally {
                    // Closing in finally releases the connection on every branch, including the
                    // early returns and the caught exceptions.
                    response.close();
                }
            }
        });
    }

    /**
     * Even the malformed-URL case posts instead of calling directly, so onFail always runs on the
     * main thread after doGet has returned.
     */
    private static void postFail(final OkUiCallBack callBack, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(message);
            }
        });
    }
}
