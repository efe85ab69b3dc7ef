/*
 * Sends API requests and returns the results on the main thread. Each endpoint method turns its
 * arguments into name/value pairs and calls post. post adds the stored uid, sends the form
 * asynchronously on the shared OkHttp client, and passes the response text to handle. handle
 * checks the envelope's code, converts data to the type resolved from the callback, and posts
 * onSuccess. Every failure goes through error, which posts onError. A failed connection or a bad
 * HTTP status gives code "" with NET_ERROR. A body that can't be parsed gives code "" with
 * PARSE_ERROR.
 */
package com.dallavex.frame.mylibrary.net;

/*
 * API table. Every call is an HTTP POST form (application/x-www-form-urlencoded) to HttpCode.BASE_URL + path.
 * Every form also carries "uid" (the session uid stored in SPUtils, "" when logged out).
 * Answer: {"code":1,"msg":"...","data":...}; code 1 = ok -> onSuccess(data, path, msg); anything else -> onError(code, msg).
 * Data "-" = Void (data is ignored, may be null or absent).
 *
 * method                  | path                          | form parameters (besides uid)                   | data
 * ------------------------|-------------------------------|-------------------------------------------------|------------------------------
 * user_getverification    | user/getverification          | tel, type ("user_login")                        | CodeBean
 * login                   | user/login                    | tel, code, verify_list (varargs in this order)  | UserBean
 * loginForPass            | user/loginForPass             | tel, password, type ("login"/"register"), code, invite_phone (varargs) | UserBean
 * deleteMyself            | user/deleteMyself             | -                                               | -
 * getUserCenter           | user/getUserCenter            | -                                               | UserInfoBean
 * setUserInfo             | user/setUserInfo              | type ("nickname"/"headpic"), nickname, headpic (base64), sex, birthday (String[]) | -
 * setMonthly              | user/setMonthly               | monthly ("1" on, "-1" off) (String[])           | -
 * getIndex                | index/index                   | -                                               | HomeBean (ishowad, alarm, userinfo, share, link)
 * getMyheartUser          | index/getMyheartUser          | page                                            | HomeBean (heart_list)
 * getAboutUs              | index/getAboutUs              | -                                               | AboutUsBean
 * getUpdate               | index/getUpdate               | -                                               | UpdateUtils.UpdateBean (version_code, version_name, download_url, content)
 * getAppInviteUser        | friend/getAppInviteUser       | tel (String[])                                  | InviteUserBean
 * InviteFriend            | friend/inviteFriend           | friendid (String[])                             | -
 * acceptInviteFriend      | friend/acceptInviteFriend     | id                                              | MsgBean (may be null)
 * deleteFriend            | friend/deleteFriend           | id                                              | -
 * setMyheartUserNickname  | friend/setMyheartUserNickname | nickname, id                                    | -
 * getAlarmList            | msg/getAlarmList              | type ("normal"), page                           | MsgBean
 * userAlarmList           | alarm/userAlarmList           | -                                               | AkeyAlarmBean
 * addAlarmUser            | alarm/addAlarmUser            | tel, type (1 friend, 2 family)                  | -
 * delAlarmUser            | alarm/delAlarmUser            | id                                              | -
 * sendAlarm               | alarm/sendAlarm               | -                                               | -
 * getMyuserremind         | remind/getMyUserRemind        | -                                               | List<TwoTipsBean>
 * userRemindicon          | remind/userRemindIcon         | -                                               | List<RemindLogoBean>
 * adduserRemind           | remind/addUserRemind          | name, icon                                      | -
 * delUserRemind           | remind/delUserRemind          | id                                              | -
 * getuserRemindList       | remind/getUserRemindList      | userid                                          | List<RemindBean>
 * adduserRemindList       | remind/addUserRemindList      | title, type, date, userid                       | -
 * delUserRemindList       | remind/delUserRemindList      | id                                              | -
 * getPointappointmentlist | remind/getPointAppointmentList| -                                               | List<PositionAppointBean>
 * addPointAppointment     | remind/addPointAppointment    | heart_uid, name, type ("1","2","3"), address, fence_id | -
 * delPointAppointment     | remind/delPointAppointment    | id                                              | -
 * getPowerAlarmList       | remind/getPowerAlarmList      | -                                               | List<PositionAppointBean>
 * addPowerAlarm           | remind/addPowerAlarm          | heart_uid, power (e.g. "20")                    | -
 * delPowerAlarm           | remind/delPowerAlarm          | id                                              | -
 * getPayInfo              | pay/getPayInfo                | -                                               | PayInfoBean
 * getPaySkInfo            | pay/getPaySkInfo              | pay_type ("weixin"/"alipay"), type_id           | PayBean
 * getFsPayStatus          | pay/getFsPayStatus            | order_no                                        | - (code 1 = paid)
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：一个接口一个方法，都是 POST 表单，结果在主线程回调。
 */
public class OkGoUtils {

    /**
     * Sent with code "" when the connection fails or times out, the HTTP status isn't 2xx, the
     * body is missing, or reading the body throws.
     */
    public static final String NET_ERROR = "网络异常，请检查您的网络连接";
    /**
     * Sent with code "" when the text isn't a JSON object, code or msg can't be read, or data
     * doesn't fit the callback's resolved type.
     */
    public static final String PARSE_ERROR = "数据解析失败";

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile OkGoUtils instance;

    /**
     * A single client serves every request, so connections and dispatcher threads are shared. A
     * call fails after 15 s without connecting, or 20 s without read or write progress.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    public final Gson gson = new Gson();
    /**
     * Bound to the main Looper. Both success and error callbacks are posted through it, because
     * OkHttp runs enqueue callbacks on its own worker threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkGoUtils getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (OkGoUtils.class) {
                if (instance == null) instance = new OkGoUtils();
            }
        }
        return instance;
    }

    /*============================ 用户 ============================*/

    //获取验证码
    public void user_getverification(Context context, NetSimpleCallBack<?> callback, String tel, String type) {
        // type is sent exactly as given. The API table lists "user_login" as the value used.
        post("user/getverification", callback, "tel", tel, "type", type);
    }

    //验证码登录：tel, code, verify_list
    public <T> void login(Context context, NetSimpleCallBack<?> callback, T... t) {
        // Values are matched to names by position. Passing (tel, code) sends only those two
        // fields, and a null value is sent as "". More than three values would index past the
        // names in named() and throw.
        post("user/login", callback, named(t, "tel", "code", "verify_list"));
    }

    //密码登录/注册：tel, password, type, code, invite_phone
    public <T> void loginForPass(Context context, NetSimpleCallBack<?> callback, T... t) {
        // Uses the same positional rule with five names. Trailing values such as code and
        // invite_phone can be left off, and those fields are then not sent at all.
        post("user/loginForPass", callback, named(t, "tel", "password", "type", "code", "invite_phone"));
    }

    //注销账号
    public void deleteMyself(Context context, NetSimpleCallBack<?> callback) {
        // Only uid is sent, so the call applies to whatever session uid SPUtils holds at the
        // moment it runs.
        post("user/deleteMyself", callback);
    }

    //个人中心
    public void getUserCenter(Context context, NetSimpleCallBack<?> callback) {
        post("user/getUserCenter", callback);
    }

    //修改资料：type, nickname, headpic, sex, birthday
    public void setUserInfo(Context context, NetSimpleCallBack<?> callback, String[] values) {
        // values[0] is type, followed by nickname, headpic, sex and birthday. An array of length 2
        // sends only type and nickname.
        post("user/setUserInfo", callback, named(values, "type", "nickname", "headpic", "sex", "birthday"));
    }

    //连续包月开关
    public void setMonthly(Context context, NetSimpleCallBack<?> callback, String[] values) {
        // Only values[0] has a name. An array with more than one element makes named() throw.
        post("user/setMonthly", callback, named(values, "monthly"));
    }

    /*============================ 首页 ============================*/

    public void getIndex(Context context, NetSimpleCallBack<?> callback) {
        post("index/index", callback);
    }

    //关心的人（分页）
    public void getMyheartUser(Context context, NetSimpleCallBack<?> callback, int page) {
        // The int page is sent as its decimal string, e.g. 2 becomes "2".
        post("index/getMyheartUser", callback, "page", String.valueOf(page));
    }

    public void getAboutUs(Context context, NetSimpleCallBack<?> callback) {
        post("index/getAboutUs", callback);
    }

    //检查更新
    public void getUpdate(Context context, NetSimpleCallBack<?> callback) {
        post("index/getUpdate", callback);
    }

    /*============================ 好友 ============================*/

    //按手机号查用户
    public void getAppInviteUser(Context context, NetSimpleCallBack<?> callback, String[] values) {
        // Only one name is given, so the array must hold at most one element.
        post("friend/getAppInviteUser", callback, named(values, "tel"));
    }

    //邀请好友
    public void InviteFriend(Context context, NetSimpleCallBack<?> callback, String[] values) {
        // Same single-name rule as getAppInviteUser: friendid takes values[0].
        post("friend/inviteFriend", callback, named(values, "friendid"));
    }

    //同意邀请
    public void acceptInviteFriend(Context context, NetSimpleCallBack<?> callback, String id) {
        post("friend/acceptInviteFriend", callback, "id", id);
    }

    public void deleteFriend(Context context, NetSimpleCallBack<?> callback, String id) {
        post("friend/deleteFriend", callback, "id", id);
    }

    //好友备注
    public void setMyheartUserNickname(Context context, NetSimpleCallBack<?> callback, String nickname, String id) {
        post("friend/setMyheartUserNickname", callback, "nickname", nickname, "id", id);
    }

    //消息（好友邀请）列表
    public void getAlarmList(Context context, NetSimpleCallBack<?> callback, String type, int page) {
        // type is sent as given, and page is converted to a string.
        post("msg/getAlarmList", callback, "type", type, "page", String.valueOf(page));
    }

    /*============================ 一键报警 ============================*/

    public void userAlarmList(Context context, NetSimpleCallBack<?> callback) {
        post("alarm/userAlarmList", callback);
    }

    public void addAlarmUser(Context context, NetSimpleCallBack<?> callback, String tel, int type) {
        // The int type is sent as a string. The table maps 1 to friend and 2 to family.
        post("alarm/addAlarmUser", callback, "tel", tel, "type", String.valueOf(type));
    }

    public void delAlarmUser(Context context, NetSimpleCallBack<?> callback, String id) {
        post("alarm/delAlarmUser", callback, "id", id);
    }

    public void sendAlarm(Context context, NetSimpleCallBack<?> callback) {
        post("alarm/sendAlarm", callback);
    }

    /*============================ 提醒 ============================*/

    public void getMyuserremind(Context context, NetSimpleCallBack<?> callback) {
        post("remind/getMyUserRemind", callback);
    }

    //自创提醒图标
    public void userRemindicon(Context context, NetSimpleCallBack<?> callback) {
        post("remind/userRemindIcon", callback);
    }

    public void adduserRemind(Context context, NetSimpleCallBack<?> callback, String name, String icon) {
        post("remind/addUserRemind", callback, "name", name, "icon", icon);
    }

    public void delUserRemind(Context context, NetSimpleCallBack<?> callback, String id) {
        post("remind/delUserRemind", callback, "id", id);
    }

    public void getuserRemindList(Context context, NetSimpleCallBack<?> callback, String userId) {
        post("remind/getUserRemindList", callback, "userid", userId);
    }

    public void adduserRemindList(Context context, NetSimpleCallBack<?> callback, String title, int type, String date, String userId) {
        // type is converted to its decimal string, and date is passed through unchanged.
        post("remind/addUserRemindList", callback, "title", title, "type", String.valueOf(type), "date", date, "userid", userId);
    }

    public void delUserRemindList(Context context, NetSimpleCallBack<?> callback, String id) {
        post("remind/delUserRemindList", callback, "id", id);
    }

    //位置预约列表
    public void getPointappointmentlist(Context context, NetSimpleCallBack<?> callback) {
        post("remind/getPointAppointmentList", callback);
    }

    public void addPointAppointment(Context context, NetSimpleCallBack<?> callback, String heartUid, String name,
                                    String type, String address, long fenceId) {
        // The long fenceId is sent as a decimal string, e.g. 42 becomes "42".
        post("remind/addPointAppointment", callback, "heart_uid", heartUid, "name", name, "type", type,
                "address", address, "fence_id", String.valueOf(fenceId));
    }

    public void delPointAppointment(Context context, NetSimpleCallBack<?> callback, String id) {
        post("remind/delPointAppointment", callback, "id", id);
    }

    //低电量提醒
    public void getPowerAlarmList(Context context, NetSimpleCallBack<?> callback) {
        post("remind/getPowerAlarmList", callback);
    }

    public void addPowerAlarm(Context context, NetSimpleCallBack<?> callback, String heartUid, String power) {
        // power is already a string, e.g. "20", and is sent unchanged.
        post("remind/addPowerAlarm", callback, "heart_uid", heartUid, "power", power);
    }

    public void delPowerAlarm(Context context, NetSimpleCallBack<?> callback, String id) {
        post("remind/delPowerAlarm", callback, "id", id);
    }

    /*============================ 支付 ============================*/

    public void getPayInfo(Context context, NetSimpleCallBack<?> callback) {
        post("pay/getPayInfo", callback);
    }

    //下单
    public void getPaySkInfo(Context context, NetSimpleCallBack<?> callback, String payType, String typeId) {
        // payType and typeId are sent unchanged. The resulting order data goes to the callback's
        // resolved type.
        post("pay/getPaySkInfo", callback, "pay_type", payType, "type_id", typeId);
    }

    //查询支付结果
    public void getFsPayStatus(Context context, NetSimpleCallBack<?> callback, String orderNo) {
        // The outcome is carried by code: code 1 reaches onSuccess and any other code reaches
        // onError.
        post("pay/getFsPayStatus", callback, "order_no", orderNo);
    }

    /*============================ 请求 ============================*/

    /**
     * Pairs the positional values with the given names.
     */
    public static String[] named(Object[] values, String... names) {
        // A null array gives an empty result, so only uid is posted. With two values and names
        // (tel, code, verify_list), the result is ["tel", v0, "code", v1]. Extra names are
        // ignored, and extra values overrun names.
        int n = values == null ? 0 : values.length;
        String[] pairs = new String[n * 2];
        for (int i = 0; i < n; i++) {
            pairs[i * 2] = names[i];
            // Non-string values go through String.valueOf, so 5 becomes "5" and null becomes "".
            pairs[i * 2 + 1] = values[i] == null ? "" : String.valueOf(values[i]);
        }
        return pairs;
    }

    /**
     * POST form: uid + the name/value pairs, to BASE_URL + path.
     */
    public void post(String path, NetSimpleCallBack<?> callback, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        // uid is read when the request is built, not when it completes. The first field is always
        // uid, "" when no session is stored.
        form.add("uid", SPUtils.getInstance().get("uid", ""));
        // The bound i + 1 < length pairs the entries two at a time. A trailing name with no value
        // is dropped.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value is sent as an empty field, not omitted.
            form.add(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        // A base without a trailing slash gets one, so path is never glued onto the last segment
        // of the base.
        String base = HttpCode.BASE_URL.endsWith("/") ? HttpCode.BASE_URL : HttpCode.BASE_URL + "/";
        Request request = new Request.Builder().url(base + path).post(form.build()).build();
        // enqueue returns at once. The result arrives later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection errors, timeouts and cancelled calls.
                error(callback, "", NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is reported like a network failure, with code "", and the
                    // body is not parsed.
                    if (!response.isSuccessful() || body == null) {
                        error(callback, "", NET_ERROR);
                        return;
                    }
                    // string() reads the whole body. handle therefore runs on the worker thread,
                    // keeping the JSON parsing off the main thread.
                    handle(callback, path, body.string());
                } catch (IOException e) {
                    error(callback, "", NET_ERROR);
                }
            }
        });
    }

    /**
     * Parses {"code":1,"msg":"..","data":..}; data goes into callback.getType().
     */
    @SuppressWarnings("unchecked")
    public void handle(NetSimpleCallBack<?> callback, String path, String text) {
        String msg;
        Object data;
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            JsonElement msgElement = json.get("msg");
            // A missing or JSON null msg becomes "". An object or array there throws and is
            // reported as PARSE_ERROR.
            msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
            JsonElement codeElement = json.get("code");
            // getAsInt also accepts the string "1". A non-numeric code throws and becomes
            // PARSE_ERROR. For example, {"code":0,"msg":"expired"} gives onError("0", "expired").
            if (codeElement == null || codeElement.isJsonNull() || codeElement.getAsInt() != 1) {
                // A missing or null code is reported as "". Otherwise the code's text is passed on
                // unchanged.
                error(callback, codeElement == null || codeElement.isJsonNull() ? "" : codeElement.getAsString(), msg);
                return;
            }
            // T is resolved through the callback's subclass chain. A callback declared for
            // List<RemindBean> yields a parameterized type, so Gson builds a list of RemindBean
            // and not raw maps.
            Type type = callback.getType();
            JsonElement dataElement = json.get("data");
            // data is null when T is Void or the server sends no data or a JSON null, so onSuccess
            // must handle null.
            data = type == Void.class || dataElement == null || dataElement.isJsonNull()
                    ? null : gson.fromJson(dataElement, type);
        } catch (RuntimeException e) {
            error(callback, "", PARSE_ERROR);
            return;
        }
        // The unchecked cast lets data be passed as T. data was built from callback.getType(), so
        // it has the runtime type of T. When T resolves to Object, Gson produces its generic maps,
        // lists and primitives instead.
        NetSimpleCallBack<Object> cb = (NetSimpleCallBack<Object>) callback;
        // onSuccess runs later on the main thread, so an exception it throws surfaces there and is
        // never reported as PARSE_ERROR.
        mainHandler.post(() -> cb.onSuccess(data, path, msg));
    }

    public void error(NetSimpleCallBack<?> callback, String code, String msg) {
        // Used for network, HTTP, parse and server-code failures. callback.onError always runs on
        // the main thread.
        mainHandler.post(() -> callback.onError(code, msg));
    }
}
