/*
 * Maps widget image names to URLs, caching base URLs from LumiConfigWrapper in static fields on
 * first use.
 */
package app.util3;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * widget 图标处理
 * <p>
 * 负责处理Widget上用于图标/图片部分
 */
public class WidgetImageUtils {
    public static String widgetUrl = "";
    public static String baseImageUrl = "";
    /**
     * Holds file names that include the .png suffix, which is the form containsImageName looks up.
     */
    public static List<String> imageNames = new ArrayList<>();
    public static final String defaultSceneName = "ctrl_scene_default";

    public static boolean containsImageName(String name) {
        // A null list counts as not containing the name. For example, the name icon is looked up
        // as icon.png.
        return imageNames == null ? false : imageNames.contains(String.format("%s.png", name));
    }

    public static String getWidgetBaseUrl() {
        return LumiConfigWrapper.getBaseImageUrl() + "/widget/";
    }

    public static String buildImageUrl(String imageName) {
        if (imageName == null) {
            return null;
        }
        if (TextUtils.isEmpty(baseImageUrl)) {
            baseImageUrl = LumiConfigWrapper.getBaseImageUrl();
        }
        // The cached base and the name are joined with no separator, so the base must already end
        // with one.
        return String.format("%s%s.png", baseImageUrl, imageName);
    }

    /**
     * 获取url地址
     *
     * @param imageName 图片地址
     * @return 图片url
     */
    public static String resolveImageUrl(String imageName) {
        // A null or empty name gives null. Names starting with the https or file scheme prefix
        // come back unchanged. A name ending in png, jpg, gif or webp is appended to widgetUrl as
        // is, and any other name gets .png added, so icon becomes widgetUrl plus icon.png.
        if (!TextUtils.isEmpty(imageName)) {
            if (TextUtils.isEmpty(widgetUrl)) {
                widgetUrl = getWidgetBaseUrl();
            }
            if (!TextUtils.isEmpty(widgetUrl)) {
                if (imageName.startsWith("https://") || imageName.startsWith("file://")) {
                    return imageName;
                }
                if (imageName.endsWith(".png") || imageName.endsWith(".jpg") || imageName.endsWith(".gif") || imageName.endsWith(".webp")) {
                    return widgetUrl + imageName;
                } else {
                    return widgetUrl + imageName + ".png";
                }
            } else if (imageName.startsWith("https://") || imageName.startsWith("file://")) {
                return imageName;
            } else if (containsImageName(imageName)) {
                return buildImageUrl(imageName);
            }
        }

        return null;
    }
}
