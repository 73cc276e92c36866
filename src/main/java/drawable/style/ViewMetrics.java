/*
 * Read-only int dimensions: minimum size, corner radius, stroke, padding, elevation.
 */
package drawable.style;

/**
 * 只读的尺寸指标接口。
 */
public interface ViewMetrics{

    int getMinWidth();

    int getMinHeight();

    int getCornerRadius();

    int getStrokeWidth();

    int getPadding();

    int getElevation();
}
