/*
 * Presenter for UserBean data that adds nothing beyond its constructor; all behaviour comes from
 * BaseLoader.
 */
package app.main.ui.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserBean;

import app.core.BaseLoader;
import app.core.Logger;

public class ProfilePresenter extends BaseLoader<Logger, UserBean> {
    public ProfilePresenter(Context context) {
        super(context);
    }

}
