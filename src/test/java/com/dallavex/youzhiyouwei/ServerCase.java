package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ApiServer;

/**
 * Base of the tests that talk to the API server stand-in: each test gets its own server on a free port, and the app
 * is pointed at it through its setting. Other accounts, friendships and memberships are made over plain HTTP, as a
 * second phone would make them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

    public ApiServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        forgetFileProviderRoots();
        server = ApiServer.start(0);
        HttpCode.BASE_URL = server.getBaseUrl();
    }

    /** FileProvider keeps the roots it read (the cache folder among them) in a static map; each test has new folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * ButterKnife's listeners drop clicks while their static flag is off, until the main looper runs the re-enable
     * they posted; a looper reset between tests can drop that message, so each test starts with clicks enabled.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs what the test left queued (such as ButterKnife's re-enable), then stops the server. The app's calls still
     * on the way fail then: their answers are awaited here, so the looper reset after the test drops them instead of
     * their landing in the next test.
     */
    @After
    public void stopServer() throws InterruptedException {
        try {
            idle();
        } finally {
            server.stop();
            Dispatcher calls = OkGoUtils.getInstance().client.dispatcher();
            calls.cancelAll();
            for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) Thread.sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds: answers arrive from network threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * Runs the main looper until the view shows the picture (the server stand-in's: a ring, compared at its centre
     * and on the ring). Real pixels need the test's @GraphicsMode(NATIVE).
     */
    public static void waitForPicture(ImageView view, byte[] picture) {
        Bitmap served = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        waitFor(() -> {
            if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            for (float y : new float[]{0.5f, 0.2f}) {
                if (shown.getPixel(shown.getWidth() / 2, (int) (shown.getHeight() * y))
                        != served.getPixel(served.getWidth() / 2, (int) (served.getHeight() * y))) return false;
            }
            return true;
        });
    }

    /** Logs in through LoginActivity with the code the server's SMS gateway printed; returns the closed screen. */
    public LoginActivity login(String tel) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etPhone.setText(tel);
        login.btnCode.performClick();
        waitFor(() -> login.mPresenter.verifyList != null);
        login.etCode.setText(ApiServer.lastCode(tel));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(ValidationUtils::isLogin);
        return login;
    }

    /** The uid the app stored at its login. */
    public static String myUid() {
        return SPUtils.getInstance().get("uid", "");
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

    /** The intent of the screen the activity started last. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the screen the activity started last. */
    public static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** The shown view of a list row (adapter position, headers included), after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** POSTs a form to the server stand-in as the session uid ("" for none); checks code 1 and returns its data. */
    public JsonElement call(String uid, String path, String... pairs) {
        FormBody.Builder form = new FormBody.Builder().add("uid", uid);
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        Request request = new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 1, o.get("code").getAsInt());
            return o.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the phone in over the server's paths (as another phone would); returns its uid. */
    public String account(String tel) {
        call("", "user/getverification", "tel", tel);
        return call("", "user/login", "tel", tel, "code", ApiServer.lastCode(tel)).getAsJsonObject().get("uid").getAsString();
    }

    /** from invites the phone tel to be friends. */
    public void invite(String from, String tel) {
        String friendId = call(from, "friend/getAppInviteUser", "tel", tel).getAsJsonObject().get("friendid").getAsString();
        call(from, "friend/inviteFriend", "friendid", friendId);
    }

    /** from invites the phone tel, whose account (uid to) accepts. */
    public void befriend(String from, String tel, String to) {
        invite(from, tel);
        String inviteId = call(to, "msg/getAlarmList", "type", "normal", "page", "1").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        call(to, "friend/acceptInviteFriend", "id", inviteId);
    }

    /** Makes each phone a friend (a cared-for person) of the phone me; returns my uid. */
    public String befriendAll(String me, String... tels) {
        String uid = account(me);
        for (String tel : tels) befriend(uid, tel, account(tel));
        return uid;
    }

    /** The friends the server lists for uid (first page). */
    public JsonArray friends(String uid) {
        return call(uid, "index/getMyheartUser", "page", "1").getAsJsonObject().getAsJsonObject("heart_list").getAsJsonArray("list");
    }

    /** A paid order for the account: getPaySkInfo, then the test's own markPaid. */
    public void buyMembership(String uid) {
        String orderNo = call(uid, "pay/getPaySkInfo", "pay_type", "weixin", "type_id", "1")
                .getAsJsonObject().getAsJsonObject("fspay").get("orderNo").getAsString();
        assertTrue(ApiServer.markPaid(orderNo));
    }
}
