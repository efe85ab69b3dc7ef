/*
 * Presenter for UserBean data that adds nothing beyond its constructor; all behaviour comes from
 * TabPagerPresenter.
 */
package app.main.ui.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserBean;

import app.core.Logger;
import app.main.ui.TabPagerPresenter;

public class SettingsPresenter extends TabPagerPresenter<Logger, UserBean> {
    public SettingsPresenter(Context context) {
        super(context);
    }

}
