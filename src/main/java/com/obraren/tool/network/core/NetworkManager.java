package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs JSON from the launch server off the main thread and answers on the main thread. The
 * server's address is the system property launch.server. Nothing goes out before start().
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private Handler mainHandler;
    private boolean started;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mainHandler = new Handler(application.getMainLooper());
    }

    public void start() {
        started = true;
    }

    /** A refused connection, a status other than 200 or a body that is no JSON object fails. */
    public void get(String path, IResponse<JSONObject> response) {
        if (!started) {
            response.onFailure("-1", "network not started");
            return;
        }
        new Thread(() -> {
            try {
                URL url = new URL(System.getProperty("launch.server", "http://127.0.0.1:8090/") + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                int status = connection.getResponseCode();
                if (status != 200) {
                    mainHandler.post(() -> response.onFailure(String.valueOf(status), url.toString()));
                    return;
                }
                JSONObject data = JSON.parseObject(connection.getInputStream(), JSONObject.class);
                if (data == null) {
                    throw new IllegalStateException("empty body");
                }
                mainHandler.post(() -> response.onSuccess(data));
            } catch (Exception e) {
                mainHandler.post(() -> response.onFailure("-1", e.toString()));
            }
        }).start();
    }
}
