// Stand-in for the app's API server (the real one is not available): a JDK HttpServer that keeps accounts, friends,
// invites, reminders, alarms and orders in memory and serves exactly the paths OkGoUtils calls, plus the trace service
// stand-in (TraceStore) at /trace/, its own images (img/, headpic/) and plain HTML pages (page/).
// Orders are never paid over HTTP: only a test's own call to ApiServer.markPaid(orderNo) marks one paid.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final long SERVICE_ID = 1;          // 轨迹服务 id，所有账号共用
    static final int PAGE_SIZE = 10, ICONS = 8;
    static final List<ApiServer> RUNNING = new CopyOnWriteArrayList<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    static { System.setProperty("java.awt.headless", "true"); }

    static class Account { String id, uid, tel, nickname, salt = "", passHash = "", level = "0", exptime = "0", monthly = "0"; byte[] head; int headVer; }
    static class Code { String code, token; long expires = now() + 600; int tries; boolean used; }
    /** 好友邀请：state 0 未处理，9 已同意 */
    static class Invite {
        final String id, from, to; int state;
        Invite(String id, String from, String to) { this.id = id; this.from = from; this.to = to; }
    }
    /** owner 关心 friend（每个方向一条），remark 为 owner 起的备注 */
    static class Friend {
        final String id, owner, friend; String remark = "";
        Friend(String id, String owner, String friend) { this.id = id; this.owner = owner; this.friend = friend; }
    }
    /** 紧急联系人：type 1 朋友 2 家人 */
    record Contact(String id, String owner, String tel, int type) {}
    /** 一键报警，发给联系人的手机号 */
    record Alarm(String id, String from, String toTel, long time) {}
    /** 自创提醒种类 */
    record Kind(String id, String owner, String name, String icon) {}
    /** 提醒条目：owner 给 heart（自己或好友）设的提醒 */
    record Entry(String id, String owner, String heart, String title, String date, int type) {}
    /** 位置预约（name/type/address/fenceId）或低电量提醒（power） */
    record Appoint(String id, String owner, String heart, String name, String type, String address, String fenceId, String power) {}
    record Order(String orderNo, String owner, Price price) {}
    public record Price(String id, String price, String cost_price, String activity, String intro, int months) {}
    static class Err extends RuntimeException { Err(String msg) { super(msg); } }
    static class Form extends HashMap<String, String> { String s(String k) { return getOrDefault(k, ""); } }

    /** 套餐价格（固定数据） */
    static final List<Price> PRICES = List.of(new Price("1", "19.9", "39.9", "限时特惠", "1个月", 1),
            new Price("2", "49.9", "99", "", "3个月", 3), new Price("3", "128", "298", "超值", "12个月", 12));

    public final TraceStore trace = new TraceStore();
    /** pay/getPayInfo lists these (the first one selected); a test may set its own. */
    public final List<Price> prices = new CopyOnWriteArrayList<>(PRICES);
    /** index/getUpdate answers these; a versionCode above the app's 5 offers an update. */
    public volatile int versionCode = 5;
    public volatile String versionName = "1.0.5", updateContent = "修复已知问题，提升稳定性。";
    public volatile String releaseTime = "2021-06-01", intro = "有址有位：与家人好友互相共享位置、查看轨迹，设置位置提醒与一键报警。";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
    /**
     * All data lives only in these in-memory collections of this instance, so it is lost when the
     * process ends and is not shared between two running servers.
     */
    private final Map<String, Account> accounts = new LinkedHashMap<>();   // by uid (the session)
    private final Map<String, Code> codes = new HashMap<>();               // by tel
    private final List<Invite> invites = new ArrayList<>();
    private final List<Friend> friends = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    private final List<Alarm> alarms = new ArrayList<>();
    private final List<Kind> kinds = new ArrayList<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<Appoint> appoints = new ArrayList<>(), powers = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<Object> read = new HashSet<>(), paid = new HashSet<>();   // 已列出的报警、已支付的订单
    private final Map<String, byte[]> images = new HashMap<>();
    private long seq = 10000;

    private ApiServer(int port) throws IOException {
        // Binding to the loopback address means only clients on the same machine can reach this
        // server, unlike a public API host.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/trace/", trace);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            RUNNING.add(s);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server on port " + port, e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return "http://localhost:" + getPort() + "/"; }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("youzhiyouwei.port", "8080"))).getBaseUrl());
    }

    /** The last verification code sent to the phone (used or not), or null. */
    public static String lastCode(String tel) {
        for (int i = RUNNING.size() - 1; i >= 0; i--) {
            ApiServer s = RUNNING.get(i);
            synchronized (s) { if (s.codes.containsKey(tel)) return s.codes.get(tel).code; }
        }
        return null;
    }

    /** Test-only payment: marks the order paid, sets its user's level "1" and moves exptime forward; false if unknown. */
    public static boolean markPaid(String orderNo) {
        for (ApiServer s : RUNNING) {
            synchronized (s) {
                Order o = s.orders.get(orderNo);
                if (o == null) continue;
                Account a = s.byId(o.owner());
                if (s.paid.add(o) && a != null) {
                    a.exptime = String.valueOf(Math.max(now(), Long.parseLong(a.exptime)) + o.price().months() * 30 * 86400L);
                    a.level = "1";
                }
                return true;
            }
        }
        return false;
    }

    /*============================ HTTP ============================*/

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "localhost:" + getPort() : host) + "/";
        Form p = form(ex);
        try {
            if (path.startsWith("page/")) {
                String html;
                synchronized (this) { html = page(path.substring(5), p); }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? html("页面不存在", "") : html);
            } else if (path.matches("img/(course[1-3]|remind[1-" + ICONS + "])\\.png")) {
                send(ex, 200, "image/png", image(path.substring(4, path.length() - 4)));
            } else if (path.startsWith("headpic/")) {
                byte[] b;
                synchronized (this) { Account a = byId(path.substring(8)); b = a == null ? null : a.head; }
                if (b == null) send(ex, 404, "text/plain", "no picture");
                else send(ex, 200, b[0] == (byte) 0x89 ? "image/png" : b[0] == 'G' ? "image/gif" : "image/jpeg", b);
            } else {
                Map<String, Object> out = new LinkedHashMap<>();
                try {
                    Object[] r;
                    synchronized (this) { r = api(path, p, base); }
                    out.put("code", 1);
                    out.put("msg", r[0]);
                    out.put("data", r[1]);
                } catch (Err e) {
                    out.put("code", 0);
                    out.put("msg", e.getMessage());
                }
                send(ex, "接口不存在".equals(out.get("msg")) ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(out));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(Map.of("code", 0, "msg", "服务器错误: " + e)));
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** Form body (and query string) as name -> trimmed value. */
    private static Form form(HttpExchange ex) throws IOException {
        Form p = new Form();
        String query = ex.getRequestURI().getRawQuery();
        for (String part : (query + "&" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) p.put(dec(part.substring(0, i)), dec(part.substring(i + 1)).trim());
        }
        return p;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /*============================ API ============================*/

    /** Runs one call; returns {msg, data} or throws Err with the error message. */
    private Object[] api(String path, Form p, String base) {
        Account me = accounts.get(p.s("uid"));
        switch (path) {
            case "user/getverification": {
                Code c = new Code();
                c.code = String.format("%06d", RND.nextInt(1_000_000));
                c.token = token();
                codes.put(tel(p.s("tel")), c);
                // The code is only printed to standard output and no text message is sent; tests
                // read it back through lastCode.
                System.out.println("SMS to " + p.s("tel") + ": " + c.code);
                return ok("验证码已发送", map("verify_list", c.token));
            }
            case "user/login": {
                String tel = tel(p.s("tel"));
                checkCode(tel, p.s("code"), p.s("verify_list"));
                Account a = byTel(tel);
                return ok("登录成功", userBean(a == null ? create(tel, "") : a));
            }
            case "user/loginForPass": {
                String tel = tel(p.s("tel")), pass = p.s("password");
                Account a = byTel(tel);
                if (p.s("type").equals("register")) {
                    check(pass.length() >= 6, "密码至少6位");
                    check(a == null || a.passHash.isEmpty(), "该手机号已注册，请直接登录");
                    checkCode(tel, p.s("code"), "");
                    if (a == null) a = create(tel, p.s("invite_phone"));
                    a.salt = token();
                    a.passHash = hash(a.salt, pass);
                    return ok("注册成功", userBean(a));
                }
                check(p.s("type").equals("login"), "参数错误：type");
                check(!pass.isEmpty(), "请输入密码");
                check(a != null && !a.passHash.isEmpty() && a.passHash.equals(hash(a.salt, pass)), "手机号或密码错误");
                return ok("登录成功", userBean(a));
            }
            case "user/deleteMyself": {
                Account u = need(me);
                String id = u.id;
                accounts.remove(u.uid);
                invites.removeIf(i -> i.from.equals(id) || i.to.equals(id));
                friends.removeIf(f -> f.owner.equals(id) || f.friend.equals(id));
                contacts.removeIf(c -> c.owner().equals(id));
                alarms.removeIf(a -> a.from().equals(id));
                kinds.removeIf(k -> k.owner().equals(id));
                entries.removeIf(e -> e.owner().equals(id) || e.heart().equals(id));
                appoints.removeIf(a -> a.owner().equals(id) || a.heart().equals(id));
                powers.removeIf(a -> a.owner().equals(id) || a.heart().equals(id));
                return ok("账号已注销", null);
            }
            case "user/getUserCenter":   // 未登录时 username 为空，页面显示未登录状态
                return ok("获取成功", map("userinfo", me == null ? map("headpic", "", "username", "", "level", "0", "exptime", "0", "monthly", "0")
                                : map("headpic", head(me, base), "username", me.nickname, "level", level(me), "exptime", me.exptime, "monthly", me.monthly),
                        "link", links(base, "shop", base + "page/shop", "course_img_1", base + "img/course1.png",
                                "course_img_2", base + "img/course2.png", "course_img_3", base + "img/course3.png"),
                        "share", share(base)));
            case "user/setUserInfo": {
                Account u = need(me);
                if (p.s("type").equals("nickname")) {
                    check(p.s("nickname").length() >= 1 && p.s("nickname").length() <= 20, "昵称需为1到20个字");
                    u.nickname = p.s("nickname");
                    return ok("昵称已修改", null);
                }
                check(p.s("type").equals("headpic"), "参数错误：type");
                byte[] b = new byte[0];
                try {
                    b = Base64.getMimeDecoder().decode(p.s("headpic").replaceFirst("^data:[^,]*,", ""));
                } catch (IllegalArgumentException ignored) {
                }
                check(b.length >= 8, "头像图片无效");
                u.head = b;
                u.headVer++;
                return ok("头像已修改", null);
            }
            case "user/setMonthly": {
                Account u = need(me);
                check(p.s("monthly").matches("1|-1"), "参数错误：monthly");
                u.monthly = p.s("monthly").equals("1") ? "1" : "0";
                return ok(u.monthly.equals("1") ? "已开启连续包月" : "已关闭连续包月", null);
            }
            case "index/index":
                return ok("获取成功", map("ishowad", "0", "alarm", me == null ? 0 : unread(me),
                        "userinfo", map("headpic", head(me, base), "level", me == null ? "0" : level(me), "exptime", me == null ? "0" : me.exptime),
                        "share", share(base), "link", links(base)));
            case "index/getMyheartUser": {
                Account u = need(me);
                List<Object> list = new ArrayList<>();
                for (Friend f : friends) {
                    Account o = byId(f.friend);
                    if (f.owner.equals(u.id) && o != null) list.add(map("id", f.id, "heart_uid", o.id, "name", name(u, o),
                            "img", head(o, base), "baidu_sid", String.valueOf(SERVICE_ID), "tel", o.tel));
                }
                return ok("获取成功", map("heart_list", page(list, p)));
            }
            case "index/getAboutUs":
                return ok("获取成功", map("release_time", releaseTime, "intro", intro));
            case "index/getUpdate":
                return ok("获取成功", map("version_code", versionCode, "version_name", versionName, "download_url", base + "page/download", "content", updateContent));
            case "friend/getAppInviteUser": {
                Account u = need(me), o = byTel(tel(p.s("tel")));
                check(!p.s("tel").equals(u.tel), "不能添加自己为好友");
                boolean isFriend = o != null && rel(u.id, o.id) != null;
                return ok(o == null ? "该号码尚未注册" : isFriend ? "对方已是您的好友" : "已找到该用户",
                        map("friendid", o == null ? "" : o.id, "is_friend", isFriend ? 1 : 0, "baidu_sid", String.valueOf(SERVICE_ID)));
            }
            case "friend/inviteFriend": {
                Account u = need(me), o = byId(p.s("friendid"));
                check(o != null, "该用户不存在");
                check(o != u, "不能添加自己为好友");
                check(rel(u.id, o.id) == null, "你们已经是好友了");
                for (Invite i : invites) if (i.from.equals(u.id) && i.to.equals(o.id) && i.state == 0) return ok("已发送过邀请，请等待对方同意", null);
                invites.add(new Invite(id(), u.id, o.id));
                return ok("邀请已发送，请等待对方同意", null);
            }
            case "friend/acceptInviteFriend": {
                Account u = need(me);
                Invite inv = invites.stream().filter(i -> i.id.equals(p.s("id")) && i.to.equals(u.id)).findFirst().orElseThrow(() -> new Err("邀请不存在"));
                check(inv.state == 0, "该邀请已处理");
                check(byId(inv.from) != null, "对方账号已注销");
                // 同意后双方互为好友；对方未处理的反向邀请也一并处理
                for (Invite i : invites) if (i == inv || (i.from.equals(u.id) && i.to.equals(inv.from))) i.state = 9;
                befriend(u.id, inv.from);
                befriend(inv.from, u.id);
                return ok("已同意，你们已成为好友", null);
            }
            case "friend/deleteFriend": {
                Friend f = myRel(need(me), p.s("id"));
                friends.removeIf(x -> (x.owner.equals(f.owner) && x.friend.equals(f.friend)) || (x.owner.equals(f.friend) && x.friend.equals(f.owner)));
                return ok("已移除该好友", null);
            }
            case "friend/setMyheartUserNickname": {
                Friend f = myRel(need(me), p.s("id"));
                check(p.s("nickname").length() >= 1 && p.s("nickname").length() <= 20, "备注需为1到20个字");
                f.remark = p.s("nickname");
                return ok("备注已修改", null);
            }
            case "msg/getAlarmList": {   // 收到的好友邀请与一键报警，新的在前；看过后报警不再计入未读
                Account u = need(me);
                List<Map<String, Object>> all = new ArrayList<>();
                for (Invite i : invites) {
                    Account o = byId(i.from);
                    if (i.to.equals(u.id) && o != null) all.add(map("id", i.id, "headpic", head(o, base), "niname", o.nickname, "state", i.state));
                }
                for (Alarm a : alarms) {
                    Account o = byId(a.from());
                    if (!a.toTel().equals(u.tel) || o == null) continue;
                    read.add(a);
                    all.add(map("id", "alarm" + a.id(), "headpic", head(o, base), "niname",
                            o.nickname + "（" + o.tel + "）发出一键报警 " + new SimpleDateFormat("MM-dd HH:mm").format(new Date(a.time() * 1000)), "state", 1));
                }
                all.sort(Comparator.comparing(m -> -Long.parseLong(((String) m.get("id")).replace("alarm", ""))));   // ids grow with time
                return ok("获取成功", page(all, p));
            }
            case "alarm/userAlarmList": {
                Account u = need(me);
                List<Object> list = new ArrayList<>();
                for (Contact c : contacts) if (c.owner().equals(u.id)) list.add(map("id", c.id(), "tel", c.tel(), "type", c.type()));
                return ok("获取成功", map("list", list));
            }
            case "alarm/addAlarmUser": {
                Account u = need(me);
                String tel = tel(p.s("tel"));
                check(p.s("type").matches("[12]"), "请选择联系人类型");
                check(!tel.equals(u.tel), "不能添加自己为紧急联系人");
                check(contacts.stream().noneMatch(c -> c.owner().equals(u.id) && c.tel().equals(tel)), "该联系人已添加");
                contacts.add(new Contact(id(), u.id, tel, Integer.parseInt(p.s("type"))));
                return ok("添加成功", null);
            }
            case "alarm/delAlarmUser": {
                Account u = need(me);
                check(contacts.removeIf(c -> c.owner().equals(u.id) && c.id().equals(p.s("id"))), "联系人不存在");
                return ok("已删除", null);
            }
            case "alarm/sendAlarm": {   // 每位紧急联系人一条报警；是用户的联系人在首页 alarm 计数中看到
                Account u = need(me);
                int n = 0;
                for (Contact c : contacts) {
                    if (!c.owner().equals(u.id)) continue;
                    alarms.add(new Alarm(id(), u.id, c.tel(), now()));
                    // The alarm is only printed and recorded for the contact's own account; no
                    // message reaches a phone that has no account here.
                    System.out.println("ALARM to " + c.tel() + ": " + u.nickname + "（" + u.tel + "）发出一键报警");
                    n++;
                }
                check(n > 0, "请先添加紧急联系人");
                return ok("已向" + n + "位紧急联系人发送报警", null);
            }
            case "remind/getMyUserRemind": {
                Account u = need(me);
                List<Object> list = new ArrayList<>();
                for (Kind k : kinds) if (k.owner().equals(u.id)) list.add(map("id", k.id(), "name", k.name(), "icon", k.icon()));
                return ok("获取成功", list);
            }
            case "remind/userRemindIcon": {
                need(me);
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= ICONS; i++) list.add(map("url", base + "img/remind" + i + ".png"));
                return ok("获取成功", list);
            }
            case "remind/addUserRemind": {
                Account u = need(me);
                String name = p.s("name");
                check(name.length() >= 1 && name.length() <= 10, "提醒名称需为1到10个字");
                check(p.s("icon").matches("https?://.*/img/remind[1-" + ICONS + "]\\.png"), "请选择提醒图标");
                check(kinds.stream().noneMatch(k -> k.owner().equals(u.id) && k.name().equals(name)), "已有同名提醒");
                kinds.add(new Kind(id(), u.id, name, p.s("icon")));
                return ok("添加成功", null);
            }
            case "remind/delUserRemind": {
                Account u = need(me);
                check(kinds.removeIf(k -> k.owner().equals(u.id) && k.id().equals(p.s("id"))), "提醒不存在");
                entries.removeIf(e -> e.owner().equals(u.id) && String.valueOf(e.type()).equals(p.s("id")));
                return ok("提醒已删除", null);
            }
            case "remind/getUserRemindList": {   // userid 是提醒的 id：只列该提醒的记录
                Account u = need(me);
                List<Object> list = new ArrayList<>();
                for (Entry e : entries) {
                    Account h = byId(e.heart());
                    if (e.owner().equals(u.id) && h != null && String.valueOf(e.type()).equals(p.s("userid")))
                        list.add(map("id", e.id(), "headpic", head(h, base), "heart_name", name(u, h), "remind_name", e.title(), "time", e.date()));
                }
                return ok("获取成功", list);
            }
            case "remind/addUserRemindList": {
                Account u = need(me);
                check(!p.s("title").isEmpty(), "请输入提醒内容");
                check(!p.s("date").isEmpty(), "请选择提醒时间");
                String heart = p.s("userid").isEmpty() || p.s("userid").equals(u.id) ? u.id : myFriend(u, p.s("userid")).id;
                entries.add(new Entry(id(), u.id, heart, p.s("title"), p.s("date"), num(p.s("type"))));
                return ok("添加成功", null);
            }
            case "remind/delUserRemindList": {
                Account u = need(me);
                check(entries.removeIf(e -> e.owner().equals(u.id) && e.id().equals(p.s("id"))), "提醒记录不存在");
                return ok("提醒记录已删除", null);
            }
            case "remind/getPointAppointmentList":
                return ok("获取成功", appointList(need(me), appoints, base));
            case "remind/addPointAppointment": {
                Account u = need(me);
                Account h = myFriend(u, p.s("heart_uid"));
                check(!p.s("name").isEmpty(), "请输入位置名称");
                check(p.s("type").matches("[123]"), "请选择提醒类型");
                check(!p.s("address").isEmpty(), "请选择地址");
                appoints.add(new Appoint(id(), u.id, h.id, p.s("name"), p.s("type"), p.s("address"), p.s("fence_id"), null));
                return ok("位置预约已添加", null);
            }
            case "remind/delPointAppointment": {
                Account u = need(me);
                check(appoints.removeIf(a -> a.owner().equals(u.id) && a.id().equals(p.s("id"))), "位置预约不存在");
                return ok("位置预约已删除", null);
            }
            case "remind/getPowerAlarmList":
                return ok("获取成功", appointList(need(me), powers, base));
            case "remind/addPowerAlarm": {   // 每位好友一条，再设即修改
                Account u = need(me), h = myFriend(u, p.s("heart_uid"));
                int power = num(p.s("power"));
                check(power >= 1 && power <= 100, "请选择电量低于多少提醒");
                String id = powers.stream().filter(x -> x.owner().equals(u.id) && x.heart().equals(h.id)).map(Appoint::id).findFirst().orElseGet(this::id);
                powers.removeIf(x -> x.id().equals(id));
                powers.add(new Appoint(id, u.id, h.id, null, null, null, null, power + "%"));
                return ok("低电量提醒已设置", null);
            }
            case "remind/delPowerAlarm": {
                Account u = need(me);
                check(powers.removeIf(a -> a.owner().equals(u.id) && a.id().equals(p.s("id"))), "低电量提醒不存在");
                return ok("低电量提醒已删除", null);
            }
            case "pay/getPayInfo": {
                List<Object> list = new ArrayList<>();
                for (Price pr : prices) list.add(map("id", pr.id(), "price", pr.price(), "cost_price", pr.cost_price(), "activity", pr.activity(),
                        "intro", pr.intro(), "select", pr == prices.get(0) ? "1" : "0"));
                return ok("获取成功", map("list", list, "info", map("show_wechat", "1", "show_alipay", "1", "show_alipay_discounts", "0")));
            }
            case "pay/getPaySkInfo": {   // 新订单总是未支付；微信走网页支付，支付宝给订单串（交给 PayManager），结果都用 fspay.orderNo 查询
                Account u = need(me);
                check(p.s("pay_type").matches("weixin|alipay"), "请选择支付方式");
                Price price = prices.stream().filter(x -> x.id().equals(p.s("type_id"))).findFirst().orElseThrow(() -> new Err("请选择套餐"));
                Order o = new Order("YZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id(), u.id, price);
                orders.put(o.orderNo(), o);
                // This link opens a local HTML page that only shows the order state, and nothing
                // can be paid there.
                String url = base + "page/pay?order_no=" + o.orderNo();
                // The Alipay string holds only the order number, amount and subject, with no app
                // id or signature, which a real Alipay order string needs.
                return ok("下单成功", map("fspay", map("payUrl", url, "orderNo", o.orderNo()), "aliPayInfo", p.s("pay_type").equals("alipay")
                        ? "out_trade_no=" + o.orderNo() + "&total_amount=" + price.price() + "&subject=" + price.intro() : null));
            }
            case "pay/getFsPayStatus": {
                Account u = need(me);
                Order o = orders.get(p.s("order_no"));
                check(o != null && o.owner().equals(u.id), "订单不存在");
                check(paid.contains(o), "订单未支付");
                return ok("支付成功", null);
            }
            default:
                throw new Err("接口不存在");
        }
    }

    /*============================ helpers ============================*/

    private static Object[] ok(String msg, Object data) { return new Object[]{msg, data}; }

    /** Ordered map from name/value pairs; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void check(boolean ok, String msg) { if (!ok) throw new Err(msg); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String token() { return String.format("%016x%016x", RND.nextLong(), RND.nextLong()); }

    private String id() { return String.valueOf(++seq); }

    private static int num(String s) { return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0; }

    private static String tel(String tel) {
        check(tel.matches("1\\d{10}"), "请输入正确的手机号");
        return tel;
    }

    private static String hash(String salt, String pass) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + pass).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Account need(Account me) {
        check(me != null, "请先登录");
        return me;
    }

    /** The code must be the unused, unexpired one last sent to tel (5 wrong tries end it); verify_list, if sent, must match. */
    private void checkCode(String tel, String code, String verifyList) {
        check(!code.isEmpty(), "请输入验证码");
        Code c = codes.get(tel);
        check(c != null && !c.used && c.expires >= now() && c.tries < 5, "验证码已失效，请重新获取");
        if (!c.code.equals(code) || !(verifyList.isEmpty() || verifyList.equals(c.token))) {
            c.tries++;
            throw new Err("验证码错误");
        }
        c.used = true;
    }

    /** New account named after its phone; invitePhone (who shared the link) gets a pending invite to it. */
    private Account create(String tel, String invitePhone) {
        Account a = new Account();
        a.id = id();
        a.uid = token();
        a.tel = tel;
        a.nickname = "用户" + tel.substring(7);
        accounts.put(a.uid, a);
        Account inviter = byTel(invitePhone);
        if (inviter != null) invites.add(new Invite(id(), inviter.id, a.id));
        return a;
    }

    private Map<String, Object> userBean(Account a) {
        return map("uid", a.uid, "level", level(a), "exptime", a.exptime, "baidu_sid", SERVICE_ID);
    }

    /** "1" while the membership has not expired. */
    private static String level(Account a) { return a.level.equals("1") && Long.parseLong(a.exptime) > now() ? "1" : "0"; }

    private static String head(Account a, String base) { return a == null || a.head == null ? "" : base + "headpic/" + a.id + "?v=" + a.headVer; }

    /** The remark u gave o, else o's nickname. */
    private String name(Account u, Account o) {
        Friend f = rel(u.id, o.id);
        return f != null && !f.remark.isEmpty() ? f.remark : o.nickname;
    }

    private static Map<String, Object> links(String base, Object... more) {
        Map<String, Object> m = map("faq", base + "page/faq", "agreement", base + "page/agreement", "privacy", base + "page/privacy");
        m.putAll(map(more));
        return m;
    }

    private static Map<String, Object> share(String base) {   // 分享链接由 app 补上自己的手机号；不带手机号即下载页
        return map("url", base + "page/share?tel=", "title", "有址有位", "content", "和家人好友互相共享位置，安全更安心");
    }

    private Account byTel(String tel) { return accounts.values().stream().filter(a -> a.tel.equals(tel)).findFirst().orElse(null); }

    private Account byId(String id) { return accounts.values().stream().filter(a -> a.id.equals(id)).findFirst().orElse(null); }

    private Friend rel(String owner, String friend) {
        return friends.stream().filter(f -> f.owner.equals(owner) && f.friend.equals(friend)).findFirst().orElse(null);
    }

    private Friend myRel(Account u, String id) {
        return friends.stream().filter(f -> f.owner.equals(u.id) && f.id.equals(id)).findFirst().orElseThrow(() -> new Err("好友不存在"));
    }

    private Account myFriend(Account u, String heartUid) {
        Account h = byId(heartUid);
        check(h != null && rel(u.id, h.id) != null, "请选择关心的好友");
        return h;
    }

    private void befriend(String owner, String friend) { if (rel(owner, friend) == null) friends.add(new Friend(id(), owner, friend)); }

    /** Pending invites to the user plus alarms sent to the user's phone that were not listed yet. */
    private int unread(Account u) {
        return (int) (invites.stream().filter(i -> i.to.equals(u.id) && i.state == 0 && byId(i.from) != null).count()
                + alarms.stream().filter(a -> a.toTel().equals(u.tel) && !read.contains(a) && byId(a.from()) != null).count());
    }

    private List<Object> appointList(Account u, List<Appoint> from, String base) {
        List<Object> list = new ArrayList<>();
        for (Appoint a : from) {
            Account h = byId(a.heart());
            if (a.owner().equals(u.id) && h != null) list.add(map("id", a.id(), "headpic", head(h, base), "nickname", name(u, h),
                    "name", a.name(), "address", a.address(), "power", a.power()));
        }
        return list;
    }

    /** One page of PAGE_SIZE ("page" counts from 1): {lastepage: 1 on the last page, list}. */
    private static Map<String, Object> page(List<?> all, Form p) {
        int from = Math.min(all.size(), (Math.max(1, num(p.s("page"))) - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        return map("lastepage", to >= all.size() ? 1 : 0, "list", new ArrayList<>(all.subList(from, to)));
    }

    /*============================ pages and images ============================*/

    private String page(String name, Form p) {
        switch (name) {
            case "agreement":
                return html("用户协议", "<p>仅在对方同意的情况下查看其位置，不得将本应用用于侵犯他人隐私等违法用途。会员服务按所购套餐时长提供。</p>");
            case "privacy":
                return html("隐私政策", "<p>我们收集您的手机号（用于登录）以及您上传的位置和头像（仅向您同意共享的好友展示）。"
                        + "您可随时解除好友关系或注销账号，注销后相关数据即被删除。</p>");
            case "faq":
                return html("常见问题", "<h3>如何添加好友？</h3><p>在首页点击添加，输入对方手机号发送邀请，对方同意后即可互相查看位置。</p>"
                        + "<h3>一键报警会通知谁？</h3><p>您添加的全部紧急联系人。</p>");
            case "shop":
                return html("福利专享", "<p>暂无福利活动，敬请期待。</p>");
            case "share":
            case "download":
                return html("有址有位", "<p>和家人好友互相共享位置，安全更安心。最新版本：" + esc(versionName) + "</p>"
                        + (p.s("tel").isEmpty() ? "" : "<p>" + esc(p.s("tel")) + " 邀请您一起使用。</p>"));
            case "pay": {
                Order o = orders.get(p.s("order_no"));
                return o == null ? html("订单", "<p>订单不存在</p>") : html("订单支付", "<p>订单号：" + o.orderNo() + "</p><p>套餐：" + o.price().intro()
                        + "，" + o.price().price() + "元</p><p>状态：" + (paid.contains(o) ? "已支付" : "未支付") + "</p><p>本地服务不提供在线支付。</p>");
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    /** A 96x96 PNG (a coloured ring, colour from the name), made once per name. */
    private synchronized byte[] image(String name) {
        // Course and reminder pictures are drawn here as plain coloured rings in place of real
        // artwork.
        return images.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xff) / 255f, 0.55f, 0.9f));
            g.fillOval(4, 4, 88, 88);
            g.setColor(Color.WHITE);
            g.fillOval(34, 34, 28, 28);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
