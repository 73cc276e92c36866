package com.drabevan.module.camera.setting.fence;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Puts a fence polygon, stored as fractions of the picture (FenceData), on the fence editor's
 * DraggableLineView in pixels once the view has its size, and gives the polygon a camera without
 * a fence starts from.
 */
public class ViewManager {

    private static final int DEFAULT_POINTS = 6;
    private static final double DEFAULT_RADIUS = 0.4;

    private final DraggableLineView lineView;
    private final ScaleController scaleController;

    public ViewManager(Context context, DraggableLineView lineView, ScaleController scaleController) {
        this.lineView = lineView;
        this.scaleController = scaleController;
        scaleController.setDraggableLineView(lineView);
    }

    /** A hexagon around the picture's centre, its first corner straight above it. */
    public FenceData getDefaultData() {
        List<FenceData.PointsBean> points = new ArrayList<>();
        for (int i = 0; i < DEFAULT_POINTS; i++) {
            double angle = Math.toRadians(-90 + i * 360.0 / DEFAULT_POINTS);
            FenceData.PointsBean point = new FenceData.PointsBean();
            point.setX(String.format(Locale.US, "%.8f", 0.5 + DEFAULT_RADIUS * Math.cos(angle)));
            point.setY(String.format(Locale.US, "%.8f", 0.5 + DEFAULT_RADIUS * Math.sin(angle)));
            points.add(point);
        }
        FenceData data = new FenceData();
        data.setId("0");
        data.setPoints_num(String.valueOf(points.size()));
        data.setPoints(points);
        return data;
    }

    /** Shows the polygon on the editor as it is now, unmoved. */
    public void notifyPointsData(FenceData data) {
        if (data == null || data.getPoints() == null) return;
        if (lineView.getWidth() == 0 || lineView.getHeight() == 0) {
            lineView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    lineView.removeOnLayoutChangeListener(this);
                    notifyPointsData(data);
                }
            });
            return;
        }
        ArrayList<PointF> points = lineView.getPoints();
        points.clear();
        for (FenceData.PointsBean point : data.getPoints()) {
            points.add(new PointF(Float.parseFloat(point.getX()) * lineView.getWidth(),
                    Float.parseFloat(point.getY()) * lineView.getHeight()));
        }
        lineView.setMoved(false);
        lineView.reapplyConstraints();
    }

    /** Back to the whole picture and the starting polygon. */
    public void resetFenceData(Context context) {
        scaleController.resetScale();
        notifyPointsData(getDefaultData());
    }
}
