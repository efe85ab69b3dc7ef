/*
 * Handles a successful invite acceptance: it toasts the server message, posts rx_refresh_home, and
 * sets state 9 on the accepted row before redrawing the list.
 */
package app.main.ui.message;

import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.adapter.MsgAdapter;

import app.core.bus.EventBus;

public class InviteAcceptCallback extends NetSimpleCallBack<MsgBean> {
    public final InviteListPresenter presenter;

    public InviteAcceptCallback(InviteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MsgBean data, String code, String msg) {
        DialogUtils.showShortToast(presenter.context, msg);
        EventBus.post("rx_refresh_home");
        // Reads the presenter's clickedPosition when the answer arrives, which is the row last set
        // by the click listener. The adapter must be a MsgAdapter for this cast to work.
        MsgBean.ListBean bean = ((MsgAdapter) presenter.adapter)
                .getData().get(presenter.clickedPosition);
        bean.setState(9);
        presenter.adapter.notifyDataSetChanged();
    }
}
