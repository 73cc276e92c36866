package app.util2;

import android.text.TextUtils;

import java.util.List;

/**
 * @desc: 对象工具类
 **/
public class ObjectUtils {

    /**
     * 通过Json字符串的方式将一个类类型转换为另一个类类型
     * 建议目标对象不要太复杂，以免转换异常
     * @param data
     * @param destClass
     * @param <T>
     * @return
     */
    public static  <T> T fromObject(Object data, Class<T> destClass) {
        // The copy goes through JSON, so only fields the JSON library serializes reach the result.
        String jsonString = JsonUtils.toJson(data);
        return JsonUtils.fromJson(jsonString, destClass);
    }

    /**
     * 通过Json字符串的方式将一个类类型的List转换为另一个类类型的List
     * 建议目标对象不要太复杂，以免转换异常
     * @param data
     * @param destClass
     * @param <T>
     * @return
     */
    public static <T> List<T> convertList(List<T> data, Class<T> destClass) {
        // Source and result share element type T, so this yields a list rebuilt from its JSON
        // form.
        String jsonString = JsonUtils.toJson(data);
        return JsonUtils.fromJsonArray(jsonString, destClass);
    }

    /**
     * 同Objects类的nonNull方法
     */
    public static boolean isNotNull(Object what) {
        return what != null;
    }

    public static boolean isNull(Object what) {
        return what == null;
    }

    public static String nullToEmpty(String str){
        // Both null and "" map to "".
        return TextUtils.isEmpty(str)?"":str;
    }
}
