/*
 * Collects the data for a new location fence into fields of LocationFencePresenter and asks it to
 * create the fence. The fence name is copied from the text field as it is typed. The monitored
 * person comes from CarePeopleActivity (request code 1), and the point and address come from
 * FenceToChooseActivity (request code 2), both handled in onActivityResult. Saving requires at
 * least one of the two checkboxes, turns them into a remind type code and calls createFence.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.trace.model.LatLng;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.youzhiyouwei.R;

import reminder.LocationFencePresenter;
import app.frame.common.core.navigation.IntentNavigator;
import app.shared.framework.common.text.SimpleTextWatcher;

public class LocationAgreedActivity extends BaseActivity<LocationFencePresenter> {

    @BindView(R.id.tv_care_name)
    public TextView tvCareName;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_select_address)
    public TextView tvSelectAddress;
    @BindView(R.id.cb_type1)
    public CheckBox cbType1;
    @BindView(R.id.cb_type2)
    public CheckBox cbType2;
    /**
     * This is the last AddressBean returned by FenceToChooseActivity; it stays null until one
     * comes back.
     */
    public AddressBean selectedAddress;

    @Override
    public LocationFencePresenter createPresenter() {
        return new LocationFencePresenter(context);
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_agreed;
    }

    @Override
    public String getTitleText() {
        return "添加位置";
    }

    @Override
    public boolean isStatusBarImmersive() {
        return false;
    }


    @Override
    public void initView() {
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit copies the full text into fenceName, so the presenter holds the
                // current name without the view being read on save.
                presenter.fenceName = editable.toString();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_care_name, R.id.btn_add_select, R.id.btn_save})
    public void onViewClicked(View view) {
        // The base class handles the click first, then the cases below.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_care_name:
                // Request codes 1 and 2 must match the checks in onActivityResult.
                IntentNavigator.startForResult(context, CarePeopleActivity.class, 1);
                break;
            case R.id.btn_add_select:
                IntentNavigator.startForResult(context, FenceToChooseActivity.class, 2);
                break;
            case R.id.btn_save:
                // With neither box ticked, saving stops with a toast and the presenter is not
                // touched.
                if (!cbType1.isChecked() && !cbType2.isChecked()) {
                    DialogUtils.showShortToast(context, "请选择提醒设置！");
                    return;
                }
                // The mapping is: both boxes give "3", only cbType1 gives "1", and only cbType2
                // gives "2"; for example, ticking just the second box sends "2".
                if (cbType1.isChecked() && cbType2.isChecked()) {
                    presenter.remindType = "3";
                } else if (cbType1.isChecked()) {
                    presenter.remindType = "1";
                } else {
                    presenter.remindType = "2";
                }

                // createFence uses whatever the presenter fields hold at this point, including the
                // name, person and location set earlier.
                presenter.createFence();
                break;
            default:
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only when data is present and the result code is RESULT_VALUE; a
        // cancelled return leaves earlier selections unchanged.
        if (data != null && requestCode == 1 && resultCode == IntentNavigator.RESULT_VALUE) {
            Bundle extras = data.getExtras();
            // The "value" extra is cast to HomeBean.ListBean; its heart uid, phone number and
            // Baidu service id go into the presenter.
            HomeBean.ListBean bean = (HomeBean.ListBean) extras.getSerializable("value");
            presenter.heartUid = bean.getHeart_uid();
            presenter.monitoredPerson = bean.getTel();
            // Long.parseLong throws NumberFormatException if the Baidu sid is null or not numeric.
            presenter.serviceId = Long.parseLong(bean.getBaidu_sid());
            tvCareName.setText(bean.getName());
        }
        if (data != null && requestCode == 2 && resultCode == IntentNavigator.RESULT_VALUE) {
            Bundle extras = data.getExtras();
            // This is the bean that FenceToChooseActivity builds on its OK button.
            selectedAddress = (AddressBean) extras.getSerializable("value");
            // The point is converted into the trace library's LatLng. The address text goes into
            // address and is shown as the selection.
            presenter.location = new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude());
            presenter.address = selectedAddress.getAddress();
            tvSelectAddress.setText(presenter.address);
        }
    }
}
