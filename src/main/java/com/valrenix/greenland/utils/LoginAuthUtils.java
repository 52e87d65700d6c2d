/*
 * Sends a signed form POST to a login endpoint and passes the raw reply text back through
 * LoginCallback. The caller's parameters are written first, then the key, system code, timestamp
 * and signature. One OkHttpClient is shared by every instance, so requests share its connection
 * pool.
 */
package com.valrenix.greenland.utils;

import android.content.Context;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一认证登录：把参数以表单 POST 到认证地址，返回的内容交给 LoginCallback。
 * 表单中另加 appKey、systemCode、timestamp 和签名 sign = md5(appKey + timestamp + appSecret)。
 */
public class LoginAuthUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String appKey;
    private String appSecret;
    private String systemCode;

    public LoginAuthUtils(Context context, String appKey, String appSecret, String systemCode) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.systemCode = systemCode;
    }

    /**
     * 异步请求，回调在网络线程中；请求失败时回调 ""
     */
    public void getResponseFromServer(String url, Map<String, Object> params, final LoginCallback cb) throws Exception {
        // The same timestamp string feeds both the timestamp field and the signature, so the two
        // always agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text "null".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        body.add("appKey", appKey);
        body.add("systemCode", systemCode);
        body.add("timestamp", timestamp);
        body.add("sign", md5(appKey + timestamp + appSecret));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure arrives as "" rather than as an exception, so the callback has
                // to treat an empty result as failure.
                cb.loginResponse("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    cb.loginResponse(response.body() == null ? "" : response.body().string());
                } finally {
                    // Closing in finally releases the connection even if reading the body or the
                    // callback throws.
                    response.close();
                }
            }
        });
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits; without
        // it, a digest starting with 0x0f would give fewer than 32 characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * 登录结果回调
     */
    public interface LoginCallback {
        void loginResponse(String result);
    }
}
