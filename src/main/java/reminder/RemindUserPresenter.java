package reminder;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserBean;

import app.core.BaseLoader;
import app.core.Logger;

/**
 * Loader typed to UserBean that adds nothing beyond the base constructor.
 */
public class RemindUserPresenter extends BaseLoader<Logger, UserBean> {
    public RemindUserPresenter(Context context) {
        super(context);
    }

}
