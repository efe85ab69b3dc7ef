/*
 * Home screen showing the user's friends in a RecyclerView, with a header for the user's avatar,
 * last location time and address. Loading goes through LocationTracePresenter, which is given the
 * refresh layout, the list and the shared adapter. Results come back to onSuccess, where the
 * index/index response updates the header and stores user, share and link data in preferences and
 * static fields. Tapping a row's child view opens FriendSetDialog, which leads either to
 * RemarkDialog for renaming or to DeleteDialog for removal; both send an OkGoUtils request for the
 * friend at selectedPosition, with a callback holding this fragment. Events refresh the header or
 * reload the data.
 */
package com.dallavex.youzhiyouwei.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.HomeAdapter;
import com.dallavex.youzhiyouwei.ui.home.AKeyAlarmActivity;
import com.dallavex.youzhiyouwei.ui.mine.HisLocationActivity;
import com.dallavex.youzhiyouwei.ui.msg.MsgActivity;
import com.dallavex.youzhiyouwei.ui.track.TrackActivity;
import com.dallavex.youzhiyouwei.wicket.FriendSetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.AppConstants;
import app.frame.common.core.navigation.IntentNavigator;
import app.core.library.common.event.MessageEvent;
import app.core.library.common.dialog.RemarkDialog;
import app.core.library.common.dialog.DeleteDialog;
import app.main.ui.data.LocationTracePresenter;
import app.callback.HomeRemoveCallback;
import app.callback.HomeRenameCallback;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class HomeFragment extends BaseFragment<LocationTracePresenter> {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * These header views, like headImage, are not bound by ButterKnife; getView assigns them when
     * it inflates the header.
     */
    public TextView tvTime, tvAddress;
    public CircleImageView headImage;
    public HomeAdapter adapter = new HomeAdapter(new ArrayList<>());
    public FriendSetDialog friendSetDialog;
    public DeleteDialog deleteDialog;
    public RemarkDialog remarkDialog;
    /**
     * Set on each row-child click and read later by the dialog listeners, so every dialog acts on
     * the row tapped last.
     */
    public int selectedPosition;
    @BindView(R.id.img_msg)
    public MyImageView img_msg;

    @Override
    public void lazyLoad() {
        mPresenter.loadData();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // getView is overridden below to inflate header_home. This call therefore builds a new
        // header and rebinds tvTime, tvAddress and headImage; it does not return the fragment's
        // root view.
        adapter.addHeaderView(getView());
        deleteDialog = new DeleteDialog(mContext);
        // Removes the selected friend by id. HomeRemoveCallback receives the fragment, whose
        // adapter and selectedPosition are exposed by the static accessors at the end.
        deleteDialog.setOnConfirmListener(() -> OkGoUtils.getInstance().deleteFriend(mContext, new HomeRemoveCallback(this), adapter.getData().get(selectedPosition).getId()));
        remarkDialog = new RemarkDialog(mContext);
        // The edited text goes both into the request and into HomeRenameCallback.
        remarkDialog.setOnConfirmListener(text -> OkGoUtils.getInstance().setMyheartUserNickname(mContext, new HomeRenameCallback(this, text), text, adapter.getData().get(selectedPosition).getId()));
        friendSetDialog = new FriendSetDialog(mContext);
        friendSetDialog.setOnOptionListener(option -> {
            // Option 1 opens the rename dialog filled with the friend's current name; any other
            // option asks to confirm removal.
            if (option == 1) {
                remarkDialog.showDialog("请编辑备注", adapter.getData().get(selectedPosition).getName());
            } else {
                deleteDialog.showDialog("确认移除该好友？");
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedPosition = position;
            friendSetDialog.showDialog(position);
        });
        // Opens TrackActivity with the tapped friend's tel and baidu_sid. The header's my-location
        // button opens it with no extras.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> IntentNavigator.startActivity(mContext, TrackActivity.class,
                adapter.getData().get(position).getTel(), adapter.getData().get(position).getBaidu_sid()));
        adapter.setUseEmpty(false);
        mPresenter.autoRefresh();
    }

    @Override
    public View getView() {
        // The list's parent is passed for layout parameters only; attachToRoot is false because
        // the adapter adds the header itself.
        View view = getLayoutInflater().inflate(R.layout.header_home, (ViewGroup) mRecyclerView.getParent(), false);
        headImage = view.findViewById(R.id.img_mine);
        tvTime = view.findViewById(R.id.tv_time);
        tvAddress = view.findViewById(R.id.tv_address);
        // Shows the last stored location until an rx_service_location_success event delivers a new
        // one.
        tvTime.setText(UserDataUtils.getUserLocTime());
        tvAddress.setText(UserDataUtils.getUserLocAddress());
        view.findViewById(R.id.btn_my_location).setOnClickListener(v ->
                IntentNavigator.startActivity(mContext, TrackActivity.class));
        return view;
    }

    @Override
    public LocationTracePresenter createPresenter() {
        // Gives the presenter the same adapter the list uses, so the presenter's data updates show
        // up in this list.
        return new LocationTracePresenter(mContext, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public <T> void onSuccess(T t, String cmd, String resp) {
        super.onSuccess(t, cmd, resp);
        // Only index/index is handled here; every other command gets only the base class handling.
        if ("index/index".equals(cmd)) {
            HomeBean data = (HomeBean) t;
            // isShowAd is stored as true only when ishowad equals "1".
            SPUtils.getInstance("first_pref").put("isShowAd", data.getIshowad().equals("1"));
            // Any alarm count above zero switches to the "on" bell icon.
            if (data.getAlarm() > 0) {
                img_msg.setImageResource(R.mipmap.ic_nav_notice_on);
            } else {
                img_msg.setImageResource(R.mipmap.ic_nav_notice_n);
            }
            GlideImgLoaderUtils.showHead(mContext, headImage, data.getUserinfo().getHeadpic());
            SPUtils.getInstance().put("level", data.getUserinfo().getLevel());
            SPUtils.getInstance().put("exptime", data.getUserinfo().getExptime());
            SPUtils.getInstance().put("headpic", data.getUserinfo().getHeadpic());
            // Saved in static fields for other screens. The add button checks URL_SHARE_LINK_DOWN,
            // so it stays blocked until an index/index response sets it.
            HttpCode.URL_SHARE_LINK_DOWN = data.getShare().getUrl();
            AppConstants.PROMO_TEXT_1 = data.getShare().getTitle();
            AppConstants.PROMO_TEXT_2 = data.getShare().getContent();
            HttpCode.URL_FAQ = data.getLink().getFaq();
            HttpCode.URL_AGREEMENT = data.getLink().getAgreement();
            HttpCode.URL_PRIVACY = data.getLink().getPrivacy();
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Rereads the header text from UserDataUtils rather than from the event.
        if (event.getType().equals("rx_service_location_success")) {
            tvTime.setText(UserDataUtils.getUserLocTime());
            tvAddress.setText(UserDataUtils.getUserLocAddress());
        }
        if (event.getType().equals("rx_login_exaption") || event.getType().equals("rx_refresh_home")) {
            mPresenter.loadData();
        }
    }

    @OnClick({R.id.btn_add, R.id.img_msg, R.id.btn_jingbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // An empty share link means no index/index response has set it yet, so the user is
                // asked to refresh.
                if (TextUtils.isEmpty(HttpCode.URL_SHARE_LINK_DOWN)) {
                    DialogUtils.showShortToast(mContext, "信息获取失败，请刷新重新尝试");
                    return;
                }
                IntentNavigator.startActivity(mContext, HisLocationActivity.class);
                break;
            case R.id.img_msg:
                IntentNavigator.startActivity(mContext, MsgActivity.class);
                break;
            case R.id.btn_jingbao:
                IntentNavigator.startActivity(mContext, AKeyAlarmActivity.class);
                break;
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one;
    }

    /**
     * Static accessors giving any holder of a HomeFragment its adapter and last selected row.
     */
    public static HomeAdapter getAdapter(HomeFragment fragment) {
        return fragment.adapter;
    }

    public static int getSelectedPosition(HomeFragment fragment) {
        return fragment.selectedPosition;
    }
}
