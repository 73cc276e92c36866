package app.util3;

/**
 * String 占位符处理
 * <p>
 * 例如: #{comp.field[0].item.name\:Hello}
 */
public class PlaceholderUtils {

    /**
     * 提取占位符内容
     *
     * @param value 匹配的字符串，必须是#{key\:value}格式，否则拿不到后边的值
     * @return 返回占位符默认的值. 如 #{comp.filed[0].item.name\:Hello} 则返回Hello
     */
    public static String extractPlaceholderText(String value) {
        if (value == null) return "";
        // Each #{key\:value} is replaced by its value and text outside placeholders is kept, so
        // "a#{x\:Hi}b" becomes "aHib".
        return value.replaceAll("(#\\{.*?\\\\:)(.*?)(\\})", "$2");
    }

    /**
     * 从占位符中抽取默认值
     *
     * @param value 需要提取的string,必须包含占位符
     * @return 如 #{comp.filed[0].item.name\:Hello} 则返回Hello，value 为 null 时返回空字符串
     */
    public static String extractPlaceholderValue(String value) {
        return extractPlaceholderText(value);
    }

}
