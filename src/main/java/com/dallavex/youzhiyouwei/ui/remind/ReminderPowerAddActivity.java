/*
 * Screen for adding a battery-level reminder. The user picks a cared-for person through an
 * activity launched for a result, picks a level from a fixed list of five percentages, and then
 * saves. onActivityResult stores the returned person's heart uid in careUid and shows their name.
 * The picker listener writes the chosen level into tv_select_address. The save click passes
 * careUid and that label text to the presenter's addPowerAlarm. pickerUtils is null until initView
 * runs, so the add-select click relies on initView having run first.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.utils.PickerUtils;
import com.dallavex.youzhiyouwei.R;

import app.frame.common.core.navigation.IntentNavigator;
import reminder.PowerAlarmAddLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：电量提醒增加
 */
public class ReminderPowerAddActivity extends BaseActivity<PowerAlarmAddLoader> {
    @BindView(R.id.tv_care_name)
    public TextView tvCareName;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_select_address)
    public TextView tv_select_address;
    public PickerUtils pickerUtils;
    /**
     * Stays null until a person comes back from CarePeopleActivity, so a save before picking one
     * passes null to addPowerAlarm.
     */
    public String careUid;

    @Override
    public String getTitleText() {
        return "增加电量提醒";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onViewClicked, so results from any other request
        // are ignored.
        if (null != data && requestCode == 1 && resultCode == IntentNavigator.RESULT_VALUE) {
            Bundle extras = data.getExtras();
            HomeBean.ListBean person = (HomeBean.ListBean) extras.getSerializable("value");
            careUid = person.getHeart_uid();
            tvCareName.setText(person.getName());
        }
    }
    @OnClick({R.id.tv_care_name, R.id.btn_save,R.id.btn_add_select})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_care_name:
                IntentNavigator.startActivityForResult(context, CarePeopleActivity.class, 1);
                break;
            case R.id.btn_add_select:
                pickerUtils.showPickerView();
                break;
            case R.id.btn_save:
                // Sends the label text, such as "30%", rather than a number; before any pick it is
                // whatever text the layout gave the view.
                presenter.addPowerAlarm(careUid,tv_select_address.getText().toString());
                break;
        }
    }

    @Override
    public void initView() {
        pickerUtils=new PickerUtils(context);
        List<String> levels=new ArrayList<>();
        levels.add("10%");
        levels.add("20%");
        levels.add("30%");
        levels.add("40%");
        levels.add("50%");
        pickerUtils.initPickerView("电量选择",levels);
        // Writes the picked entry's text into the label, which the save click later reads back.
        pickerUtils.setOnSelectListener((options1, msg) -> {
            tv_select_address.setText(msg);
        });

    }

    @Override
    public PowerAlarmAddLoader createPresenter() {
        return new PowerAlarmAddLoader(context);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
    @Override
    public boolean hideTitleBar() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder_power_add;
    }
}
