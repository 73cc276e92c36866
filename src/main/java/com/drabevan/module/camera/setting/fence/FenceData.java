package com.drabevan.module.camera.setting.fence;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One fence polygon as the camera stores it (under resource 4.29.701, inside a FenceListData): its
 * id, the number of its points and the points, each a fraction of the picture's width and height
 * written as text ("0.50000000").
 */
@Keep
public class FenceData {

    private String id;
    private String points_num;
    private List<PointsBean> points;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoints_num() {
        return points_num;
    }

    public void setPoints_num(String points_num) {
        this.points_num = points_num;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    @Keep
    public static class PointsBean {
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
