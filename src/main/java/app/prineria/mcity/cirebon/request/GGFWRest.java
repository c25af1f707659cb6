/*
 * Each call makes one HTTP request on a new thread and reports back through the request's
 * callbacks. onPreExecuted, requestHeaders and, for POST, requestParam are called on the caller's
 * thread before that thread starts. Exactly one of onSuccess or onFailure then runs. GET and
 * POST_WITH_PARAM differ only in method and body.
 */
package app.prineria.mcity.cirebon.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain HTTP requests on a background thread. The answer reaches the callback on the main thread:
 * onSuccess for a 2xx JSON object, onFailure with the body's "message" or the error's text.
 */
public class GGFWRest {

    public static void GET(String url, RequestInterface.OnGetRequest request) {
        send("GET", url, request);
    }

    public static void POST_WITH_PARAM(String url, RequestInterface.OnPostRequest request) {
        send("POST", url, request);
    }

    private static void send(String method, String url, RequestInterface.OnRequest request) {
        request.onPreExecuted();
        Map<String, String> headers = request.requestHeaders();
        // Only POST sends a body; with null params encode returns "", so an empty form body is
        // still written.
        String body = method.equals("POST") ? encode(request.requestParam()) : null;
        // Made on the caller's thread before the worker starts, so results are always posted to
        // the main looper.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject json = null;
            String error;
            // Stays 0 when no response arrives, which keeps success false.
            int status = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                }
                status = connection.getResponseCode();
                // Preset for failures, but a body that isn't a JSON object replaces it with the
                // parse exception's message.
                error = "HTTP " + status;
                // Statuses of 400 and above are read from the error stream, e.g. a 404 with
                // {"message":"x"} ends in onFailure("x").
                json = new JSONObject(read(status < 400 ? connection.getInputStream() : connection.getErrorStream()));
            } catch (IOException | JSONException e) {
                error = e.getMessage();
            }
            final JSONObject result = json;
            final String message = json != null && json.has("message") ? json.optString("message") : error;
            // A 2xx status and a JSON object are both required: 200 with an array body fails, as
            // does 500 with an object body.
            final boolean success = json != null && status / 100 == 2;
            main.post(() -> {
                if (success) {
                    request.onSuccess(result);
                } else {
                    request.onFailure(message);
                }
            });
        }).start();
    }

    /**
     * Joins pairs with "&", URL-encoding keys and values as UTF-8 in map order; a null value
     * becomes empty, e.g. {a: "x y", b: null} gives "a=x+y&b=".
     */
    private static String encode(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    String value = param.getValue() == null ? "" : param.getValue();
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }

    /**
     * A null stream gives "", which JSONObject then rejects; otherwise it reads to the end of the
     * stream, closes it and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
