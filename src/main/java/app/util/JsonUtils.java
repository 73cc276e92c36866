/*
 * Checks whether a string looks like a JSON array or object by its first and last characters, and
 * converts objects to and from JSON with fastjson.
 */
package app.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtils {
   public static boolean isJsonArray(String str) {
      if (str == null) {
         return false;
      } else if (str.startsWith("[") && str.endsWith("]")) {
         return true;
      } else {
         return false;
      }
   }

   public static boolean isJsonObject(String str) {
      if (str == null) {
         return false;
      } else if (str.startsWith("{") && str.endsWith("}")) {
         return true;
      } else {
         return false;
      }
   }

   public static String toJson(Object obj) {
      return JSON.toJSONString(obj);
   }

   public static <T> T fromJson(String s, Class<T> clazz) {
      return JSON.parseObject(s, clazz);
   }

   public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
      return JSON.parseArray(json, clazz);
   }
}
