/*
 * Loads the user's location appointment list on refresh, with a list of PositionAppointBean as the
 * result type.
 */
package reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;

import app.core.BaseLoader;
import app.core.Logger;
import app.callback.LoadCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 位置预约
 */
public class PointAppointPresenter extends BaseLoader<Logger, List<PositionAppointBean>> {
    public PointAppointPresenter(Context context, MaterialSmoothRefreshLayout smoothRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, smoothRefreshLayout, recyclerView, adapter);
    }

    @Override
    public void onRefresh() {
        // The request is wrapped in load. There is no onSuccess override here, so showing the list
        // is left to BaseLoader.
        load(new LoadCallback() {
            @Override
            public void execute() {
                api.getPointappointmentlist(context, PointAppointPresenter.this);
            }
        });
    }
}
