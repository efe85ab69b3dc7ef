/*
 * Loads the reminders of one user into the given adapter. load hands execute a callback that
 * issues the request with this loader as listener, and onSuccess runs the base handling before
 * replacing the list.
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

public class RemindListLoader extends BaseLoader<Logger, List<RemindBean>> {
    /**
     * Must be set before load runs: it is read only when the callback fires, and the request goes
     * out with whatever value it holds then, including null.
     */
    public String userId;

    public RemindListLoader(Context context, MaterialSmoothRefreshLayout frame, RecyclerView recycler, BaseQuickAdapter adapter) {
        super(context, frame, recycler, adapter);
    }

    @Override
    public void onSuccess(List<RemindBean> data, String code, String msg) {
        super.onSuccess(data, code, msg);
        adapter.setNewData(data);
    }

    @Override
    public void load() {
        execute(new LoadCallback() {
            @Override
            public void call() {
                api.getuserRemindList(context, RemindListLoader.this, userId);
            }
        });
    }
}
