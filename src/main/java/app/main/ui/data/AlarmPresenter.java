/*
 * Loader whose loadData asks the shared OkGoUtils instance for the user's alarm list, with this
 * presenter receiving the AkeyAlarmBean result.
 */
package app.main.ui.data;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

import app.core.BaseLoader;
import app.core.Logger;

public class AlarmPresenter extends BaseLoader<Logger, AkeyAlarmBean> {
    public AlarmPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {
        OkGoUtils.getInstance().userAlarmList(context, this);
    }
}
