package com.dallavex.youzhiyouwei;

import static com.dallavex.youzhiyouwei.ReminderTest.pickCarePerson;
import static com.dallavex.youzhiyouwei.ReminderTest.returnTo;
import static com.dallavex.youzhiyouwei.ReminderTest.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.CheckBox;

import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.ui.remind.AddPositionActivity;
import com.dallavex.youzhiyouwei.ui.remind.CarePeopleActivity;
import com.dallavex.youzhiyouwei.ui.remind.FenceToChooseActivity;
import com.dallavex.youzhiyouwei.ui.remind.LocationAgreedActivity;
import com.dallavex.youzhiyouwei.ui.remind.PositionSingleListActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * A place appointment makes a fence on the trace service, then the appointment on the server; a failed
 * appointment removes its fence again; the cared-for people can be renamed and removed while picking; the
 * monitored person sees the status of the fences on him, refreshed; an unreachable trace service ends the spinner.
 */
public class PlaceReminderTest extends ServerCase {

    static final String ME = "13700000001", B = "13700000002", C = "13700000003", D = "13700000004";

    /** The fences on the person, counted by the trace stand-in's monitored status (one entry a fence). */
    int fences(String tel) {
        String json = server.trace.call("monitoredStatus", "{\"serviceId\":1,\"monitoredPerson\":\"" + tel + "\"}");
        return JsonParser.parseString(json).getAsJsonObject().get("size").getAsInt();
    }

    LocationAgreedActivity newAppointment(AddPositionActivity list) {
        click(list.findViewById(R.id.btn_add));
        return Robolectric.buildActivity(LocationAgreedActivity.class, next(list)).setup().get();
    }

    /** Fills the form with the first cared-for person, the place the map opens at, the name and the reminder type. */
    static void fillHere(LocationAgreedActivity form, String name, CheckBox type) {
        click(form.tvCareName);
        pickCarePerson(form, 0);
        click(form.findViewById(R.id.btn_add_select));
        FenceToChooseActivity map = startedForResult(form, FenceToChooseActivity.class);
        click(map.findViewById(R.id.btn_ok));
        returnTo(form, map);
        form.etName.setText(name);
        type.setChecked(true);
    }

    @Test
    public void appointmentMakesFenceThenServerEntryAndAFailedOneRemovesItsFence() {
        befriendAll(ME, B, C, D);
        // a location fix stores the city the place search starts from
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.4);
        Robolectric.buildService(AdvertisingService.class).create().get().onLocationChanged(fix);
        // the phone is online (Robolectric's default network has no internet capability)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        login(ME);
        AddPositionActivity list = Robolectric.buildActivity(AddPositionActivity.class).setup().get();
        waitFor(() -> !list.mRefreshLayout.isRefreshing());
        assertEquals(0, list.adapter.getData().size());

        // cared-for people: rename C, remove D, pick C
        LocationAgreedActivity agreed = newAppointment(list);
        click(agreed.tvCareName);
        CarePeopleActivity people = startedForResult(agreed, CarePeopleActivity.class);
        waitFor(() -> people.adapter.getData().size() == 3);
        click(row(people.mRecyclerView, 1).findViewById(R.id.item_set));
        click(people.friendSetDialog.findViewById(R.id.btn_rename));
        people.remarkDialog.etText.setText("小C");
        click(people.remarkDialog.findViewById(R.id.dialog_confirm));
        waitFor(() -> "小C".equals(people.adapter.getData().get(1).getName()));
        click(row(people.mRecyclerView, 2).findViewById(R.id.item_set));
        click(people.friendSetDialog.findViewById(R.id.btn_delete));
        click(people.deleteDialog.btnConfirm);
        waitFor(() -> people.adapter.getData().size() == 2);
        click(row(people.mRecyclerView, 1));
        returnTo(agreed, people);
        assertEquals("小C", agreed.tvCareName.getText().toString());

        // the place: searched on the map, the address geocoded from the point
        click(agreed.findViewById(R.id.btn_add_select));
        FenceToChooseActivity map = startedForResult(agreed, FenceToChooseActivity.class);
        assertEquals("30.5,114.4", map.tvSearchCity.getText().toString());
        map.etSearchAddress.setText("光谷广场");
        click(map.findViewById(R.id.btn_search));
        assertEquals("找不到该地址!", ShadowToast.getTextOfLatestToast());
        map.etSearchAddress.setText("30.51000,114.41000");
        click(map.findViewById(R.id.btn_search));
        assertEquals(30.51, map.latitude, 1e-9);
        String address = String.format(Locale.US, "%.5f,%.5f附近", map.latitude, map.longitude);
        assertEquals(address, map.tvAddress.getText().toString());
        click(map.findViewById(R.id.btn_ok));
        returnTo(agreed, map);
        assertEquals(address, agreed.tvSelectAddress.getText().toString());

        agreed.etName.setText("公司");
        click(agreed.findViewById(R.id.btn_save));
        assertEquals("请选择提醒设置！", ShadowToast.getTextOfLatestToast());
        agreed.cbType1.setChecked(true);
        click(agreed.findViewById(R.id.btn_save));
        waitFor(agreed::isFinishing);
        waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals("公司", list.adapter.getData().get(0).getName());
        assertEquals("小C", list.adapter.getData().get(0).getNickname());
        assertEquals(1, fences(C));

        // B with a place that has no address: the server refuses it and the new fence goes again
        SPUtils.getInstance("user_loc_file").remove("user_loc_address");
        LocationAgreedActivity failed = newAppointment(list);
        fillHere(failed, "学校", failed.cbType2);
        click(failed.findViewById(R.id.btn_save));
        waitFor(() -> "请选择地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.presenter.progressDialog.isShowing());
        assertTrue(failed.presenter.fenceId > 0);
        waitFor(() -> fences(B) == 0);
        assertEquals(1, fences(C));
        click(row(list.mRecyclerView, 0).findViewById(R.id.img_del));
        click(list.deleteDialog.btnConfirm);
        waitFor(() -> list.adapter.getData().isEmpty());

        // C, inside the fence, sees its status
        server.trace.call("addPoint", String.format(Locale.US, "{\"serviceId\":1,\"entityName\":\"%s\",\"latitude\":%f,\"longitude\":%f}",
                C, map.latitude, map.longitude));
        login(C);
        waitFor(() -> C.equals(SPUtils.getInstance().get("entityName", "")));   // I was logged in before
        PositionSingleListActivity status = Robolectric.buildActivity(PositionSingleListActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && status.adapter.getData().size() == 1);
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(text, text.contains("\"monitoredStatus\":\"in\""));
        // a pull asks again: still one row, and the spinner ends
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        status.mRefreshLayout.autoRefresh();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals(1, status.adapter.getData().size());
        assertFalse(status.mRefreshLayout.isRefreshing());

        // the trace service can't be reached: the spinner goes and the failure shows
        LocationAgreedActivity offline = Robolectric.buildActivity(LocationAgreedActivity.class).setup().get();
        fillHere(offline, "家", offline.cbType1);
        server.stop();
        click(offline.findViewById(R.id.btn_save));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络连接失败"));
        assertFalse(offline.presenter.progressDialog.isShowing());
    }
}
