/*
 * Sends body as UTF-8 text with the given HTTP method and reports the parsed JSON answer to
 * callback. Every method except GET writes String.valueOf(body), so a null body is sent as the
 * text "null". The connection is closed in finally on every path, including the early return.
 */
package app.http;

import app.login.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * One request of the report SDK: its JSON body goes to the url, and the callback gets the JSON
 * object answered with HTTP 200, or onError for any other answer or failure. Runs on the caller's
 * thread (the SDK's executor).
 */
public final class HttpRequest {
    public final String url;
    public final Object body;
    public final ResultCallback callback;

    public HttpRequest(String url, Object body, ResultCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    public void send(String method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if (!"GET".equals(method)) {
                byte[] bytes = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            // Any code other than 200, even another 2xx such as 201, goes to onError without the
            // body being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                if (callback != null) callback.onError();
                return;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[4096];
                // read returns -1 at the end of the stream; the loop also stops on 0, which a
                // blocking stream gives only for an empty buffer.
                for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
            }
            // A body that is not a JSON object throws JSONException, which the catch below turns
            // into onError.
            JSONObject response = new JSONObject(buffer.toString("UTF-8"));
            if (callback != null) callback.onResult(response);
        } catch (Exception e) {
            if (callback != null) callback.onError();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
