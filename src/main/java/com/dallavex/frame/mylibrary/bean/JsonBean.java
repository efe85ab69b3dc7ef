/*
 * A three-level region tree: each province holds a cityList of CityBean, and CityBean reuses its
 * own type for place, so districts carry the same id and name fields as cities.
 */
package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * 省市区数据：省 -> cityList（市）-> place（区）
 */
public class JsonBean {
    public int id;
    public String name;
    public List<CityBean> cityList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Returns the name as the label that a picker shows for this entry; CityBean offers the same
     * method.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        public int id;
        public String name;
        public List<CityBean> place;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getPlace() {
            return place;
        }

        public String getPickerViewText() {
            return name;
        }
    }
}
