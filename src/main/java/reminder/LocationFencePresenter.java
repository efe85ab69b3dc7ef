/*
 * Creates a circular server-side fence around a chosen place for a cared-for person, then records
 * it as a location appointment through the api. The caller fills the public fields and calls
 * createFence, which validates them, shows a progress dialog and sends the create request.
 * onCreateFenceCallback passes the new fence id to addPointAppointment. If the api succeeds, the
 * dialog closes, refresh_remind is posted and LocationAgreedActivity finishes. If it fails, the
 * dialog closes and the new fence is deleted again by its id.
 */
package reminder;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.AddMonitoredPersonResponse;
import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceRequest;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceRequest;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.DeleteMonitoredPersonResponse;
import com.baidu.trace.api.fence.FenceInfo;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.HistoryAlarmResponse;
import com.baidu.trace.api.fence.ListMonitoredPersonResponse;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.fence.UpdateFenceResponse;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.youzhiyouwei.commonality.WeiZhiApp;
import com.dallavex.youzhiyouwei.ui.remind.LocationAgreedActivity;

import app.core.BaseLoader;
import app.core.Logger;
import app.core.bus.EventBus;
import app.core.nav.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 地理围栏结果提醒，是否同意
 */
public class LocationFencePresenter extends BaseLoader<Logger, Void> {

    /**
     * Must be non-zero, because createFence treats 0 as a missing service and stops.
     */
    public long serviceId;//服务id
    public String monitoredPerson;
    public String fenceName;
    public String remindType;
    public LatLng location;//地理位置
    /**
     * These defaults go into the circle request unchanged unless the caller overwrites the public
     * fields first.
     */
    public double radius = 500;
    public int denoise = 200;

    /**
     * Created in createFence. The create, list and status callbacks, onSuccess and onError all
     * dismiss it, so it must exist before any of them runs.
     */
    public ProgressDialog progressDialog;

    /**
     * The location is sent as bd09ll coordinates, so a caller with coordinates in another system
     * must set coordType to match.
     */
    public CoordType coordType = CoordType.bd09ll;
    /**
     * heartUid and address go only to the appointment request, never to the fence request.
     */
    public String heartUid;
    public String address;
    /**
     * Set by a successful create, and reused by onError to remove the fence when the appointment
     * fails.
     */
    public long fenceId;

    public LBSTraceClient traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
    public OnFenceListener fenceListener = new OnFenceListener() {
        @Override
        public void onCreateFenceCallback(CreateFenceResponse res) {
            // A non-zero status ends here with the service's message, so no appointment is added.
            if (res.getStatus() != 0) {
                progressDialog.dismiss();
                DialogUtils.showShortToast(context, res.getMessage());
                return;
            }
            res.getTag();
            res.getDistrict();
            // Stored in the field before the appointment request is sent, so onError can still
            // reach the id.
            fenceId = res.getFenceId();
            res.getFenceShape();
            res.getFenceType();
            // The progress dialog stays up here until the api answers in onSuccess or onError.
            addPointAppointment(fenceId);
        }

        /**
         * 更新回调
         *
         * @param res
         */
        @Override
        public void onUpdateFenceCallback(UpdateFenceResponse res) {

        }

        @Override
        public void onDeleteFenceCallback(DeleteFenceResponse res) {
            res.getFenceIds();
            LogUtils.v("onDeleteFence--->", res.toString());
        }

        /**
         * 围栏列表回调
         *
         * @param res
         */
        @Override
        public void onFenceListCallback(FenceListResponse res) {
            // Reads each fence's fields by shape, then dismisses the progress dialog after the
            // loop.
            List<FenceInfo> fenceInfos = res.getFenceInfos();
            for (FenceInfo info : fenceInfos) {
                switch (info.getFenceShape()) {
                    case circle:
                        CircleFence circleFence = info.getCircleFence();
                        circleFence.getFenceId();
                        circleFence.getCenter();
                        circleFence.getRadius();
                        circleFence.getDenoise();
                        circleFence.getMonitoredPerson();
                        break;
                    case district:

                        info.getDistrictFence().getDistrict();
                        break;
                    case polygon:

                        info.getPolygonFence().getVertexes();
                        break;
                    case polyline:

                        info.getPolylineFence().getVertexes();
                        break;
                }
            }
            progressDialog.dismiss();
        }

        /**
         * 新增监控对象回调
         *
         * @param res
         */
        @Override
        public void onAddMonitoredPersonCallback(AddMonitoredPersonResponse res) {

        }

        /**
         * 删除监控对象回调
         *
         * @param res
         */
        @Override
        public void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse res) {

        }

        /**
         * 监控对象列表回调
         *
         * @param listMonitoredPersonResponse
         */
        @Override
        public void onListMonitoredPersonCallback(ListMonitoredPersonResponse listMonitoredPersonResponse) {

        }

        /**
         * 查询监控对象围栏报警状态回调
         *
         * @param monitoredStatusResponse
         */
        @Override
        public void onMonitoredStatusCallback(MonitoredStatusResponse monitoredStatusResponse) {
            for (MonitoredStatusInfo info : monitoredStatusResponse.getMonitoredStatusInfos()) {
                info.getFenceId();
                switch (info.getMonitoredStatus()) {
                    case in:

                        break;
                    case out:

                        break;
                    case unknown:

                        break;
                }
            }
            progressDialog.dismiss();
        }

        /**
         * 查询监控对象围栏报警状态回调
         *
         * @param monitoredStatusByLocationResponse
         */
        @Override
        public void onMonitoredStatusByLocationCallback(MonitoredStatusByLocationResponse monitoredStatusByLocationResponse) {

        }

        @Override
        public void onHistoryAlarmCallback(HistoryAlarmResponse response) {
            response.getFenceAlarmInfos();
        }


    };

    public LocationFencePresenter(Context context) {
        super(context);
    }

    /**
     * The checks run in this order: person, service id, name, location. The first failure toasts
     * and returns before any dialog or request. For example, with a person set but serviceId at 0,
     * the user sees only the service-id message.
     */
    public void createFence() {
        if (TextUtils.isEmpty(monitoredPerson)) {
            DialogUtils.showShortToast(context, "请选择关心的人！");
            return;
        }
        if (serviceId == 0) {
            DialogUtils.showShortToast(context, "服务号不存在！");
            return;
        }
        if (TextUtils.isEmpty(fenceName)) {
            DialogUtils.showShortToast(context, "请输入围栏名称！");
            return;
        }
        if (location == null) {
            DialogUtils.showShortToast(context, "请选择地址！");
            return;
        }
        // Builds a server circle request from the current field values with the tag
        // android.R.attr.tag, the same tag deleteFence uses.
        CreateFenceRequest request
                = CreateFenceRequest.buildServerCircleRequest(android.R.attr.tag,
                serviceId, fenceName, monitoredPerson, location, radius, denoise,
                coordType);

        // The dialog is assigned before createFence is called so that every callback finds it to
        // dismiss.
        progressDialog = DialogUtils.showProgressDialog(context, "正在创建中...");
        progressDialog.show();
        traceClient.createFence(request, fenceListener);
    }

    @Override
    public void onError(String code, String msg) {
        // The only api request here is the appointment, so this runs when that request fails. It
        // closes the dialog and deletes the fence just created, so no fence is left without an
        // appointment.
        super.onError(code, msg);
        progressDialog.dismiss();
        deleteFence(fenceId);
    }

    public void deleteFence(long fenceId) {
        // Wraps the single id in a list because the delete request takes a list of ids. The answer
        // is only logged in onDeleteFenceCallback.
        List<Long> list = new ArrayList<>();
        list.add(fenceId);
        DeleteFenceRequest request
                = DeleteFenceRequest.buildServerRequest(android.R.attr.tag,
                serviceId, monitoredPerson, list);
        traceClient.deleteFence(request, fenceListener);
    }

    public void addPointAppointment(long fenceId) {
        // Sends heartUid, fenceName, remindType, address and the fence id with this presenter as
        // the callback, so onSuccess or onError follows.
        api.addPointAppointment(context, this,
                heartUid, fenceName, remindType, address, fenceId);
    }

    @Override
    public void onSuccess(Void aVoid, String code, String msg) {
        super.onSuccess(aVoid, code, msg);
        progressDialog.dismiss();
        // Posts the same refresh_remind event as AddRemindPresenter, then finishes
        // LocationAgreedActivity through ActivityStack.
        EventBus.post("refresh_remind");
        DialogUtils.showShortToast(context, msg);
        ActivityStack.getInstance().finishActivity(LocationAgreedActivity.class);
    }
}
