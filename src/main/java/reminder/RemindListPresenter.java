/*
 * Loads the reminder list for userId on each refresh and leaves handling of the result to
 * BaseLoader.
 */
package reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.RemindBean;

import app.core.BaseLoader;
import app.core.Logger;
import app.callback.LoadCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 提醒列表
 */
public class RemindListPresenter extends BaseLoader<Logger, List<RemindBean>> {
    /**
     * Set by the caller before a refresh. It is read inside execute, so the value at request time
     * is what gets sent, passed as it is, including null if it was never set.
     */
    public String userId;

    public RemindListPresenter(Context context, MaterialSmoothRefreshLayout smoothRefreshLayout,
                               RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, smoothRefreshLayout, recyclerView, adapter);
    }

    @Override
    public void onRefresh() {
        load(new LoadCallback() {
            @Override
            public void execute() {
                api.getuserRemindList(context, RemindListPresenter.this, userId);
            }
        });
    }
}
