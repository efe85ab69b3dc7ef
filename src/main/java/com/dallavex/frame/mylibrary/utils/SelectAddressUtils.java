/*
 * Loads a province/city/district list from a JSON string and lets the user pick one entry, writing
 * the result into a TextView. startAnalysisData posts MSG_LOAD_DATA to mHandler, which starts a
 * worker thread running initJsonData. initJsonData parses with parseData, fills the three options
 * lists, derives starting indexes from mAddressAttr and posts MSG_LOAD_SUCCESS back. On success
 * isLoaded is set and, if setShow(true) was called, showPickerView runs. Its callback stores the
 * chosen indexes, passes the three ids to listener and calls setmAddressAttr, which rewrites the
 * TextView and mAddressAttr.
 */
package com.dallavex.frame.mylibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallavex.frame.mylibrary.bean.JsonBean;
import com.dallavex.frame.mylibrary.bean.JsonBean.CityBean;

import f.c.a.d.a_2;
import f.c.a.h.b_2;

import java.util.ArrayList;

import org.json.JSONArray;

public class SelectAddressUtils {
    public static final int MSG_LOAD_DATA = 0x0001;
    public static final int MSG_LOAD_SUCCESS = 0x0002;
    public static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set only on mHandler's thread and never reset in this class, so each instance parses JSON at
     * most once.
     */
    public Thread thread;
    public Context mContext;

    /**
     * Index-aligned: options2Items.get(i) holds the cities of province i and
     * options3Items.get(i).get(c) the districts of city c, so every index triple from the picker
     * must be valid in all three.
     */
    public ArrayList<JsonBean> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<CityBean>>> options3Items = new ArrayList<>();
    /**
     * Starting picker positions, derived from mAddressAttr while parsing and overwritten by the
     * user's last choice; 0 when nothing matched.
     */
    public int options1Index = 0;
    public int options2Index = 0;
    public int options3Index = 0;

    public boolean isLoaded = false;
    public boolean isShow = false;

    public TextView mAddressView;
    /**
     * Last chosen address split on '-': two parts when the city was left out by setmAddressAttr,
     * otherwise three.
     */
    public String[] mAddressAttr;
    public OnOptionsSelectIdListener listener;

    public String title = "城市选择";
    /**
     * 1 fills and shows the province only, 2 adds the city, and any other value uses all three
     * levels.
     */
    public int type = 3;

    /**
     * The no-arg Handler binds to the looper of the thread creating this object, so thread and
     * isLoaded are only touched there.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only startAnalysisData sets obj; for SUCCESS and FAILED it is null and unused.
            String jsonData = (String) msg.obj;
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData(jsonData);
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    // Lets a caller ask for the picker before data is ready; it opens here once
                    // parsing has posted success.
                    if (isShow) {
                        showPickerView();
                    }
                    break;

                case MSG_LOAD_FAILED:
                    isLoaded = false;
                    break;
            }
        }
    };

    /**
     * 获取是否加载成功
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * 解析数据并设置给界面
     */
    private void initJsonData(String jsonData) {//解析数据
        // Runs on the worker thread; on bad input parseData returns an empty or partial list, and
        // MSG_LOAD_SUCCESS is still posted at the end.
        options1Items = parseData(jsonData);

        // Cleared at the first city of the matching province, so the two-part branch sets
        // options2Index once per parse.
        int firstCity = 1;
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            String province = options1Items.get(i).getName();//添加省份名称
            // The province is matched by name for two- and three-part addresses; if names repeat,
            // the last match wins.
            if (mAddressAttr != null && mAddressAttr.length >= 2) {//当设置了初始地址的时候，更改索引，并执行选择
                if (options1Items.get(i).getName().equals(mAddressAttr[0])) {
                    options1Index = i;
                }
            }


            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityBean cityBean = new CityBean();
                String city = options1Items.get(i).getCityList().get(c).getName();//添加城市名称
                int id = options1Items.get(i).getCityList().get(c).getId();
                cityBean.setName(city);
                cityBean.setId(id);
                CityList.add(cityBean);//添加城市名称与id
                if (mAddressAttr != null) {
                    // Two parts means the city level was left out (province-district), so the city
                    // column is index 1 if the second part contains the county character, else 0.
                    if (mAddressAttr.length == 2) {
                        if (province.equals(mAddressAttr[0])) {
                            if (firstCity != 0) {//判断这个 firstcity 就是想要拿到第一个匹配上的城市的而已
                                if (mAddressAttr[1].contains("县")) {
                                    options2Index = 1;
                                } else {
                                    options2Index = 0;
                                }
                                firstCity = 0;
                            }
                        }
                    } else if (mAddressAttr.length == 3) {
                        // Example: for {P, C, D} where C is the third city of P, options2Index
                        // becomes 2.
                        if (province.equals(mAddressAttr[0]) && city.equals(mAddressAttr[1])) {
                            options2Index = c;
                        }
                    }
                }
                //该城市的所有地区列表
                ArrayList<CityBean> AreaList = new ArrayList<>();//该省份的所有地区列表（第三级） 目前只到区级
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getCityList().get(c).getPlace() == null
                        || options1Items.get(i).getCityList().get(c).getPlace().size() == 0) {
                    // One empty CityBean ensures every city has a district at index 0, which the
                    // picker callback reads.
                    AreaList.add(new CityBean());
                } else {//添加该city的地区
                    for (int d = 0; d < options1Items.get(i).getCityList().get(c).getPlace().size(); d++) {//该城市对应地区所有数据
                        CityBean area = new CityBean();
                        area.setName(options1Items.get(i).getCityList().get(c).getPlace().get(d).getName());
                        area.setId(options1Items.get(i).getCityList().get(c).getPlace().get(d).getId());
                        AreaList.add(area);
                        if (mAddressAttr != null) {
                            if (mAddressAttr.length == 3) {
                                // Continuing the example, if D is the fourth district of C,
                                // options3Index is 3 and the picker opens at (index of P, 2, 3).
                                if (province.equals(mAddressAttr[0]) && city.equals(mAddressAttr[1]) && area.getName().equals(mAddressAttr[2])) {
                                    options3Index = d;
                                }
                            } else if (mAddressAttr.length == 2) {
                                // Here the second part is a district name, searched in every city
                                // of the province; the last match wins.
                                if (province.equals(mAddressAttr[0]) && area.getName().equals(mAddressAttr[1])) {
                                    options3Index = d;
                                }
                            }
                        }
                    }
                }
                Province_AreaList.add(AreaList);
            }
            // Appended, while options1Items was replaced; the single-thread guard keeps this to
            // one run per instance.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * 选择地址
     */
    public void showPickerView() {// 弹出选择器

        // The callback gets the three selected positions and reads names and ids from the same
        // lists by index.
        b_2 pvOptions = new a_2(mContext, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            options1Index = options1;
            options2Index = options2;
            options3Index = options3;
            String province = options1Items.get(options1).getPickerViewText();
            String city = options2Items.get(options1).get(options2).getPickerViewText();
            String district = options3Items.get(options1).get(options2).get(options3).getPickerViewText();
            // listener may be null, since the two-argument constructor leaves it unset; the
            // TextView is updated either way.
            if (listener != null) {
                listener.onSelectId(options1Items.get(options1).getId(),
                        options2Items.get(options1).get(options2).getId(),
                        options3Items.get(options1).get(options2).get(options3).getId());
            }
            setmAddressAttr(province, city, district);
        }).c(title)
                .e(Color.BLACK)
                .k(Color.BLACK)
                .d(20)
                .a(options1Index, options2Index, options3Index)
                .a();

        // type decides how many lists reach pvOptions: one for 1, two for 2, all three for any
        // other value.
        if (type == 1) {
            pvOptions.a(options1Items);
        } else if (type == 2) {
            pvOptions.a(options1Items, options2Items);
        } else {
            pvOptions.b(options1Items, options2Items, options3Items);
        }
        pvOptions.l();
    }

    /**
     * 解析城市
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Each element is turned back into a JSON string and mapped onto JsonBean by Gson; a
        // non-object element makes optJSONObject return null and throws, keeping the entries read
        // so far.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // The failure goes to the handler, but the possibly empty list is still returned.
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    public void startAnalysisData(String obj) {
        // Pending messages, including a queued success, are cleared only when the handler is on
        // the main looper; then the new load is queued.
        if (mHandler != null && mHandler.getLooper() == Looper.getMainLooper()) {
            mHandler.removeCallbacksAndMessages(null);
        }
        Message msg = new Message();
        msg.what = MSG_LOAD_DATA;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setmAddressAttr(String province, String city, String district) {
        // The county placeholder and the four listed municipality names drop the city: province P,
        // district D gives "P-D"; any other city C gives "P-C-D".
        if (city.equals("县") || city.equals("北京市") || city.equals("天津市") || city.equals("重庆市") || city.equals("上海市")) {
            mAddressView.setText(province + "-" + district);
        } else {
            mAddressView.setText(province + "-" + city + "-" + district);
        }
        // Taken from the full text before the type checks shorten it, so it always holds two or
        // three parts.
        mAddressAttr = mAddressView.getText().toString().split("-");
        if (type == 1) {
            mAddressView.setText(province);
        }

        if (type == 2) {
            if (city.equals("县") || city.equals("北京市") || city.equals("天津市") || city.equals("重庆市") || city.equals("上海市")) {
                mAddressView.setText(province);
            } else {
                mAddressView.setText(province + "-" + city);
            }
        }
    }

    /**
     * Joins the parts without separators and, unlike the three-argument form, leaves mAddressAttr
     * alone.
     */
    public void setmAddressAttr(String province, String city, String district, String address) {
        if (city.equals("县") || city.equals("北京市") || city.equals("天津市") || city.equals("重庆市") || city.equals("上海市")) {
            mAddressView.setText(province + district + address);
        } else {
            mAddressView.setText(province + city + district + address);
        }
    }

    /**
     * showPickerView needs mContext and setmAddressAttr needs mAddressView; neither is checked for
     * null.
     */
    public SelectAddressUtils(Context context, TextView view) {
        this.mContext = context;
        this.mAddressView = view;
    }

    public SelectAddressUtils(Context context, TextView view, OnOptionsSelectIdListener listener) {
        this.mContext = context;
        this.mAddressView = view;
        this.listener = listener;
    }

    /**
     * Receives the ids, not the positions, of the chosen province, city and district.
     */
    public interface OnOptionsSelectIdListener {
        void onSelectId(int options1, int options2, int options3);
    }
}
