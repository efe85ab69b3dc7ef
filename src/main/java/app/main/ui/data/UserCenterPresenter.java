/*
 * Loader whose loadData requests user-center data through apiRequests, delivering a UserInfoBean
 * to this presenter.
 */
package app.main.ui.data;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserInfoBean;

import app.core.BaseLoader;
import app.core.Logger;

public class UserCenterPresenter extends BaseLoader<Logger, UserInfoBean> {
    public UserCenterPresenter(Context context) {
        super(context);
    }
    @Override
    public void loadData() {
        apiRequests.getUserCenter(context, this);
    }

}
