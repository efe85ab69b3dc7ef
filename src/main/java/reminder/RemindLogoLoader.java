/*
 * Fetches the list of reminder icons and fills the given adapter with it. load wraps the API call
 * in a callback handed to execute, with this loader receiving the result. onSuccess lets the base
 * class finish first, then swaps the adapter's data for the new list.
 */
package reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;

import app.core.BaseLoader;
import app.core.Logger;
import app.callback.LoadCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindLogoLoader extends BaseLoader<Logger, List<RemindLogoBean>> {

    public RemindLogoLoader(Context context, MaterialSmoothRefreshLayout frame, RecyclerView recycler, BaseQuickAdapter adapter) {
        super(context, frame, recycler, adapter);
    }

    @Override
    public void onSuccess(List<RemindLogoBean> data, String code, String msg) {
        super.onSuccess(data, code, msg);
        adapter.setNewData(data);
    }

    @Override
    public void load() {
        execute(new LoadCallback() {
            @Override
            public void call() {
                api.userRemindicon(context, RemindLogoLoader.this);
            }
        });
    }
}
