// Stand-in for the Baidu trace SDK client (a cloud service): each call is a JSON POST to <HttpCode.BASE_URL>trace/<op> on the
// API server stand-in (server.TraceStore); the answer comes back on the main thread. Network failure: status -1.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.*;
import com.baidu.trace.api.fence.*;
import com.baidu.trace.api.track.*;
import com.baidu.trace.model.BaseResponse;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class LBSTraceClient {
    private static final Gson GSON = new Gson();
    // one daemon thread: calls reach the server in the order they were made
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LBSTraceClient");
        t.setDaemon(true);
        return t;
    });

    public LBSTraceClient(Context context) { }

    public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
        send("entityList", request.tag, GSON.toJsonTree(request), EntityListResponse.class, listener::onEntityListCallback);
    }

    public void deleteEntity(DeleteEntityRequest request, OnEntityListener listener) {
        send("deleteEntity", request.tag, GSON.toJsonTree(request), DeleteEntityResponse.class, listener::onDeleteEntityCallback);
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        send("historyTrack", request.tag, GSON.toJsonTree(request), HistoryTrackResponse.class, listener::onHistoryTrackCallback);
    }

    /** Uploads one position of an entity (made on its first upload); locTime in Unix seconds; listener may be null. */
    public void addPoint(long serviceId, String entityName, double latitude, double longitude, long locTime, OnTrackListener listener) {
        // The Baidu SDK's addPoint takes an AddPointRequest rather than these loose fields.
        send("addPoint", 0, body(serviceId, "entityName", entityName, "latitude", latitude, "longitude", longitude, "locTime", locTime),
                BaseResponse.class, listener == null ? null : listener::onAddPointCallback);
    }

    public void createFence(CreateFenceRequest request, OnFenceListener listener) {
        send("createFence", request.tag, GSON.toJsonTree(request), CreateFenceResponse.class, listener::onCreateFenceCallback);
    }

    public void deleteFence(DeleteFenceRequest request, OnFenceListener listener) {
        send("deleteFence", request.tag, GSON.toJsonTree(request), DeleteFenceResponse.class, listener::onDeleteFenceCallback);
    }

    /** Whether the person's latest position is in or out of each of his fences. */
    public void queryMonitoredStatus(long serviceId, String monitoredPerson, OnFenceListener listener) {
        // The Baidu SDK's queryMonitoredStatus takes a MonitoredStatusRequest rather than these
        // loose arguments.
        send("monitoredStatus", 0, body(serviceId, "monitoredPerson", monitoredPerson), MonitoredStatusResponse.class, listener::onMonitoredStatusCallback);
    }

    private static JsonObject body(long serviceId, Object... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("serviceId", serviceId);
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private <R extends BaseResponse> void send(String op, int tag, JsonElement body, Class<R> type, Consumer<R> callback) {
        String url = HttpCode.BASE_URL + "trace/" + op;
        String json = body.toString();
        IO.execute(() -> {
            R response = null;
            String error = "empty answer";
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setConnectTimeout(10000);
                c.setReadTimeout(20000);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                    response = GSON.fromJson(in, type);
                }
            } catch (Exception e) {
                error = e.toString();
            }
            if (response == null) {
                response = GSON.fromJson("{}", type);
                response.status = -1;
                response.message = "网络连接失败: " + error;
            }
            response.tag = tag;
            R answer = response;
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.accept(answer));
        });
    }
}
