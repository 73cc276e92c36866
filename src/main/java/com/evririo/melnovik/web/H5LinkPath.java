/*
 * Keeps a fixed catalogue of relative page routes as slash-separated strings. Each route is a
 * public static final constant of the nested Companion class, and each also has a matching final
 * getter on that class's single instance. The interface field Companion holds that instance. In a
 * qualified name such as H5LinkPath.Companion.getDETECTION_AREA(), Java resolves Companion to the
 * field before the nested type, so constant reads and getter calls share one spelling. Nothing
 * here joins, checks or encodes the routes; callers receive each literal exactly as written.
 */
package com.evririo.melnovik.web;

import org.jetbrains.annotations.NotNull;

import static com.evririo.melnovik.web.H5LinkPath.Companion.INSTANCE;

/**
 * Declares no methods. Its only member besides the nested class is the field Companion, implicitly
 * public static final, whose initializer reads Companion.INSTANCE and so triggers the nested
 * class's initialization, which creates that instance.
 */
public interface H5LinkPath {
    // Reached through the static import, because the simple name Companion here means this field.
    @NotNull
    Companion Companion = INSTANCE;

    /**
     * Holds each H5 page path as a constant with a getter; Kotlin callers read the constant,
     * e.g. H5LinkPath.Companion.DETECTION_AREA_FACE gives "ai/face/detection_area".
     */
    final class Companion{
        /**
         * The only Companion built in this file, since the constructor is private and called
         * nowhere else. The field has package access, so code outside this package reaches the
         * instance through the interface field instead.
         */
        static final Companion INSTANCE = new Companion();

        /**
         * Each String here is a compile-time constant, so Java code that names it gets the literal
         * copied into its own class file at compile time. After changing a value, recompile every
         * caller or it keeps the old text; a call to a getter reads the value from this class at
         * run time instead.
         */
        @NotNull
        public static final  String DETECTION_AREA= "ai/detection_area";
        @NotNull
        public  static final  String DETECTION_AREA_SMILE= "ai/smile/detection_area";
        /**
         * Most ai/ routes take the form ai/<feature>/<page>: for DETECTION_AREA_PET the feature
         * segment is pet and the page is detection_area, while DETECTION_AREA above has only the
         * two segments ai and detection_area.
         */
        @NotNull
        public  static final  String DETECTION_AREA_FACE= "ai/face/detection_area";
        @NotNull
        public  static final  String DETECTION_AREA_HUMANOID= "ai/humanoid/detection_area";
        @NotNull
        public  static final  String DETECTION_AREA_PET= "ai/pet/detection_area";
        @NotNull
        public  static final  String DETECTION_AREA_LENS_HIDE= "ai/lens_hide/detection_area";
        @NotNull
        public  static final  String DETECTION_AREA_GESTURE= "ai/gesture/detection_area";
        /**
         * Shares the ai/gesture/ prefix with DETECTION_AREA_GESTURE and differs only in its last
         * segment, identify_mode.
         */
        @NotNull
        public  static final  String IDENTIFY_MODE_GESTURE= "ai/gesture/identify_mode";
        @NotNull
        public  static final  String DETECTION_AREA_PACKAGE= "ai/package/detection_area";
        /**
         * Package and vehicle identification each have a guide_page route next to their
         * detection_area route, under the same feature segment.
         */
        @NotNull
        public  static final  String GUIDE_PAGE_PACKAGE= "ai/package/guide_page";
        /**
         * The two fence routes share common/fence/ and differ only in their last segment, area
         * versus edit.
         */
        @NotNull
        public  static final  String COMMON_FENCE_AREA= "common/fence/area";
        @NotNull
        public  static final  String COMMON_FENCE_EDIT= "common/fence/edit";
        /**
         * Despite the COMMON_ prefix this route ends in guide_page, the same page name used under
         * ai/ for package and vehicle identification.
         */
        @NotNull
        public  static final  String COMMON_MOUTH_NOSE= "common/mouth_nose/guide_page";
        @NotNull
        public  static final  String DETECTION_AREA_MOVE_DETECT= "ai/move_detect/detection_area";
        @NotNull
        public  static final  String DETECTION_AREA_VEHICLE_IDENTIFY= "ai/vehicle_identify/detection_area";
        @NotNull
        public  static final  String GUIDE_PAGE_VEHICLE_IDENTIFY= "ai/vehicle_identify/guide_page";
        /**
         * Both management routes end in the literal segment none rather than a page name such as
         * detection_area or guide_page.
         */
        @NotNull
        public  static final  String COMMON_FACE_MANAGEMENT= "common/face_management/none";
        @NotNull
        public  static final  String COMMON_VEHICLE_MANAGEMENT= "common/vehicle_management/none";
        /**
         * The three rn/ routes all sit under rn/setting/, and the one automation route below uses
         * automation/setting/.
         */
        @NotNull
        public  static final  String RN_DEVICE_LOG="rn/setting/device_log";
        @NotNull
        public  static final  String RN_DEVICE_INFO=" rn/setting/device_info";
        @NotNull
        public  static final  String RN_MATTER_CENTER="rn/setting/matter_center";
        @NotNull
        public  static final  String AUTO_CREATE_PAGE="automation/setting/create_page";//自动化创建页
        /**
         * Every constant from here to COMMON_DEVICE_DESKTOP_SHORTCUT starts with common/setting/,
         * but the last segment does not always echo the constant name. For example,
         * COMMON_DEVICE_HOME_PAGE holds common/setting/home_page_card and
         * COMMON_DEVICE_MISTAKE_DELETE holds common/setting/prevent_mistake_delete, so copy the
         * value rather than deriving it from the name.
         */
        @NotNull
        public  static final  String COMMON_DEVICE_POSITION="common/setting/device_position";//设备位置
        @NotNull
        public  static final  String COMMON_DEVICE_MATERIAL="common/setting/device_material_page";//使用教程页
        @NotNull
        public  static final  String COMMON_DEVICE_DESCRIPTION="common/setting/device_description_page";//设备描述
        @NotNull
        public  static final  String COMMON_DEVICE_FAQ_PAGE="common/setting/device_faq_page";//常见问题
        @NotNull
        public  static final  String COMMON_DEVICE_PRIVACY_PROTOCOL="common/setting/privacy_protocol";//隐私协议
        @NotNull
        public  static final  String COMMON_DEVICE_COPY_ID="common/setting/copy_device_id";//复制设备id
        @NotNull
        public  static final  String COMMON_DEVICE_COPY_VERSION="common/setting/copy_device_version";//复制固件版本
        @NotNull
        public  static final  String COMMON_DEVICE_HOME_PAGE="common/setting/home_page_card";//主页面卡片设置
        @NotNull
        public  static final  String COMMON_DEVICE_PRIVACY_MASKED_AREA="common/setting/privacy_masked_area";//隐私区遮盖
        @NotNull
        public  static final  String COMMON_DEVICE_MATTER_CONNECT="common/setting/matter_connect";//Matter连接
        @NotNull
        public  static final  String COMMON_DEVICE_DELAY_PHOTOGRAPHY="common/setting/delay_photography";//延时摄影
        @NotNull
        public  static final  String COMMON_DEVICE_BELL_CUSTOM="common/setting/bell_custom";//铃声定制
        @NotNull
        public  static final  String COMMON_DEVICE_PTZ_HOME_POSITION="common/setting/ptz_home_position";//云台初始位置
        @NotNull
        public  static final  String COMMON_DEVICE_SINGLE_SELECT="common/setting/device_single_select";//设备单选
        @NotNull
        public  static final  String COMMON_DEVICE_SECURITY_GUARD="common/setting/security_guard_associated";//安防联动
        @NotNull
        public  static final  String COMMON_DEVICE_RTSP="common/setting/setting_rtsp";
        @NotNull
        public  static final  String COMMON_DEVICE_SECURITY_SETTING="common/setting/security_setting";
        @NotNull
        public  static final  String COMMON_DEVICE_MISTAKE_DELETE="common/setting/prevent_mistake_delete";
        /**
         * Distinct from COMMON_DEVICE_FAQ_PAGE: this one ends in faq_page and that one in
         * device_faq_page, so the two constants are not interchangeable.
         */
        @NotNull
        public  static final  String COMMON_DEVICE_FAQ="common/setting/faq_page";
        @NotNull
        public  static final  String COMMON_DEVICE_GATEWAY_REPLACE="common/setting/gateway_replace";
        @NotNull
        public  static final  String COMMON_DEVICE_WATERMARK_FORMAT="common/setting/time_watermark_format";
        @NotNull
        public  static final  String COMMON_DEVICE_IMAGE_FLIP="common/setting/image_flip";
        @NotNull
        public  static final  String COMMON_DEVICE_CLOUD_STORAGE="common/setting/cloud_storage";
        @NotNull
        public  static final  String COMMON_DEVICE_NAS_SAVE="common/setting/nas_save";

        /**
         * COMMON_DEVICE_MATTER_CONNECT, COMMON_DEVICE_MATTER_ECOLOGY and RN_MATTER_CENTER are
         * three separate routes. The first two differ in their last segment (matter_connect versus
         * matter_ecology), and the third uses the rn/setting/ prefix.
         */
        @NotNull
        public  static final  String COMMON_DEVICE_MATTER_ECOLOGY="common/setting/matter_ecology";

        @NotNull
        public  static final  String COMMON_DEVICE_SUBDEVICE="common/setting/subdevice";// 子设备

        @NotNull
        public  static final  String COMMON_DEVICE_UPDATE="common/setting/device_update";// 设备升级页

        @NotNull
        public  static final  String COMMON_DEVICE_ASSCIATION="common/setting/device_assciation";//联动
        @NotNull
        public  static final  String COMMON_DEVICE_DESKTOP_SHORTCUT="common/setting/add_desktop_shortcut";//添加桌面快捷方式


        /**
         * Each getter returns a string literal, so none can return null.
         */
        @NotNull
        public final String getDETECTION_AREA() {
            return DETECTION_AREA;
        }

        /**
         * Every getter is a final instance method that returns its constant unchanged. Because
         * compile-time constant literals are interned, getX() and a direct read of X yield the
         * same String object. Call the getters on H5LinkPath.Companion, since outside this package
         * that field is the only way to reach an instance.
         */
        @NotNull
        public final String getDETECTION_AREA_SMILE() {
            return DETECTION_AREA_SMILE;
        }

        @NotNull
        public final String getDETECTION_AREA_FACE() {
            return DETECTION_AREA_FACE;
        }

        @NotNull
        public final String getDETECTION_AREA_HUMANOID() {
            return DETECTION_AREA_HUMANOID;
        }

        @NotNull
        public final String getDETECTION_AREA_PET() {
            return DETECTION_AREA_PET;
        }

        @NotNull
        public final String getDETECTION_AREA_LENS_HIDE() {
            return DETECTION_AREA_LENS_HIDE;
        }

        @NotNull
        public final String getDETECTION_AREA_GESTURE() {
            return DETECTION_AREA_GESTURE;
        }

        @NotNull
        public final String getIDENTIFY_MODE_GESTURE() {
            return IDENTIFY_MODE_GESTURE;
        }

        @NotNull
        public final String getDETECTION_AREA_PACKAGE() {
            return DETECTION_AREA_PACKAGE;
        }

        @NotNull
        public final String getGUIDE_PAGE_PACKAGE() {
            return GUIDE_PAGE_PACKAGE;
        }

        @NotNull
        public final String getCOMMON_FENCE_AREA() {
            return COMMON_FENCE_AREA;
        }

        @NotNull
        public final String getCOMMON_FENCE_EDIT() {
            return COMMON_FENCE_EDIT;
        }

        @NotNull
        public final String getCOMMON_MOUTH_NOSE() {
            return COMMON_MOUTH_NOSE;
        }

        @NotNull
        public final String getDETECTION_AREA_MOVE_DETECT() {
            return DETECTION_AREA_MOVE_DETECT;
        }

        @NotNull
        public final String getDETECTION_AREA_VEHICLE_IDENTIFY() {
            return DETECTION_AREA_VEHICLE_IDENTIFY;
        }

        @NotNull
        public final String getGUIDE_PAGE_VEHICLE_IDENTIFY() {
            return GUIDE_PAGE_VEHICLE_IDENTIFY;
        }

        @NotNull
        public final String getCOMMON_FACE_MANAGEMENT() {
            return COMMON_FACE_MANAGEMENT;
        }

        @NotNull
        public final String getCOMMON_VEHICLE_MANAGEMENT() {
            return COMMON_VEHICLE_MANAGEMENT;
        }



        /**
         * Private, so only code inside H5LinkPath can construct a Companion. The class keeps no
         * per-instance state, so every getter result depends on the static constants alone.
         */
        private Companion() {
        }

        @NotNull
        public final String getRN_DEVICE_LOG() {
            return RN_DEVICE_LOG;
        }

        @NotNull
        public final String getRN_DEVICE_INFO() {
            return RN_DEVICE_INFO;
        }

        @NotNull
        public final String getRN_MATTER_CENTER() {
            return RN_MATTER_CENTER;
        }

        @NotNull
        public final String getAUTO_CREATE_PAGE() {
            return AUTO_CREATE_PAGE;
        }

        /**
         * The one-line getters from here on behave exactly like the multi-line ones above; only
         * the layout differs.
         */
        @NotNull
        public final String getCOMMON_DEVICE_POSITION() {return COMMON_DEVICE_POSITION;}

        @NotNull
        public final String getCOMMON_DEVICE_MATERIAL() {
            return COMMON_DEVICE_MATERIAL;
        }

        @NotNull
        public final String getCOMMON_DEVICE_DESCRIPTION() {
            return COMMON_DEVICE_DESCRIPTION;
        }

        @NotNull
        public final String getCOMMON_DEVICE_FAQ_PAGE() {
            return COMMON_DEVICE_FAQ_PAGE;
        }

        @NotNull
        public final String getCOMMON_DEVICE_PRIVACY_PROTOCOL() {
            return COMMON_DEVICE_PRIVACY_PROTOCOL;
        }
        @NotNull
        public final String getCOMMON_DEVICE_COPY_ID() {
            return COMMON_DEVICE_COPY_ID;
        }

        @NotNull
        public final String getCOMMON_DEVICE_COPY_VERSION() {
            return COMMON_DEVICE_COPY_VERSION;
        }

        @NotNull
        public final String getCOMMON_DEVICE_HOME_PAGE() {
            return COMMON_DEVICE_HOME_PAGE;
        }

        @NotNull
        public final String getCOMMON_DEVICE_PRIVACY_MASKED_AREA() {
            return COMMON_DEVICE_PRIVACY_MASKED_AREA;
        }

        @NotNull
        public final String getCOMMON_DEVICE_MATTER_CONNECT() {
            return COMMON_DEVICE_MATTER_CONNECT;
        }

        @NotNull
        public final String getCOMMON_DEVICE_DELAY_PHOTOGRAPHY() {
            return COMMON_DEVICE_DELAY_PHOTOGRAPHY;
        }

        @NotNull
        public final String getCOMMON_DEVICE_BELL_CUSTOM() {
            return COMMON_DEVICE_BELL_CUSTOM;
        }

        @NotNull
        public final String getCOMMON_DEVICE_PTZ_HOME_POSITION() {
            return COMMON_DEVICE_PTZ_HOME_POSITION;
        }

        @NotNull
        public final String getCOMMON_DEVICE_SINGLE_SELECT() {
            return COMMON_DEVICE_SINGLE_SELECT;
        }

        @NotNull
        public final String getCOMMON_DEVICE_SECURITY_GUARD() {
            return COMMON_DEVICE_SECURITY_GUARD;
        }

        @NotNull
        public final String getCOMMON_DEVICE_RTSP() {return COMMON_DEVICE_RTSP;}

        @NotNull
        public final String getCOMMON_DEVICE_SECURITY_SETTING() {return COMMON_DEVICE_SECURITY_SETTING;}

        @NotNull
        public final String getCOMMON_DEVICE_MISTAKE_DELETE() {return COMMON_DEVICE_MISTAKE_DELETE;}

        @NotNull
        public final String getCOMMON_DEVICE_FAQ() {return COMMON_DEVICE_FAQ;}

        @NotNull
        public final String getCOMMON_DEVICE_GATEWAY_REPLACE() {return COMMON_DEVICE_GATEWAY_REPLACE;}


        @NotNull
        public final String getCOMMON_DEVICE_WATERMARK_FORMAT() {
            return COMMON_DEVICE_WATERMARK_FORMAT;
        }

        @NotNull
        public final String getCOMMON_DEVICE_IMAGE_FLIP() {return COMMON_DEVICE_IMAGE_FLIP;}

        @NotNull
        public final String getCOMMON_DEVICE_CLOUD_STORAGE() { return COMMON_DEVICE_CLOUD_STORAGE;}

        @NotNull
        public final String getCOMMON_DEVICE_NAS_SAVE() {return COMMON_DEVICE_NAS_SAVE;}

        @NotNull
        public final String getCOMMON_DEVICE_MATTER_ECOLOGY(){return COMMON_DEVICE_MATTER_ECOLOGY;}

        @NotNull
        public final String getCOMMON_DEVICE_SUBDEVICE(){return COMMON_DEVICE_SUBDEVICE;}

        @NotNull
        public final String getCOMMON_DEVICE_UPDATE(){ return COMMON_DEVICE_UPDATE;}

        @NotNull
        public final String getCOMMON_DEVICE_ASSCIATION(){ return COMMON_DEVICE_ASSCIATION;}
        /**
         * Adding a route means adding both a constant and its getter, since nothing derives one
         * from the other. A constant added without a getter is readable only as a static field.
         */
        @NotNull
        public final String getCOMMON_DEVICE_DESKTOP_SHORTCUT(){ return COMMON_DEVICE_DESKTOP_SHORTCUT;}
    }
}
