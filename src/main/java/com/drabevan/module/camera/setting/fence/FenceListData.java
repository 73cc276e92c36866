package com.drabevan.module.camera.setting.fence;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The camera's virtual fence, the JSON value of resource 4.29.701: how many polygons it holds,
 * whether they show, and the polygons.
 */
@Keep
public class FenceListData {

    private String polygon_num;
    private String polygon_visible;
    private List<FenceData> polygons;

    public String getPolygon_num() {
        return polygon_num;
    }

    public void setPolygon_num(String polygon_num) {
        this.polygon_num = polygon_num;
    }

    public String getPolygon_visible() {
        return polygon_visible;
    }

    public void setPolygon_visible(String polygon_visible) {
        this.polygon_visible = polygon_visible;
    }

    public List<FenceData> getPolygons() {
        return polygons;
    }

    public void setPolygons(List<FenceData> polygons) {
        this.polygons = polygons;
    }
}
