/*
 * Shows the unlock price options and takes the user through payment. The presenter's loaded data
 * fills a three-column price grid and, when present, gives pay info to the pay-type popup. Tapping
 * an item makes it the only selected one and updates both price labels. Buy opens the popup, whose
 * choice sends a pay request for the selected item's id. After a pay record is stored, a later
 * resume shows a blocking progress dialog and queries the order status three seconds later. Static
 * accessors read and write the fields from other classes.
 */
package com.dallavex.youzhiyouwei.ui.buy;

import android.content.Context;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.PayBean;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.youzhiyouwei.R;
import com.dallavex.youzhiyouwei.adapter.BuyPriceAdapter;

import app.core.library.common.event.MessageEvent;
import app.modules.common.base.pay.PayManager;
import app.callback.pay.UnlockDialogCallback;
import app.callback.pay.UnlockPayCallback;
import app.popup.PayTypePopup;
import app.main.ui.pay.PayInfoPresenter;

import java.util.ArrayList;

public class UnlockFunctionActivity extends BaseActivity<PayInfoPresenter> {
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_old_price)
    public TextView tv_old_price;

    public PayTypePopup payTypePopup;
    /**
     * Starts with an empty list so the grid has an adapter before data arrives; onDataSuccess
     * replaces its data.
     */
    public BuyPriceAdapter priceAdapter = new BuyPriceAdapter(new ArrayList<>());
    public PayManager payManager;
    public PayBean.FspayBean fsPayBean;
    public String payOrderNo;
    public PayBean.MinpayWeixinBean minpayWeixinBean;
    /**
     * Starts false, so the first onResume never queries; onEvent clears it on a pay-result event
     * so that the next resume skips one query.
     */
    public boolean needRefresh;

    @Override
    public boolean isBackDisabled() {
        return true;
    }

    @Override
    public boolean isLoadEveryTime() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_function;
    }

    @Override
    public String getTitleText() {
        return "解锁功能";
    }

    @Override
    public PayInfoPresenter createPresenter() {
        return new PayInfoPresenter(context);
    }

    @Override
    public <T> void onDataSuccess(T t, String path, String msg) {
        super.onDataSuccess(t, path, msg);
        PayInfoBean bean = (PayInfoBean) t;
        priceAdapter.setNewData(bean.getList());
        // The labels are filled only when the first item is marked selected ("1"); otherwise they
        // keep their layout text until the user taps an item.
        if(null != bean.getList() && bean.getList().size() >0 && bean.getList().get(0).getSelect().equals("1")){
            // For example, a price of 19.9 with a cost price of 39 shows as "19.9元" and "原价:39".
            tv_price.setText(bean.getList().get(0).getPrice()+"元");
            tv_old_price.setText("原价:"+bean.getList().get(0).getCost_price());
        }
        if (bean.getInfo() != null) {
            // This relies on initView having created the popup, which holds because loadData is
            // called at the end of initView.
            payTypePopup.setPayInfo(bean.getInfo());
        }
    }

    @Override
    public void initView() {
        // setFlags replaces the paint's existing flags with only strike-through, to mark the
        // original price.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        rvPrice.setLayoutManager(new GridLayoutManager(context, 3));
        rvPrice.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Keeps a single choice: every item is reset to "0", the tapped one is set to "1",
            // then the whole grid is redrawn.
            for (int i=0;i<priceAdapter.getData().size();i++){
                priceAdapter.getData().get(i).setSelect("0");
            }

            priceAdapter.getData().get(position).setSelect("1");
            tv_price.setText(priceAdapter.getData().get(position).getPrice()+"元");
            tv_old_price.setText("原价:"+priceAdapter.getData().get(position).getCost_price());
            priceAdapter.notifyDataSetChanged();
        });


        payManager = new PayManager(context);
        payTypePopup = new PayTypePopup(context);
        payTypePopup.setListener(payType -> {
            // Stays empty if no item is marked "1", and the request is still sent with that empty
            // id.
            String type_id = "";
            for (int i=0;i<priceAdapter.getData().size();i++){
                if(priceAdapter.getData().get(i).getSelect().equals("1")){
                    type_id = priceAdapter.getData().get(i).getId();
                    break;
                }
            }
            //根据支付的种类决定网络请求会回调哪种支付方式
            OkGoUtils.getInstance().getPaySkInfo(context, new UnlockPayCallback(this,payType), payType,type_id);
        });

        //初始化加载框
        progressDialog = new ProgressDialog(context);
        // The dialog can't be dismissed by an outside touch, and the key listener consumes every
        // key, including back.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(loadingMessage);
        progressDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            return true;
        });

        // Loading starts only after the popup and the dialog exist, because onDataSuccess and
        // onResume use them.
        presenter.loadData();

    }


    /**
     * Message shown in the progress dialog while the pay status is being queried.
     */
    public String loadingMessage = "正在查询中...";
    public ProgressDialog progressDialog;


    @OnClick( R.id.btn_buy)
    public void onViewClicked() {
        payTypePopup.showDialog();
    }

    @Override
    public void onEvent(MessageEvent msg) {
        super.onEvent(msg);
        // A pay-result event means the outcome is already known, so the next onResume skips its
        // status query.
        if (msg.getCode().equals(PayManager.EVENT_PAY_RESULT)) needRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any one of the three pay records makes a query eligible, but the delayed query takes its
        // order number from fsPayBean.
        if ((fsPayBean != null || minpayWeixinBean != null || !TextUtils.isEmpty(payOrderNo))
                && needRefresh) {
            progressDialog.show();
            // 延迟3秒查询支付状态
            new Handler().postDelayed(() -> OkGoUtils.getInstance().getFsPayStatus(this, new UnlockDialogCallback(this), fsPayBean.getOrderNo()), 3000);
        }
        // Reset after every resume, so each later return queries again unless a pay-result event
        // clears it in between.
        needRefresh = true;
    }

    /**
     * These static accessors give other classes access to this activity's dialog, pay manager and
     * pay records.
     */
    public static ProgressDialog getProgressDialog(UnlockFunctionActivity activity) {
        return activity.progressDialog;
    }

    public static PayManager getPayManager(UnlockFunctionActivity activity) {
        return activity.payManager;
    }

    public static PayBean.FspayBean getFsPayBean(UnlockFunctionActivity activity) {
        return activity.fsPayBean;
    }

    public static void setFsPayBean(UnlockFunctionActivity activity, PayBean.FspayBean fsPayBean) {
        activity.fsPayBean = fsPayBean;
    }

    public static PayBean.MinpayWeixinBean getMinpayWeixinBean(UnlockFunctionActivity activity) {
        return activity.minpayWeixinBean;
    }

    public static void setMinpayWeixinBean(UnlockFunctionActivity activity, PayBean.MinpayWeixinBean minpayWeixinBean) {
        activity.minpayWeixinBean = minpayWeixinBean;
    }

    public static String getPayOrderNo(UnlockFunctionActivity activity) {
        return activity.payOrderNo;
    }

    public static void setPayOrderNo(UnlockFunctionActivity activity, String payOrderNo) {
        activity.payOrderNo = payOrderNo;
    }

    /**
     * All four context getters return the same activity context.
     */
    public static Context getHostContext(UnlockFunctionActivity activity) {
        return activity.context;
    }

    public static Context getDialogContext(UnlockFunctionActivity activity) {
        return activity.context;
    }

    public static Context getOrderContext(UnlockFunctionActivity activity) {
        return activity.context;
    }

    public static Context getPayContext(UnlockFunctionActivity activity) {
        return activity.context;
    }
}
