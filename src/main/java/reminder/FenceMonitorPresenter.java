/*
 * Shows the fence status of the logged-in user as a list. Each refresh asks the trace client for
 * the monitored status of the entity saved at login, and the status callback then fills the
 * adapter. The query uses the serviceId and entityName keys that LoginPresenter writes to SPUtils,
 * with 0 and an empty string as defaults. Among the listener's methods, only the status callback
 * changes the list; the create, list, alarm and person handlers only log or toast, and three are
 * empty.
 */
package reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.AddMonitoredPersonResponse;
import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.DeleteMonitoredPersonResponse;
import com.baidu.trace.api.fence.FenceAlarmInfo;
import com.baidu.trace.api.fence.FenceInfo;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.HistoryAlarmResponse;
import com.baidu.trace.api.fence.ListMonitoredPersonResponse;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.fence.UpdateFenceResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.youzhiyouwei.commonality.WeiZhiApp;

import app.core.BaseLoader;
import app.core.Logger;
import app.callback.LoadCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class FenceMonitorPresenter extends BaseLoader<Logger, UserBean> {

    /**
     * Built on the application context rather than on the context passed to the constructor.
     */
    public LBSTraceClient traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
    /**
     * One listener is passed to each trace request this presenter makes, and the client calls back
     * the method that matches the request type.
     */
    public OnFenceListener fenceListener = new OnFenceListener() {
        @Override
        public void onAddMonitoredPersonCallback(AddMonitoredPersonResponse response) {

        }

        /**
         * 创建 -- 回调
         *
         * @param res
         */
        @Override
        public void onCreateFenceCallback(CreateFenceResponse res) {
            // A non-zero status means the create was refused. It returns without any message, so
            // the id is logged and success is toasted only for a zero status.
            if (res.getStatus() != 0) {
                return;
            }
            res.getTag();
            res.getDistrict();
            res.getFenceId();
            res.getFenceShape();
            res.getFenceType();
            LogUtils.v("onCreateFence--->", res.getFenceId() + "---<>");
            DialogUtils.showShortToast(context, "创建成功");
        }

        /**
         * 更新 ---回调
         * @param res
         */
        @Override
        public void onUpdateFenceCallback(UpdateFenceResponse res) {

        }

        @Override
        public void onDeleteFenceCallback(DeleteFenceResponse res) {
            res.getFenceIds();
        }

        @Override
        public void onFenceListCallback(FenceListResponse res) {
            // Logs each fence, then branches on its shape and reads the fields that belong to that
            // shape.
            List<FenceInfo> fenceInfos = res.getFenceInfos();
            for (FenceInfo info : fenceInfos) {
                LogUtils.v("onCreateFence--->", info.toString() + "---<>");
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
        }

        /**
         * 历史警报
         *
         * @param response
         */
        @Override
        public void onHistoryAlarmCallback(HistoryAlarmResponse response) {
            LogUtils.v("onHistoryAlarm--->", "111111111111111111111");
            // Logs the whole alarm list, then logs each alarm on its own, all under the same tag.
            List<FenceAlarmInfo> fenceAlarmInfos = response.getFenceAlarmInfos();
            LogUtils.v("onHistoryAlarm--->", fenceAlarmInfos.toString());
            for (FenceAlarmInfo info : fenceAlarmInfos) {
                LogUtils.v("onHistoryAlarm--->", info.toString());
            }
        }

        /**
         * 监听人 列表
         *
         * @param response
         */
        @Override
        public void onListMonitoredPersonCallback(ListMonitoredPersonResponse response) {
            LogUtils.v("onHistoryAlarm--->", "22222222222");
            LogUtils.v("onHistoryAlarm--->", response.toString());
        }

        @Override
        public void onMonitoredStatusByLocationCallback(MonitoredStatusByLocationResponse monitoredStatusByLocationResponse) {
            LogUtils.v("onHistoryAlarm--->", "33333333333");
            LogUtils.v("onHistoryAlarm--->", monitoredStatusByLocationResponse.toString());
        }

        @Override
        public void onMonitoredStatusCallback(MonitoredStatusResponse monitoredStatusResponse) {
            // Shows the raw response text in a hint dialog whose click handler is empty.
            DialogUtils.showHintDialog(context, monitoredStatusResponse.toString(),
                    (dialogInterface, i) -> {

                    });
            LogUtils.v("onHistoryAlarm--->", monitoredStatusResponse.toString());
            // Each answer ends the refresh and replaces the rows of the one before.
            finishLoading();
            // Passing null to setNewData empties the list, so an answer with no status entries
            // leaves an empty list.
            adapter.setNewData(null);
            for (MonitoredStatusInfo info : monitoredStatusResponse.getMonitoredStatusInfos()) {
                // Adds one empty row per status entry, so 3 entries show 3 rows. The screen's
                // PositionSingleAdapter takes PositionAppointBean rows.
                adapter.addData(new PositionAppointBean());
                info.getFenceId();
                // Each case only logs a marker; in, out and unknown all leave the added row
                // unchanged.
                switch (info.getMonitoredStatus()) {
                    case in:
                        LogUtils.v("onHistoryAlarm--->", "555555555555");
                        break;
                    case out:
                        LogUtils.v("onHistoryAlarm--->", "6666666666666666");
                        break;
                    case unknown:
                        LogUtils.v("onHistoryAlarm--->", "77777777777777");
                        break;
                }
            }
        }

        @Override
        public void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse response) {

        }
    };

    /**
     * Needs the refresh layout, the list and the adapter, because the status callback refills the
     * adapter. The adapter must accept PositionAppointBean rows.
     */
    public FenceMonitorPresenter(Context context,
                                 MaterialSmoothRefreshLayout smoothRefreshLayout,
                                 RecyclerView recyclerView,
                                 BaseQuickAdapter adapter) {
        super(context, smoothRefreshLayout, recyclerView, adapter);
    }

    @Override
    public void onRefresh() {
        // The query is wrapped in load. The refresh is ended by the finishLoading call in
        // onMonitoredStatusCallback, not here.
        load(new LoadCallback() {
            @Override
            public void execute() {
                // 查询自己（entityName）所在的围栏状态
                traceClient.queryMonitoredStatus(SPUtils.getInstance().get("serviceId", 0L),
                        SPUtils.getInstance().get("entityName", ""), fenceListener);
            }
        });
    }
}
