package drawable.style;

import builder.ShapeDrawableBuilder;

/**
 * 形状样式宿主。
 *
 * <p>提供 {@link builder.ShapeDrawableBuilder ShapeDrawableBuilder} 构建器的访问。</p>
 *
 */
public interface ShapeStyleHost{
    /**
     * Implementers expose their shape builder; callers style the shape through it.
     */
    ShapeDrawableBuilder getShapeDrawableBuilder();
}
