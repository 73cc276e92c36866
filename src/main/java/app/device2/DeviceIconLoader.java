/*
 * Builds per-model device icon URLs from the current country prefix and loads them into an
 * ImageView with Glide, falling back to a caller-supplied default icon or a built-in placeholder.
 * loadDeviceIcon calls buildIconUrl, which in turn calls getIconBaseUrl.
 */
package app.device2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import imageoptions.GlideRequestOptions;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.drabevan.camera.config.CameraCrossConfig;
import com.drabevan.external.utils.NewProtocolDeviceIconUtils;
import com.drabevan.module.facemanager.R;

public class DeviceIconLoader {
    public static final int VALUE_0 = 0;

    public static final int VALUE_1 = 1;

    public static final int VALUE_2 = 2;

    public static final int VALUE_3 = 3;

    public static final int VALUE_4 = 4;

    /**
     * 构造设备图标URL
     *
     * @param deviceModel 设备模型
     * @param iconType    图标类型标识，用于设备同model下的不同图标
     */
    public static String buildIconUrl(String deviceModel, String iconType) {
        // A missing model yields null, which loadDeviceIcon treats as having no URL.
        if (TextUtils.isEmpty(deviceModel)) return null;
        String baseUrl = getIconBaseUrl();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(baseUrl);
        // A slash is added whenever the base lacks one, so an empty base gives a result starting
        // with "/default/device/". With model lumi.x and iconType 2, the tail is
        // default/device/lumi.x_2/device_icon.png.
        if (!baseUrl.endsWith("/")) stringBuilder.append("/");
        stringBuilder.append("default/device/");
        if (!TextUtils.isEmpty(iconType)) {
            deviceModel = deviceModel + "_" + iconType;
        }
        stringBuilder.append(deviceModel);
        stringBuilder.append("/device_icon.png");
        return stringBuilder.toString();
    }

    /**
     * 获取图标的Prefix  暂以地区为区分
     */
    public static String getIconBaseUrl() {
        String prefix = CameraCrossConfig.INSTANCE.getCurrentCountryPrefix();
        if (TextUtils.isEmpty(prefix)) return "";
        if (!TextUtils.isEmpty(prefix) && prefix.startsWith("http://")) {
            prefix = prefix.replace("http://", "https://");
        }
        return prefix;
    }

    /**
     * 显示设备图标
     *
     * @param context            application context
     * @param targetView         显示图标的目标控件
     * @param deviceModel        设备的model
     * @param iconType           图标类型标识，用于设备同model下的不同图标
     * @param defaultIconResId   用于获取默认图标
     */
    public static void loadDeviceIcon(Context context, ImageView targetView,
                                      String deviceModel, String iconType, Integer defaultIconResId) {
        if (context == null) return;
        if (targetView == null) return;
        String iconUrl = buildIconUrl(deviceModel, iconType);
        Drawable defaultDrawable = null;
        // The default drawable is resolved from the application context only when a resource id is
        // given; otherwise the device_nothing mipmap stands in.
        if (defaultIconResId != null)
            defaultDrawable = NewProtocolDeviceIconUtils.INSTANCE.getDefaultIcon(context.getApplicationContext(),
                    defaultIconResId);
        // Without a URL the fallback image is loaded directly. With one, the remote icon fades in
        // and the fallback serves as placeholder while it loads. Glide.with(targetView) ties each
        // request to the view's lifecycle.
        if (TextUtils.isEmpty(iconUrl)) {
            if (defaultDrawable == null) {
                Glide.with(targetView).
                        load(R.mipmap.device_nothing).into(targetView);
            } else {
                Glide.with(targetView).load(defaultDrawable).into(targetView);
            }
        } else {
            if (defaultDrawable == null) {
                Glide.with(targetView).load(iconUrl).transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                        .apply(new GlideRequestOptions()
                                .placeholder(R.mipmap.device_nothing)).into(targetView);
            } else {
                Glide.with(targetView).load(iconUrl).transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                        .apply(new GlideRequestOptions().placeholder(defaultDrawable)).into(targetView);
            }
        }
    }
}
