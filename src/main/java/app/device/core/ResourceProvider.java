/*
 * Lookup contract for a device's translations, language code, root and bundle paths, resource
 * files, image URLs and resource id.
 */
package app.device.core;

public interface ResourceProvider {

    /**
     * 国际化
     */
    String translate(String text);

    String getLanguageCode();

    String getRootPath();

    String getBundleDir();

    String getResourceFile(String fileName);

    /**
     * 获取图片 url
     */
    String getImageUrl(String fileName);

    /**
     * 获取设备资源 id
     */
    String getDeviceId();
}
