/*
 * Screen for picking a cared-for person from a paged list. Tapping a row returns that row's data
 * to the caller through IntentNavigator.returnResult. A row's settings button records
 * selectedPosition and opens FriendSetDialog: option 1 opens RemarkDialog prefilled with the name,
 * and any other option opens a delete confirmation. Both then send requests for the row at
 * selectedPosition. Paging runs through loadPage, which uses the presenter's api, page counter and
 * addData.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.HomeAdapter;
import com.dallavex.youzhiyouwei.wicket.FriendSetDialog;

import app.callback.remind.CarePeopleRemoveCallback;
import app.callback.remind.CarePeopleRenameCallback;
import app.core.library.common.dialog.DeleteDialog;
import app.core.library.common.dialog.RemarkDialog;
import app.frame.common.core.navigation.IntentNavigator;
import reminder.RemindUserPresenter;

import java.util.ArrayList;

/**
 * 选择关心的人：点一行把该 HomeBean.ListBean 作为 "value" 通过 IntentNavigator.returnResult 返回；
 * 行上的设置按钮可修改备注或删除好友。
 */
public class CarePeopleActivity extends BaseActivity<RemindUserPresenter> {
    public RecyclerView mRecyclerView;
    public HomeAdapter adapter = new HomeAdapter(new ArrayList<>());
    public FriendSetDialog friendSetDialog;
    public RemarkDialog remarkDialog;
    public DeleteDialog deleteDialog;
    /**
     * 最近一次点设置的行，改备注和删除都作用于它。
     */
    public int selectedPosition;

    @Override
    public RemindUserPresenter createPresenter() {
        return new RemindUserPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_people;
    }

    @Override
    public String getTitleText() {
        return "关心的人";
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            IntentNavigator.returnResult(context, adapter.getData().get(position));
        });
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setOnConfirmListener(() -> OkGoUtils.getInstance().deleteFriend(context,
                new CarePeopleRemoveCallback(this), adapter.getData().get(selectedPosition).getId()));
        remarkDialog = new RemarkDialog(context);
        remarkDialog.setOnConfirmListener(text -> OkGoUtils.getInstance().setMyheartUserNickname(context,
                new CarePeopleRenameCallback(this, text), text, adapter.getData().get(selectedPosition).getId()));
        friendSetDialog = new FriendSetDialog(context);
        friendSetDialog.setOnOptionListener(option -> {
            // Option 1 means rename; every other value, including the 2 sent by the delete button,
            // leads to the delete confirmation.
            if (option == 1) {
                remarkDialog.showDialog("请编辑备注", adapter.getData().get(selectedPosition).getName());
            } else {
                deleteDialog.showDialog("确认移除该好友？");
            }
        });
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            selectedPosition = position;
            // FriendSetDialog does not keep the position it is given; the row is remembered in
            // selectedPosition just above.
            friendSetDialog.showDialog(position);
        });
        // 分页交给加载器：它的 page 和 addData 管替换、追加和加载更多
        presenter.adapter = adapter;
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadPage);
        // This first call loads the presenter's starting page; the load-more listener requests
        // later pages through the same method.
        loadPage();
    }

    /**
     * 按页取关心的人：第一页替换列表，之后追加。
     */
    public void loadPage() {
        // Requests the page held in presenter.page. On success, addData receives the list and the
        // last-page value from heart_list, and from these the presenter decides whether to replace
        // or append rows and whether more can load.
        presenter.api.getMyheartUser(context, new NetSimpleCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean data, String path, String msg) {
                presenter.addData(data.getHeart_list().getList(), data.getHeart_list().getLastepage());
            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // Reports the failure to the adapter's load-more module on top of the default
                // handling done by super.onError.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }, presenter.page);
    }

    /**
     * CarePeopleRemoveCallback / CarePeopleRenameCallback 用的访问方法。
     */
    public static HomeAdapter getAdapter(CarePeopleActivity activity) {
        return activity.adapter;
    }

    public static int getSelectedPosition(CarePeopleActivity activity) {
        return activity.selectedPosition;
    }
}
