/*
 * Holds a geocoding reply: a status code and a list of results, each giving one location string.
 */
package cn.melrirex.model.setUpShop;

import java.util.List;

/**
 * 高德地理编码结果
 */
public class ShopAddressModel {

    /**
     * infocode : 10000 为请求成功
     */
    private String infocode;
    /**
     * Null until set; getGeocodes returns this list itself, not a copy.
     */
    private List<GeocodesBean> geocodes;

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public List<GeocodesBean> getGeocodes() {
        return geocodes;
    }

    public void setGeocodes(List<GeocodesBean> geocodes) {
        this.geocodes = geocodes;
    }

    /**
     * To get numbers, split location at the comma and parse both halves, so "116.48,39.99" gives
     * longitude 116.48 and latitude 39.99.
     */
    public static class GeocodesBean {
        /**
         * location : 经度,纬度
         */
        private String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
