/*
 * Fetches backend JSON over HttpURLConnection on a background thread and reports the result to the
 * IResponse on the main thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.blizzard.tool.network.response.IResponse;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GET of a JSON document from the backend on a background thread, answered on the main thread.
 */
public class Backend {

    public static <T> void get(String path, Type type, IResponse<T> response) {
        // The URL is built on the calling thread from ConfigLoader's base URL, so load must have
        // run first; the path is appended after a slash.
        String url = ConfigLoader.instance.getBaseUrl() + "/" + path;
        ThreadUtil.runOnBackground(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int status = connection.getResponseCode();
                    // Any status other than 200 fails with the status number as text, for example
                    // 404, and the server's message; the body is not read.
                    if (status != HttpURLConnection.HTTP_OK) {
                        String message = connection.getResponseMessage();
                        ThreadUtil.runOnMain(() -> response.onFailure(String.valueOf(status), message));
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        T body = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
                        ThreadUtil.runOnMain(() -> response.onSuccess(body));
                    }
                } finally {
                    // Runs on every path, including the early return after a failed status.
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Connection, read and parse errors all end here and are reported with the
                // exception's simple class name and message.
                ThreadUtil.runOnMain(() -> response.onFailure(e.getClass().getSimpleName(), e.getMessage()));
            }
        });
    }
}
