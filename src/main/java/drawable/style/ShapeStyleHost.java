package drawable.style;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * 形状样式宿主。
 *
 * <p>提供 {@link com.hjq.shape.builder.ShapeDrawableBuilder ShapeDrawableBuilder} 构建器的访问。</p>
 *
 */
public interface ShapeStyleHost{
    /**
     * Implementers expose their shape builder; callers style the shape through it.
     */
    ShapeDrawableBuilder getShapeDrawableBuilder();
}
