/*
 * Shows the user's reminders as tiles in a four-column grid and sends taps to the reminder,
 * address and unlock screens. loadData asks ReminderPresenter for data only when the user is
 * logged in. onSuccess then removes the header and replaces the adapter's data with the returned
 * list. A login-success or refresh_remind event runs loadData again. When logged out, the
 * add-position and add-reminder buttons show UnlockPopup instead, and confirming it opens
 * UnlockFunctionActivity.
 */
package com.dallavex.youzhiyouwei.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.TwoTipsAdapter;
import com.dallavex.youzhiyouwei.ui.buy.UnlockFunctionActivity;
import com.dallavex.youzhiyouwei.ui.remind.AddPositionActivity;
import com.dallavex.youzhiyouwei.ui.remind.AddRemindActivity;
import com.dallavex.youzhiyouwei.ui.remind.RemindSingleActivity;
import com.dallavex.youzhiyouwei.ui.track.MyAddressActivity;

import app.core.library.common.event.MessageEvent;
import app.frame.common.core.navigation.IntentNavigator;
import app.main.ui.data.ReminderPresenter;
import app.popup.UnlockPopup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class TwoFragment extends BaseFragment<ReminderPresenter> {
    @BindView(R.id.rv_tips)
    public RecyclerView rvTips;
    /**
     * Created with an empty list at construction, so initView can attach it before any data
     * arrives.
     */
    public TwoTipsAdapter tipsAdapter = new TwoTipsAdapter(new ArrayList<>());
    public UnlockPopup unlockDialog;

    @Override
    public boolean reloadOnVisible() {
        // Returns false; this screen reloads through onEvent instead.
        return false;
    }

    @Override
    public void initView() {
        rvTips.setLayoutManager(new GridLayoutManager(context, 4));
        rvTips.setAdapter(tipsAdapter);
        // The header opens the unlock popup. It stays only until the first successful load, which
        // removes it.
        tipsAdapter.addHeaderView(createHeaderView());
        // The footer opens the add screen.
        tipsAdapter.addFooterView(getFooterView());
        // Opens the single-reminder screen with the adapter item at the clicked position.
        tipsAdapter.setOnItemClickListener((adapter, view, position) -> IntentNavigator.startActivityWithData(context, RemindSingleActivity.class, tipsAdapter.getData().get(position)));
        // The header's click lambda reads unlockDialog only when tapped, so creating the popup
        // after the header was added is fine.
        unlockDialog = new UnlockPopup(context);
        unlockDialog.setListener(() -> IntentNavigator.startActivity(context, UnlockFunctionActivity.class));
    }

    public View getFooterView() {
        // Inflated with the list's parent for layout parameters but not attached; the adapter
        // attaches it as the footer.
        View view = getLayoutInflater().inflate(R.layout.footer_twotips, (ViewGroup) rvTips.getParent(), false);
        view.setOnClickListener(v -> IntentNavigator.startActivity(context, AddRemindActivity.class));
        return view;
    }

    public View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.header_twotips, (ViewGroup) rvTips.getParent(), false);
        view.setOnClickListener(v -> unlockDialog.show());
        return view;
    }

    @OnClick({R.id.btn_my_address, R.id.btn_add, R.id.btn_address_yueding, R.id.btn_didianliang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address_yueding:
                // Logged-out users see the unlock popup instead of the add-position screen.
                if (ValidationUtils.isLogin()) {
                    IntentNavigator.startActivity(context, AddPositionActivity.class);
                } else {
                    unlockDialog.show();
                }
                break;
            case R.id.btn_didianliang:
                // Only shows a short toast saying the feature is under maintenance; it opens no
                // screen.
                DialogUtils.showShortToast(context, "该功能正在维护中...");
                break;
            case R.id.btn_add:
                if (ValidationUtils.isLogin()) {
                    IntentNavigator.startActivity(context, AddRemindActivity.class);
                } else {
                    unlockDialog.show();
                }
                break;
            case R.id.btn_my_address:
                IntentNavigator.startActivity(context, MyAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onSuccess(T result, String tag, String description) {
        super.onSuccess(result, tag, description);
        tipsAdapter.removeAllHeaderView();
        // Raw cast: the presenter must deliver a list of the adapter's item type, or binding fails
        // later.
        tipsAdapter.setNewData((List) result);
    }

    @Override
    public void onEvent(MessageEvent event) {
        // A login or a changed reminder reloads the tiles.
        if (event.getType().equals("rx_login_success") || event.getType().equals("refresh_remind")) {
            loadData();
        }
    }

    @Override
    public ReminderPresenter createPresenter() {
        return new ReminderPresenter(context);
    }

    @Override
    public void loadData() {
        // When logged out no request is sent, and the grid keeps its current contents.
        if (ValidationUtils.isLogin()) {
            presenter.loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two;
    }
}
