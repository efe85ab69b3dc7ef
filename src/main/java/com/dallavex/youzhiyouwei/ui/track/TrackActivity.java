/*
 * Shows a history track on a Baidu map, either the user's own or another person's. With no intent
 * extras, the entity name and service id come from SPUtils. Otherwise an Object[] under "obj"
 * supplies them, and locateEntity also finds that entity's latest position and marks it. The time
 * range defaults to the last three hours, and two pickers change it. The track button checks login
 * and membership, then sends a HistoryTrackRequest with denoising, vacuating and map matching.
 * trackListener draws the result. getTitleText is where entityName and serviceId get set, so the
 * query depends on it having run.
 */
package com.dallavex.youzhiyouwei.ui.track;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.BaiduMapUtils;
import com.dallavex.frame.mylibrary.utils.DateUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.PickerUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.TraceUtil;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.commonality.WeiZhiApp;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;

import app.frame.common.core.navigation.IntentNavigator;
import app.main.ui.map.MapLocationLoader;
import app.popup.UnlockPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史轨迹（含轨迹最优化，绑路，过滤噪声点）
 */

public class TrackActivity extends BaseActivity<MapLocationLoader> {
    @BindView(R.id.map)
    public MapView map;
    public BaiduMap baiduMap;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    public PickerUtils startPicker;
    public PickerUtils endPicker;
    /**
     * Both are seconds since the epoch, from milliseconds divided by 1000, and they go straight
     * into the history request.
     */
    public long startTime;
    public long endTime;
    /**
     * Set in getTitleText; used by both the entity query and the track query.
     */
    public String entityName;
    public long serviceId;
    public UnlockPopup unlockDialog;
    /**
     * Both initView and locateEntity create a client; the one assigned last is the one the track
     * query uses.
     */
    public LBSTraceClient traceClient;
    /**
     * Null until the entity query succeeds; on the user's own track it stays null, so no marker is
     * added.
     */
    public LatLng currentLatLng;

    /**
     * Reused on every query and cleared at the start of each callback.
     */
    public List<LatLng> trackPoints = new ArrayList<>();
    /**
     * 轨迹服务监听器
     */
    public OnTrackListener trackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            // Taken before the list is cleared; a total of 0 means the query succeeded but found
            // no points.
            int total = response.getTotal();
            // Clearing first means a failed or empty query passes an empty list to
            // drawHistoryTrack instead of the previous points.
            trackPoints.clear();
            // A non-zero status is a service failure; its message is shown and nothing is added.
            if (response.getStatus() != 0) {
                DialogUtils.showShortToast(context, "结果为：" + response.getMessage());
            } else {
                if (total == 0) {
                    DialogUtils.showShortToast(context, "未查询到历史轨迹");
                } else {
                    // Only page 1 of up to 1000 points was requested. With a total of 2500, the
                    // callback gets 1000 points and the other 1500 are not fetched.
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            // Points flagged by TraceUtil.isZeroPoint are skipped; the rest are
                            // converted with convertTrace2Map for drawing.
                            if (!TraceUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                    trackPoint.getLocation().getLongitude())) {
                                trackPoints.add(TraceUtil.convertTrace2Map(trackPoint.getLocation()));
                            }
                        }
                    }
                }
            }
            TraceUtil traceUtil = new TraceUtil();
            traceUtil.drawHistoryTrack(baiduMap, trackPoints, SortType.asc);
            // The entity marker is added again after the track is drawn, if locateEntity found a
            // position.
            if(currentLatLng!=null){
                BaiduMapUtils.addMark(baiduMap,currentLatLng);
            }
        }
    };

    @Override
    public String getTitleText() {
        // No extras means the user's own track, read from the stored preferences.
        if (getIntent().getExtras() == null) {
            entityName = SPUtils.getInstance().get("entityName", "");
            serviceId  = SPUtils.getInstance().get("serviceId", 0l);
            return "我的轨迹";
        } else {
            // args[0] must be a String, or the cast throws.
            Object[] args = (Object[]) getIntent().getExtras().getSerializable("obj");
            entityName = (String) args[0];
            // String.valueOf lets args[1] be a Long, an Integer or a numeric String. Text that is not
            // a valid long throws NumberFormatException.
            serviceId  = Long.parseLong(String.valueOf(args[1]));
            // Runs with the serviceId just parsed; its callback uses baiduMap, which initView
            // sets.
            locateEntity(entityName);
            return "Ta的轨迹";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let destroy run even if these were never assigned.
        if (baiduMap != null) baiduMap.setMyLocationEnabled(false);
        if (map != null) map.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.btn_guiji})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_start:
                startPicker.showTimerPickerView();
                break;
            case R.id.tv_end:
                endPicker.showTimerPickerView();
                break;
            case R.id.btn_guiji:
                // Nothing is queried unless the login check passes; non-members get the unlock
                // popup instead.
                if (ValidationUtils.isLoginToJump(context)) {
                    if (!ValidationUtils.isMember()) {
                        unlockDialog.show();
                        return;
                    } else {
                        // 请求标识
                        int tag = android.R.attr.tag;

                        // 历史轨迹查询请求对象
                        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(tag, serviceId, entityName);

                        // 设置轨迹查询起止时间
                        historyTrackRequest.setStartTime(startTime);
                        // No check here that startTime comes before endTime; whatever was picked
                        // is sent.
                        historyTrackRequest.setEndTime(endTime);
                        // 设置每页条数
                        historyTrackRequest.setPageSize(1000);
                        // 设置分页下标（从1开始）
                        historyTrackRequest.setPageIndex(1);
                        // 设置轨迹处理选项
                        historyTrackRequest.setProcessed(true);
                        ProcessOption processOption = new ProcessOption();
                        // 设置需要去噪
                        processOption.setNeedDenoise(true);
                        // 设置需要抽稀
                        processOption.setNeedVacuate(true);
                        // 设置需要绑路
                        processOption.setNeedMapMatch(true);
                        // 设置精度过滤
                        processOption.setRadiusThreshold(100);
                        // 设置交通方式
                        processOption.setTransportMode(TransportMode.driving);
                        // The options above only take effect through this call, together with
                        // setProcessed(true).
                        historyTrackRequest.setProcessOption(processOption);
                        // 设置里程填充方式为驾车
                        historyTrackRequest.setSupplementMode(SupplementMode.driving);
                        // 请求服务
                        traceClient.queryHistoryTrack(historyTrackRequest,trackListener);
                    }
                }
                // The query is asynchronous; trackListener receives the result later.
                break;
        }
    }

    @Override
    public void initView() {
        // Confirming the popup opens UnlockFunctionActivity.
        unlockDialog = new UnlockPopup(context);
        unlockDialog.setListener(() -> IntentNavigator.startActivity(context, UnlockFunctionActivity.class));
        // Built on the application context, so it is not tied to this activity instance.
        traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
        baiduMap = presenter.setupMyLocation(map);
        startPicker = new PickerUtils(context);
        endPicker = new PickerUtils(context);
        // 轨迹查询开始时间为当前时间减去3小时
        Calendar startDate = Calendar.getInstance();
        // Worked example: opened at 15:20, the range is 12:20 to 15:20, a 10800-second span once
        // both ends are converted to seconds.
        startDate.add(Calendar.HOUR_OF_DAY, -3);
        Calendar endDate = Calendar.getInstance();
        startTime = DateUtils.calendarToData(startDate).getTime() / 1000;
        endTime = DateUtils.calendarToData(endDate).getTime() / 1000;

        tvStart.setText(DateUtils.getDateToString(DateUtils.calendarToData(startDate).getTime() / 1000 + "", "yyyy-MM-dd HH:mm"));
        // This uses a fresh Calendar instead of endDate; both show the same minute under
        // "yyyy-MM-dd HH:mm".
        tvEnd.setText(DateUtils.getDateToString(DateUtils.calendarToData(Calendar.getInstance()).getTime() / 1000 + "", "yyyy-MM-dd HH:mm"));
        // The start picker opens at startDate; the end picker is given no starting date.
        startPicker.initStartPickerView("选择开始时间", startDate, (date, v) -> {
            // Each picker callback updates both the field that the query reads and the label the
            // user sees.
            startTime = date.getTime() / 1000;
            tvStart.setText(DateUtils.getDateToString(date.getTime() / 1000 + "", "yyyy-MM-dd HH:mm"));
        });
        endPicker.initEndPickerView("选择结束时间", (date, v) -> {
            endTime = date.getTime() / 1000;
            tvEnd.setText(DateUtils.getDateToString(date.getTime() / 1000 + "", "yyyy-MM-dd HH:mm"));
        });
    }
    @Override
    public MapLocationLoader createPresenter() {
        return new MapLocationLoader(context);
    }
    @Override
    public boolean isFullScreen() {
        return false;
    }
    @Override
    public boolean hideTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }

    /**
     * 查询entity
     */
    private void locateEntity(String entityName) {
        // 初始化轨迹服务client
        traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
        // This builds its own traceClient, replacing any existing one.
        // 查询条件对象
        FilterCondition filterCondition = new FilterCondition();
        // The filter holds the single entity name passed in.
        List<String> entityNames = new ArrayList<>();
        entityNames.add(entityName);
        filterCondition.setEntityNames(entityNames);
        // bd09ll coordinates can be placed directly on the Baidu map as LatLng.
        CoordType coord = CoordType.bd09ll;
        int pageIndex = 1;
        int pageSize = 1000;
        // 终端查询请求对象
        EntityListRequest request = new EntityListRequest(android.R.attr.tag, serviceId, filterCondition,
                coord, pageIndex, pageSize);
        // 终端监听
        OnEntityListener onEntityListener = new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse entityListResponse) {
                // Any non-zero status is ignored silently, so no marker appears.
                if (entityListResponse.getStatus() == 0) {
                    for (EntityInfo entityInfo : entityListResponse.getEntities()) {
                        // If several entities match, each one overwrites currentLatLng and the
                        // last one wins.
                        currentLatLng = new LatLng(entityInfo.getLatestLocation().getLocation().latitude, entityInfo.getLatestLocation().getLocation().longitude);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(currentLatLng).zoom(17.0f);
                        // Moves the camera to the entity at zoom 17 before marking it.
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        BaiduMapUtils.addMark(baiduMap,currentLatLng);
                    }
                }
            }
        };
        // 查询终端
        traceClient.queryEntityList(request, onEntityListener);
    }
}
