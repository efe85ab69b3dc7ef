package com.dallavex.youzhiyouwei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.ApiServer;

/**
 * Base of the friend and location tests: other accounts, friendships, memberships and trace positions made through
 * the server stand-in's own paths, as a second phone would make them.
 */
public abstract class TraceCase extends ServerCase {

    /** Runs what the test left queued: ButterKnife re-enables clicks (a static flag) by a posted runnable. */
    @After
    public void settle() {
        idle();
    }

    /** POSTs a form to the server stand-in; returns its {"code","msg","data"} answer. */
    public JsonObject call(String path, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public ActivityController<MainActivity> mainController;

    /** MainActivity after the agreement was accepted, its home tab showing. */
    public MainActivity startMain() {
        return startMain(null);
    }

    /** MainActivity started by the intent (e.g. a link), after the agreement was accepted. */
    public MainActivity startMain(Intent intent) {
        SPUtils.getInstance("user_data_file").put("is_show_service", 1);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return mainController.get();
    }

    /** Logs the phone in over the server's paths (as another phone would); returns its uid. */
    public String account(String tel) {
        call("user/getverification", "tel", tel);
        return call("user/login", "tel", tel, "code", ApiServer.lastCode(tel)).getAsJsonObject("data").get("uid").getAsString();
    }

    /** The uid the app stored at its login. */
    public static String myUid() {
        return SPUtils.getInstance().get("uid", "");
    }

    /** from invites the phone tel, whose account (uid to) accepts. */
    public void befriend(String from, String tel, String to) {
        String friendId = call("friend/getAppInviteUser", "uid", from, "tel", tel).getAsJsonObject("data").get("friendid").getAsString();
        call("friend/inviteFriend", "uid", from, "friendid", friendId);
        String inviteId = call("msg/getAlarmList", "uid", to, "type", "normal", "page", "1").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        call("friend/acceptInviteFriend", "uid", to, "id", inviteId);
    }

    /** A paid order for the account: getPaySkInfo, then the test's own markPaid. */
    public void buyMembership(String uid) {
        String orderNo = call("pay/getPaySkInfo", "uid", uid, "pay_type", "weixin", "type_id", "1")
                .getAsJsonObject("data").getAsJsonObject("fspay").get("orderNo").getAsString();
        ApiServer.markPaid(orderNo);
    }

    /** Uploads one position of the phone to the trace stand-in (locTime in Unix seconds). */
    public void addPoint(String tel, double lat, double lon, long locTime) {
        server.trace.call("addPoint", String.format(Locale.US,
                "{\"serviceId\":%d,\"entityName\":\"%s\",\"latitude\":%f,\"longitude\":%f,\"locTime\":%d}",
                ApiServer.SERVICE_ID, tel, lat, lon, locTime));
    }

    /** The shown view of a list row (adapter position, headers included), after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
