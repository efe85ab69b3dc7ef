/*
 * Fetches the about-us content when onLoad is called, with this presenter as the callback for the
 * AboutUsBean result.
 */
package app.main.ui.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.AboutUsBean;

import app.core.BaseLoader;
import app.core.Logger;

public class AboutUsPresenter extends BaseLoader<Logger, AboutUsBean> {
    public AboutUsPresenter(Context context) {
        super(context);
    }

    @Override
    public void onLoad() {
        api.getAboutUs(context, this);
    }
}
