package app.main.ui.data;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.TwoTipsBean;

import app.core.BaseLoader;
import app.core.Logger;

import java.util.List;

/**
 * Loader whose loadData requests the user's reminder list, received here as a list of TwoTipsBean.
 */
public class ReminderPresenter extends BaseLoader<Logger, List<TwoTipsBean>> {
    public ReminderPresenter(Context context) {
        super(context);
    }
    @Override
    public void loadData() {
        apiRequests.getMyuserremind(context, this);
    }
}
