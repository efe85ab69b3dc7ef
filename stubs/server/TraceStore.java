// Stand-in for the Baidu trace cloud service, mounted by the API server stand-in at "/trace/": entities, tracks, circle
// fences, monitored status and fence alarms per serviceId, in memory. Status 0 = ok, 1 = not found, 2 = bad request.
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
        transient String state; // "in"/"out" at the latest position, null before one is known
    }

    static class Alarm {
        long fenceId, alarmTime;
        String fenceName, monitoredPerson, monitoredAction;
        Loc location;

        Alarm(Fence f, String action, Point p) {
            fenceId = f.fenceId;
            fenceName = f.fenceName;
            monitoredPerson = f.monitoredPerson;
            monitoredAction = action;
            location = p.location;
            alarmTime = p.locTime;
        }
    }

    static class Entity { final List<Point> points = new ArrayList<>(); Point latest; }

    static class Service {
        final Map<String, Entity> entities = new LinkedHashMap<>();
        final Map<Long, Fence> fences = new LinkedHashMap<>();
        final List<Alarm> alarms = new ArrayList<>();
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
                if (e != null && e.latest != null) f.state = inside(f, e.latest) ? "in" : "out";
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
            case "fenceList": {
                List<Object> list = new ArrayList<>();
                for (Fence f : fences) list.add(Map.of("fenceShape", "circle", "circleFence", f));
                return sized(list, "fenceInfos");
            }
            case "monitoredPersons": {
                if (r.fenceId != 0 && !s.fences.containsKey(r.fenceId)) return answer(1, "fence not exist");
                Set<String> persons = new LinkedHashSet<>();
                for (Fence f : s.fences.values()) if (r.fenceId == 0 || f.fenceId == r.fenceId) persons.add(f.monitoredPerson);
                return sized(new ArrayList<>(persons), "monitoredPersons");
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
            case "historyAlarm": {
                List<Object> list = new ArrayList<>();
                for (Alarm a : s.alarms) {
                    if ((r.monitoredPerson.isEmpty() || a.monitoredPerson.equals(r.monitoredPerson)) && a.alarmTime >= r.startTime
                            && a.alarmTime <= r.endTime && (r.fenceIds.isEmpty() || r.fenceIds.contains(a.fenceId))) list.add(a);
                }
                return sized(list, "fenceAlarmInfos");
            }
            default:
                return answer(2, "unknown operation: " + op);
        }
    }

    /** Stores the point; a new latest position checks the person's fences and records enter/exit alarms. */
    private void addPoint(Service s, Req r, String json) {
        Point p = new Point();
        p.location = GSON.fromJson(json, Loc.class);
        p.locTime = r.locTime;
        Entity e = s.entities.computeIfAbsent(r.entityName, k -> new Entity());
        e.points.add(p);
        e.points.sort(Comparator.comparingLong(x -> x.locTime));
        if (e.latest != null && p.locTime < e.latest.locTime) return;
        e.latest = p;
        for (Fence f : s.fences.values()) {
            if (!f.monitoredPerson.equals(r.entityName)) continue;
            String state = inside(f, p) ? "in" : "out";
            if (f.state != null && !f.state.equals(state)) s.alarms.add(new Alarm(f, state.equals("in") ? "enter" : "exit", p));
            f.state = state;
        }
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
