package drawable.style;

import com.hjq.shape.builder.ButtonDrawableBuilder;

/**
 * 按钮样式宿主。
 *
 * <p>提供 {@link com.hjq.shape.builder.ButtonDrawableBuilder ButtonDrawableBuilder} 构建器的访问。</p>
 *
 */
public interface ButtonStyleHost{
    /**
     * Implementers expose their button builder; callers style the button through it.
     */
    ButtonDrawableBuilder getButtonDrawableBuilder();
}
