/*
 * Carries a picked map point (latitude, longitude and address text) between screens as a
 * Serializable. HomeBean.ListBean extends it, so each cared-for person keeps a position in these
 * same fields.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * 地图上选中的地址（页面间传递）
 */
public class AddressBean implements Serializable {
    public double latitude;
    public double longitude;
    public String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
