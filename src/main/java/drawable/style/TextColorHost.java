package drawable.style;

import com.hjq.shape.builder.TextColorBuilder;

/**
 * 文本颜色宿主。
 *
 * <p>提供 {@link com.hjq.shape.builder.TextColorBuilder TextColorBuilder} 构建器的访问。</p>
 *
 */
public interface TextColorHost{
    /**
     * Implementers expose their text color builder; callers set text colors through it.
     */
    TextColorBuilder getTextColorBuilder();
}
