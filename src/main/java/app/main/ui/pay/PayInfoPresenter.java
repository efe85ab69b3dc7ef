/*
 * Loader whose loadData requests payment info through apiRequests, with this presenter receiving
 * the PayInfoBean.
 */
package app.main.ui.pay;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.PayInfoBean;

import app.core.BaseLoader;
import app.core.Logger;

public class PayInfoPresenter extends BaseLoader<Logger, PayInfoBean> {
    public PayInfoPresenter(Context context) {
        super(context);
    }
    @Override
    public void loadData() {
        apiRequests.getPayInfo(context, this);
    }

}
