// Stand-in for MPAndroidChart 3.1.0 (JitPack only): zooms a chart around a value.
package com.github.mikephil.charting.jobs;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

@SuppressWarnings("unchecked")
public class ZoomJob extends ViewPortJob {
    private static ObjectPool<ZoomJob> pool = ObjectPool.create(1, new ZoomJob(null, 0, 0, 0, 0, null, null, null));
    protected float scaleX;
    protected float scaleY;
    protected YAxis.AxisDependency axisDependency;
    protected Matrix mRunMatrixBuffer = new Matrix();

    public static void recycleInstance(ZoomJob instance) {
        pool.recycle(instance);
    }

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                   Transformer trans, YAxis.AxisDependency axis, View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.axisDependency = axis;
    }

    @Override
    public void run() {
        Matrix save = mRunMatrixBuffer;
        save.set(mViewPortHandler.zoom(scaleX, scaleY));
        mViewPortHandler.refresh(save, view, false);
        // The library casts the view to BarLineChartBase without a check; here a view of another
        // type gets only the zoom, with no re-centring on the value and no exception.
        if (view instanceof BarLineChartBase) {
            BarLineChartBase chart = (BarLineChartBase) view;
            float yValsInView = chart.getAxis(axisDependency).mAxisRange / mViewPortHandler.getScaleY();
            float xValsInView = chart.getXAxis().mAxisRange / mViewPortHandler.getScaleX();
            pts[0] = xValue - xValsInView / 2f;
            pts[1] = yValue + yValsInView / 2f;
            mTrans.pointValuesToPixel(pts);
            save.set(mViewPortHandler.translate(pts));
            mViewPortHandler.refresh(save, view, false);
            chart.calculateOffsets();
            chart.postInvalidate();
        }
        recycleInstance(this);
    }
}
