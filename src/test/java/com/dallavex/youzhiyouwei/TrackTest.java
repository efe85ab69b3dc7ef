/*
 * Checks the track screen for a friend and for the logged-in user against trace points uploaded
 * with times relative to now. pick sets a start or end time through the date and then the time
 * dialog, line finds the drawn polyline among the map's overlays, and latitudes reduces its points
 * for comparison. The friend test shows that points before the picked start are left out and that
 * his marker is drawn. The own-track test shows the unlock dialog before membership, then a line,
 * then an empty map with the server's error when the end is before the start.
 */
package com.dallavex.youzhiyouwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.ui.HomeFragment;
import com.dallavex.youzhiyouwei.ui.track.TrackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * My or a friend's track for the picked range, drawn on the map, members only.
 */
public class TrackTest extends TraceCase {

    /**
     * The phone numbers serve both as login names and as trace entity names in addPoint.
     */
    static final String ME = "13800000001", B = "13800000002";

    /** Picks the time (Unix seconds, to the minute) in the date and then the time dialog the field opens. */
    static void pick(TrackActivity track, int field, long seconds) {
        // Converted in the default time zone so the dialogs get local date and time; the seconds
        // are dropped because the time dialog only takes hours and minutes.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        track.findViewById(field).performClick();
        // The field's click shows the date dialog; confirming it opens the time dialog, which the
        // idle lets appear before it is read as the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static PolylineOptions line(TrackActivity track) {
        // The first polyline overlay, or null while nothing is drawn, which lets waitFor poll
        // until the line appears.
        for (Overlay o : track.baiduMap.getOverlays()) if (o.options instanceof PolylineOptions) return (PolylineOptions) o.options;
        return null;
    }

    static List<Double> latitudes(List<LatLng> points) {
        List<Double> list = new ArrayList<>();
        for (LatLng p : points) list.add(p.latitude);
        return list;
    }

    @Test
    public void friendTrackForPickedRangeIsDrawnWithHisMarker() {
        String me = account(ME), b = account(B);
        buyMembership(me);
        befriend(b, ME, me);
        // Points at 150, 90, 60 and 30 minutes before t; with the start picked at t − 120 min the
        // first is left out, leaving 39.91, 39.92, 39.93.
        long t = now();
        addPoint(B, 39.90, 116.40, t - 150 * 60);   // before the picked start
        addPoint(B, 39.91, 116.41, t - 90 * 60);
        addPoint(B, 39.92, 116.42, t - 60 * 60);
        addPoint(B, 39.93, 116.43, t - 30 * 60);
        login(ME);
        MainActivity main = startMain();
        HomeFragment home = main.mPresenter.homeFragment;
        waitFor(() -> home.adapter.getData().size() == 1 && !home.mRefreshLayout.isRefreshing());

        row(home.mRecyclerView, 1).performClick();
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, next(main)).setup().get();
        assertEquals("Ta的轨迹", track.titleView.getText().toString());
        // Before any range is picked, the map centres on the friend's latest point, 39.93.
        waitFor(() -> track.currentLatLng != null);
        assertEquals(39.93, track.baiduMap.getMapStatus().target.latitude, 1e-9);

        pick(track, R.id.tv_start, t - 120 * 60);
        track.findViewById(R.id.btn_guiji).performClick();
        waitFor(() -> line(track) != null);
        assertEquals(List.of(39.91, 39.92, 39.93), latitudes(line(track).points));
        List<Overlay> overlays = track.baiduMap.getOverlays();
        assertEquals(4, overlays.size());   // start, end, line, and his marker
        // His marker is the fourth overlay and sits at his latest point.
        assertEquals(39.93, ((MarkerOptions) overlays.get(3).options).position.latitude, 1e-9);
    }

    @Test
    public void myTrackIsForMembersAndAWrongRangeDrawsNothing() {
        login(ME);
        long t = now();
        addPoint(ME, 30.50, 114.30, t - 40 * 60);
        addPoint(ME, 30.51, 114.31, t - 20 * 60);
        // Built without an intent, so it shows the user's own track.
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class).setup().get();
        assertEquals("我的轨迹", track.titleView.getText().toString());

        // Without membership the track button shows the unlock dialog and draws nothing.
        track.findViewById(R.id.btn_guiji).performClick();
        assertTrue(track.unlockDialog.isShowing());
        track.unlockDialog.dismiss();
        idle();

        buyMembership(myUid());
        login(ME);   // the new level comes with the login
        waitFor(ValidationUtils::isMember);
        track.findViewById(R.id.btn_guiji).performClick();
        waitFor(() -> line(track) != null);
        assertEquals(List.of(30.50, 30.51), latitudes(line(track).points));
        // Three overlays for the user's own track: start, end and the line, with no friend marker.
        assertEquals(3, track.baiduMap.getOverlays().size());

        // The end is moved to four hours ago, earlier than the start.
        pick(track, R.id.tv_end, t - 4 * 3600);   // before the start
        track.findViewById(R.id.btn_guiji).performClick();
        // The earlier line and markers are cleared, and the server's error text is shown in the
        // toast.
        waitFor(() -> track.baiduMap.getOverlays().isEmpty());
        assertEquals("结果为：startTime is after endTime", ShadowToast.getTextOfLatestToast());
        // As a member, the failed range does not bring back the unlock dialog.
        assertFalse(track.unlockDialog.isShowing());
    }
}
