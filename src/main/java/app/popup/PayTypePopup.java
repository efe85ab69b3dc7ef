/*
 * Lets the user pick WeChat Pay or Alipay and returns the choice as weixin or alipay through
 * OnPayTypeSelectListener. initViews wires the two option buttons, which move one shared check
 * drawable into the right slot of the chosen button and update payType. Confirm dismisses and
 * reports payType. setPayInfo must come before showDialog, which shows or hides each option and
 * its discount icon from the flags in payInfo.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.youzhiyouwei.R;

import app.core.BaseDialog;

/**
 * 支付方式选择弹窗
 */
public class PayTypePopup extends BaseDialog {
    public TextView wechatButton;    // 微信支付按钮
    public TextView alipayButton;    // 支付宝支付按钮
    public OnPayTypeSelectListener listener;
    
    public LinearLayout wechatLayout;
    public ImageView wechatDiscountIcon;
    public LinearLayout alipayLayout;
    public ImageView alipayDiscountIcon;
    
    public PayInfoBean.InfoBean payInfo;
    /**
     * Starts as weixin, so confirming without tapping either option reports weixin.
     */
    public String payType = "weixin";  // 当前选中的支付类型

    public PayTypePopup(Context context) {
        super(context);
    }

    /**
     * 设置选择回调
     */
    public void setListener(OnPayTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // With no payInfo, visibility stays as the layout set it. Each flag getter must return
        // non-null, since equals is called on it. Only the exact string 1 shows a view.
        if (payInfo != null) {
            // 控制微信支付显示
            wechatLayout.setVisibility(payInfo.getShow_wechat().equals("1") ? View.VISIBLE : View.GONE);
            // The WeChat discount icon follows show_wechat, while the Alipay icon has its own
            // show_alipay_discounts flag.
            wechatDiscountIcon.setVisibility(payInfo.getShow_wechat().equals("1") ? View.VISIBLE : View.GONE);
            // 控制支付宝支付显示
            alipayLayout.setVisibility(payInfo.getShow_alipay().equals("1") ? View.VISIBLE : View.GONE);
            alipayDiscountIcon.setVisibility(payInfo.getShow_alipay_discounts().equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_pay_type;
    }

    @Override
    public boolean isDialogCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initViews() {
        // 初始化视图
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_login_checklist_s);
        // setCompoundDrawables draws a drawable at its current bounds, so they must be set here or
        // the check mark would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        wechatLayout = findViewById(R.id.ll_wechat);
        wechatDiscountIcon = findViewById(R.id.img_wechat_youhui);
        alipayLayout = findViewById(R.id.ll_alipay);
        alipayDiscountIcon = findViewById(R.id.img_alipay_youhui);
        wechatButton = findViewById(R.id.btn_wechat);
        alipayButton = findViewById(R.id.btn_alipay);
        
        // 微信支付选择
        wechatButton.setOnClickListener(v -> {
            // 清除微信原有选中状态
            wechatButton.setCompoundDrawables(wechatButton.getCompoundDrawables()[0], null, null, null);
            // 清除支付宝选中状态
            alipayButton.setCompoundDrawables(alipayButton.getCompoundDrawables()[0], null, null, null);
            // 设置微信选中状态
            wechatButton.setCompoundDrawables(wechatButton.getCompoundDrawables()[0], null, drawable, null);
            // The three calls above keep slot 0, the left drawable, and clear the top and bottom
            // slots. Clearing both buttons before drawing on one leaves a single check mark, and
            // the same Drawable instance moves between buttons.
            payType = "weixin";
        });
        
        // 支付宝支付选择
        alipayButton.setOnClickListener(v -> {
            // 清除微信选中状态
            wechatButton.setCompoundDrawables(wechatButton.getCompoundDrawables()[0], null, null, null);
            // 清除支付宝原有选中状态
            alipayButton.setCompoundDrawables(alipayButton.getCompoundDrawables()[0], null, null, null);
            // 设置支付宝选中状态
            alipayButton.setCompoundDrawables(alipayButton.getCompoundDrawables()[0], null, drawable, null);
            payType = "alipay";
        });
        
        // 关闭按钮
        findViewById(R.id.pop_diss).setOnClickListener(v -> dismiss());
        
        // 确定按钮
        findViewById(R.id.pop_confirm).setOnClickListener(v -> {
            // Dismisses and then reports the current payType; closing via pop_diss reports
            // nothing.
            dismiss();
            if (listener != null) {
                listener.onPayTypeSelected(payType);
            }
        });
    }

    /**
     * 设置支付信息
     */
    public void setPayInfo(PayInfoBean.InfoBean payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * 支付方式选择回调接口
     */
    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(String payType);
    }
}
