/*
 * Keeps its cars in a single list, created with the group and never replaced, so callers fill it
 * in place through the getter.
 */
package com.drabevan.module.carmanager.bean;

import com.drabevan.module.camera.melnovik.album.entity.CarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 同名的一组车辆（列表里的一格）
 */
public class CarInfoGroup {
    private final List<CarInfo> carInfoList = new ArrayList<>();

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }
}
