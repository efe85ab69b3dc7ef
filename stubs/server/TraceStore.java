// Stand-in for the Baidu trace cloud service, mounted by the API server stand-in at "/trace/": entities, tracks, circle
// fences and monitored status per serviceId, in memory. Status 0 = ok, 1 = not found, 2 = bad request.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class TraceStore implements HttpHandler {
    static class Loc { double latitude, longitude; }

    static class Point { Loc location; long locTime; }

    static class Fence {
        long fenceId;
        String fenceName, monitoredPerson, createTime, coordType = "bd09ll";
        Loc center;
        double radius;
        int denoise;
    }

    static class Entity { final List<Point> points = new ArrayList<>(); Point latest; }

    static class Service {
        final Map<String, Entity> entities = new LinkedHashMap<>();
        final Map<Long, Fence> fences = new LinkedHashMap<>();
    }

    /** Every field a request may carry (LBSTraceClient sends the SDK request objects as JSON). */
    static class Req {
        long serviceId, fenceId, startTime, endTime = Long.MAX_VALUE, locTime = System.currentTimeMillis() / 1000;
        String entityName = "", fenceName = "", monitoredPerson = "";
        double radius;
        int denoise, pageIndex = 1, pageSize = 100;
        Loc center;
        boolean processed;
        Map<String, Object> processOption = new HashMap<>();
        Map<String, List<String>> filterCondition = new HashMap<>();
        List<Long> fenceIds = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();
    private final Map<Long, Service> services = new HashMap<>();
    private long fenceSeq;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = call(ex.getRequestURI().getPath().replaceFirst("^.*/trace/", ""), body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** Runs one operation (the path after /trace/) on a JSON request as LBSTraceClient sends it; returns the JSON answer. */
    public String call(String op, String json) {
        try {
            Req req = GSON.fromJson(json, Req.class);
            return GSON.toJson(call(op, req == null ? new Req() : req, json));
        } catch (RuntimeException e) {
            return GSON.toJson(answer(2, "bad request: " + e.getMessage()));
        }
    }

    private synchronized Map<String, Object> call(String op, Req r, String json) {
        Service s = services.computeIfAbsent(r.serviceId, k -> new Service());
        Entity e = s.entities.get(r.entityName.isEmpty() ? r.monitoredPerson : r.entityName);
        List<Fence> fences = new ArrayList<>();
        for (Fence f : s.fences.values()) {
            if ((r.monitoredPerson.isEmpty() || f.monitoredPerson.equals(r.monitoredPerson))
                    && (r.fenceIds.isEmpty() || r.fenceIds.contains(f.fenceId))) fences.add(f);
        }
        switch (op) {
            case "addPoint":
                if (r.entityName.isEmpty()) return answer(2, "entityName is empty");
                addPoint(s, r, json);
                return answer(0, "成功");
            case "entityList": {
                List<String> names = r.filterCondition.getOrDefault("entityNames", List.of());
                List<Object> list = new ArrayList<>();
                s.entities.forEach((name, en) -> {
                    if (en.latest != null && (names.isEmpty() || names.contains(name))) {
                        list.add(Map.of("entityName", name, "modifyTime", time(en.latest.locTime), "latestLocation", en.latest));
                    }
                });
                return page(r, list, "entities");
            }
            case "deleteEntity":
                return s.entities.remove(r.entityName) == null ? answer(1, "entity not exist") : answer(0, "成功");
            case "historyTrack": {
                if (r.endTime < r.startTime) return answer(2, "startTime is after endTime");
                boolean vacuate = r.processed && Boolean.TRUE.equals(r.processOption.get("needVacuate"));
                List<Object> list = new ArrayList<>();
                Point last = null;
                for (Point p : e == null ? List.<Point>of() : e.points) {
                    if (p.locTime < r.startTime || p.locTime > r.endTime) continue;
                    // 抽稀：同一位置的连续点只留第一个
                    if (vacuate && last != null && last.location.latitude == p.location.latitude
                            && last.location.longitude == p.location.longitude) continue;
                    list.add(last = p);
                }
                Map<String, Object> out = page(r, list, "trackPoints");
                out.put("entityName", r.entityName);
                return out;
            }
            case "createFence": {
                if (r.fenceName.isEmpty() || r.monitoredPerson.isEmpty() || r.radius <= 0 || r.center == null) {
                    return answer(2, "fenceName, monitoredPerson, center and a positive radius are required");
                }
                Fence f = GSON.fromJson(json, Fence.class); // name, person, center, radius, denoise
                f.fenceId = ++fenceSeq;
                f.createTime = time(System.currentTimeMillis() / 1000);
                s.fences.put(f.fenceId, f);
                Map<String, Object> out = answer(0, "成功");
                out.putAll(Map.of("fenceId", f.fenceId, "fenceName", f.fenceName, "fenceShape", "circle", "fenceType", "server"));
                return out;
            }
            case "deleteFence": {
                // no ids: every fence of the monitored person
                if (r.fenceIds.isEmpty() && r.monitoredPerson.isEmpty()) fences.clear();
                if (fences.isEmpty()) return answer(1, "fence not exist");
                List<Long> ids = new ArrayList<>();
                for (Fence f : fences) ids.add(s.fences.remove(f.fenceId).fenceId);
                return sized(ids, "fenceIds");
            }
            case "monitoredStatus": {
                if (r.monitoredPerson.isEmpty()) return answer(2, "monitoredPerson is empty");
                List<Object> list = new ArrayList<>();
                for (Fence f : fences) {
                    String st = e == null || e.latest == null ? "unknown" : inside(f, e.latest) ? "in" : "out";
                    list.add(Map.of("fenceId", f.fenceId, "monitoredStatus", st));
                }
                return sized(list, "monitoredStatusInfos");
            }
            default:
                return answer(2, "unknown operation: " + op);
        }
    }

    /** Stores the point; the latest one is the entity's position. */
    private void addPoint(Service s, Req r, String json) {
        Point p = new Point();
        p.location = GSON.fromJson(json, Loc.class);
        p.locTime = r.locTime;
        Entity e = s.entities.computeIfAbsent(r.entityName, k -> new Entity());
        e.points.add(p);
        e.points.sort(Comparator.comparingLong(x -> x.locTime));
        if (e.latest != null && p.locTime < e.latest.locTime) return;
        e.latest = p;
    }

    private static boolean inside(Fence f, Point p) {
        return distance(f.center.latitude, f.center.longitude, p.location.latitude, p.location.longitude) <= f.radius;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, Object> page(Req r, List<Object> all, String key) {
        int size = r.pageSize > 0 ? r.pageSize : 100, from = Math.max(0, (r.pageIndex - 1) * size);
        Map<String, Object> out = sized(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())), key);
        out.put("total", all.size());
        return out;
    }

    private static Map<String, Object> sized(List<?> list, String key) {
        Map<String, Object> out = answer(0, "成功");
        out.put("size", list.size());
        out.put(key, list);
        return out;
    }

    private static Map<String, Object> answer(int status, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("message", message);
        return out;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
