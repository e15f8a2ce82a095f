package com.air.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import unnamed.AppEnvironment;
import unnamed.ConfigLoader;

/**
 * What the host does for the app under Robolectric: ARouter's route registration (its dex scan
 * can't run here), the backend stand-in on this machine, and time for the background threads.
 */
public class TestHost {

    private static boolean routesRegistered;

    public static void registerRoutes() throws Exception {
        if (routesRegistered) {
            return;
        }
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                .getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
                "ARouter$$Root$$variant_step150579", "ARouter$$Providers$$variant_step150579"}) {
            register.invoke(null, "com.alibaba.android.arouter.routes." + name);
        }
        routesRegistered = true;
    }

    /** Serves stubs/backend on 127.0.0.1 and returns its base URL. */
    public static HttpServer serveBackend() throws Exception {
        Path root = Paths.get("stubs", "backend");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Writes the backend setting, as the settings screen would, and reloads it. */
    public static void setBackend(String url) {
        AppEnvironment.getContext().getSharedPreferences(ConfigLoader.PREFS, Context.MODE_PRIVATE)
                .edit().putString(ConfigLoader.KEY_API_BASE_URL, url).commit();
        ConfigLoader.instance.load();
    }

    /** Runs the main looper, giving background work real time, until the condition holds (5 s at most). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
