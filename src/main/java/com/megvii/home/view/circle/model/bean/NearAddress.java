/*
 * Holds a nearby place's name and detailed address. It also has latitude and longitude strings,
 * which the constructor leaves null for callers to set.
 */
package com.megvii.home.view.circle.model.bean;

import java.io.Serializable;

public class NearAddress implements Serializable {

    public String addressName ;
    public String detailAddress ;


    public NearAddress(String addressName, String detailAddress) {
        this.addressName = addressName;
        this.detailAddress = detailAddress;
    }
    public String location_lat;
    public String location_lng;
}
