// Stand-in for XHttp2 (not served here): a form POST. The answer is JSON
// {"Code":0,"Msg":"...","Data":...}; Code 0 gives Data as the result, another code an ApiException.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PostRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /** Adds a form parameter. */
    public PostRequest params(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    /** Sends the request on an IO thread; the result arrives on the main thread. */
    public <T> Observable<T> execute(Class<T> type) {
        Handler main = new Handler(Looper.getMainLooper());
        return Observable.fromCallable(() -> send(type))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post));
    }

    private <T> T send(Class<T> type) throws IOException, ApiException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // This stub sends the form through HttpURLConnection with fixed 10-second timeouts, unlike
        // XHttp2, which sends requests through a Retrofit and OkHttp client that it builds and
        // configures itself.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new ApiException("HTTP " + status);
        }
        JsonObject answer;
        try (InputStream in = connection.getInputStream()) {
            answer = JsonParser.parseString(readAll(in)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
        int code = answer.get("Code").getAsInt();
        if (code != 0) {
            throw new ApiException(answer.has("Msg") ? answer.get("Msg").getAsString() : "code " + code);
        }
        JsonElement data = answer.get("Data");
        if (data == null || data.isJsonNull()) {
            throw new ApiException("no data");
        }
        return new Gson().fromJson(data, type);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
