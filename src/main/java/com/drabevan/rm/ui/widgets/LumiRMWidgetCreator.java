/*
 * Maps a widget id string plus a version to a widget class and builds an instance of it by
 * reflection. A static list, filled once when the class is initialised, holds one WidgetInfo per
 * id and version pair. Most ids are registered only as "1.0", while custom_enum, tab and
 * vertical_general_list also have a "2.0" entry. createRMWidget treats a missing version as "1.0",
 * scans the list in order for an exact match of both strings and calls the matched class's public
 * constructor that takes a single Context. An unknown id, an unknown version or one of the four
 * caught reflection exceptions all end in null.
 */
package com.drabevan.rm.ui.widgets;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.rm.ui.widgets.anims.curtainangle2.CurtainAngleAnimWidget2;
import com.drabevan.rm.ui.widgets.anims.lottie.GeneralAnimWidget;
import com.drabevan.rm.ui.widgets.buttons.settingmidtext.SettingMidTextWidget;
import com.drabevan.rm.ui.widgets.buttons.settingrighttextbutton.SettingRightTextButton;
import com.drabevan.rm.ui.widgets.buttons.singlebutton.SingleButtonWidget;
import com.drabevan.rm.ui.widgets.buttons.tipbutton.TipButtonWidget;
import com.drabevan.rm.ui.widgets.colors.rgbcolorwheel.ColorWheelWidget;
import com.drabevan.rm.ui.widgets.colors.temperaturewheel.ColorTempWheelWidget;
import com.drabevan.rm.ui.widgets.containers.framelayout.FrameLayoutWidget;
import com.drabevan.rm.ui.widgets.containers.list.ListWidget;
import com.drabevan.rm.ui.widgets.containers.segment.SegmentWidget;
import com.drabevan.rm.ui.widgets.containers.settinglist.SettingListWidget;
import com.drabevan.rm.ui.widgets.containers.settingsection.SettingSectionListWidget;
import com.drabevan.rm.ui.widgets.containers.tab.v1.TabWidgetV1;
import com.drabevan.rm.ui.widgets.containers.tab.v2.TabWidgetV2;
import com.drabevan.rm.ui.widgets.emptyview.EmptyViewWidget;
import com.drabevan.rm.ui.widgets.entrys.aggregate.AggregateEntryWidget;
import com.drabevan.rm.ui.widgets.enums.customenum.v1.CustomEnumWidget;
import com.drabevan.rm.ui.widgets.enums.customenum.v2.CustomEnumWidgetV2;
import com.drabevan.rm.ui.widgets.enums.generalenum.GeneralEnumWidget;
import com.drabevan.rm.ui.widgets.functions.select.SelectListWidget;
import com.drabevan.rm.ui.widgets.image.imageinfo.UpAndDownImageInfoWidget;
import com.drabevan.rm.ui.widgets.image.placeholder.PlaceHolderImageWidget;
import com.drabevan.rm.ui.widgets.infomations.generalinfo.GeneralInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.leftrightinfo.LeftAndRightInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.multiplecolumninfo.MultipleColumnInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.multitudeinfo.MultitudeInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.richtextinfo.RichTextInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.settinginfo.SettingInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.settinginfocopy.SettingInfoCopyWidget;
import com.drabevan.rm.ui.widgets.infomations.statusinfo.StatusInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.temperatureinfo.TemperatureInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.threeinfo.ThreeInfoWidget;
import com.drabevan.rm.ui.widgets.infomations.twocardinfo.TwoCardInfoWidget;
import com.drabevan.rm.ui.widgets.list.verticalgeneral.v1.VerticalGeneralListWidgetV1;
import com.drabevan.rm.ui.widgets.list.verticalgeneral.v2.VerticalGeneralListWidgetV2;
import com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.vertical.VerticalCylinderProgressWidget;
import com.drabevan.rm.ui.widgets.mainvisual.imgstatebutton.ImgStateButtonWidget;
import com.drabevan.rm.ui.widgets.mainvisual.physicalbutton.PhysicalButtonWidget;
import com.drabevan.rm.ui.widgets.mainvisual.plugbutton.PlugButtonWidget;
import com.drabevan.rm.ui.widgets.mainvisual.rotateimganim.RotateImageAnimWidget;
import com.drabevan.rm.ui.widgets.mainvisual.textinimage.TextInImageWidget;
import com.drabevan.rm.ui.widgets.sliders.doubleslider.DoubleSliderWidget;
import com.drabevan.rm.ui.widgets.sliders.settingslider.SettingSliderWidget;
import com.drabevan.rm.ui.widgets.sliders.singleslider.SingleSliderWidget;
import com.drabevan.rm.ui.widgets.sliders.stepslider.StepSliderWidget;
import com.drabevan.rm.ui.widgets.switchs.settingswitch.SettingSwitchWidget;
import com.drabevan.rm.ui.widgets.switchs.singleswitch.SingleSwitchWidget;
import com.drabevan.rm.ui.widgets.web.commonweb.CommonWebWidget;
import com.drabevan.rm.widget.IRMWidget;
import com.drabevan.rm.widget.IRMWidgetCreator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：控件创建者
 */
public final class LumiRMWidgetCreator implements IRMWidgetCreator {

    private static final String TAG = "LumiRMWidgetCreator";
    /**
     * 一、原子控件【最小的功能控件】
     */
    //单按钮控件
    private static final String WIDGET_BUTTON_SINGLE = "single_button";
    //自定义文本按钮
    private static final String WIDGET_BUTTON_SETTING_MID_TEXT = "mid_text";
    //带右侧文本按钮
    private static final String WIDGET_BUTTON_SETTING_RIGHT_TEXT = "setting_right_text_button";
    //带提示卡片按钮控件
    private static final String WIDGET_BUTTON_TIP_AND_IMG = "tip_button_card";
    //单开关
    private static final String WIDGET_SWITCH_SINGLE = "single_switch";
    //设置开关
    private static final String WIDGET_SWITCH_SETTING = "setting_switch";
    //普通枚举值
    private static final String WIDGET_ENUM_GENERAL = "general_enum";
    //自定义枚举值
    private static final String WIDGET_ENUM_CUSTOM = "custom_enum";
    //一般信息
    private static final String WIDGET_INFO_GENERAL = "general_info";
    //左右信息
    private static final String WIDGET_INFO_LEFT_AND_RIGHT = "left_and_right_info";
    //三元素信息
    private static final String WIDGET_INFO_THREE = "three_info";
    //设置信息
    private static final String WIDGET_INFO_SETTING = "setting_info";
    //复制信息条目
    private static final String WIDGET_COPY_INFO_SETTING = "setting_info_copy_item";
    //Multitude info
    private static final String WIDGET_INFO_MULTITUDE = "multitude_info";

    //多色温信息：
    private static final String WIDGET_INFO_TEMPERATURE = "temperature_info";


    //彩色状态指示灯
    private static final String WIDGET_INFO_STATUS = "status_info";

    //丰富文本
    private static final String WIDGET_INFO_RICH_TEXT = "rich_text_info";

    //多列信息
    private static final String WIDGET_INFO_MULTIPLE_COLUMN = "multiple_column_info";
    //two card info
    private static final String WIDGET_INFO_DOUBLE_CARD = "double_card_info";
    //单滑块
    private static final String WIDGET_SLIDER_SINGLE = "single_slider";

    //双滑块
    private static final String WIDGET_SLIDER_DOUBLE = "double_slider";

    //setting slider
    private static final String WIDGET_SLIDER_SETTING = "setting_slider";

    //step slider
    private static final String WIDGET_SLIDER_STEP = "step_slider";
    //主视觉动效控件
    private static final String WIDGET_MAIN_ANIM_GENERAL = "general_anim";

    //灯多控开关
    private static final String WIDGET_MAIN_LIGHT_MULTI_SWITCH = "light_multi_switch";

    //多插座控件：
    private static final String WIDGET_MAIN_MULTI_PLUG = "multi_plug";
    //垂直控制条控件
    private static final String WIDGET_MAIN_VERTICAL_CYLINDER_SLIDER = "cylinder_slider_control";
    //图片状态切换按钮
    private static final String WIDGET_MAIN_IMG_STATE_BUTTON =
            "img_state_button";
    //上文字下图片控件
    private static final String WIDGET_IMAGE_UP_AND_DOWN_INFO = "up_and_down_img_info";

    //卷帘，窗帘角度动效
    private static final String WIDGET_MAIN_CURTAIN_ANGLE_ANIM = "curtain_angle_anim";

    //图片占位
    private static final String WIDGET_MAIN_IMAGE_PLACE_HOLDER = "place_holder_img";

    //文字图片
    private static final String WIDGET_MAIN_TEXT_IN_IMAGE = "mid_text_image";
    /**
     * 二、容器控件【控件容器】
     */
    //条列控件
    private static final String WIDGET_CONTAIN_LIST = "list";
    //设置列表
    private static final String WIDGET_CONTAIN_SETTING_LIST = "setting_list";
    //设置Section列表
    private static final String WIDGET_CONTAIN_SETTING_SECTION_LIST = "setting_section";
    /**
     * Tab容器
     */
    private static final String WIDGET_CONTAIN_TAB = "tab";

    /**
     * segment容器
     */
    private static final String WIDGET_CONTAIN_SEGMENT = "segment";

    /**
     * Container
     */
    private static final String WIDGET_LAYOUT_CONTAIN = "layout_container";

    //aggregate entry
    private static final String WIDGET_ENTRY_AGGREGATE = "aggregate_entry";

    //彩光控件：彩色圆盘
    private static final String WIDGET_MAIN_COLOR_AND_LIGHT = "color_and_light";
    //色温控件：色温圆盘
    private static final String WIDGET_MAIN_COLOR_TEMP_AND_LIGHT = "temperature_and_light";

    /**
     * Like every id here, this string is compared exactly and case-sensitively with the widgetId
     * passed to createRMWidget, so changing it breaks callers that pass the old value; it is
     * registered for RotateImageAnimWidget.
     */
    private static final String WIDGET_MAIN_ROTATE_IMAGE_ANIM = "rotate_image_anim";
    /**
     * Registered for SelectListWidget in version "1.0" only.
     */
    private static final String WIDGET_LIST_SELECT = "select_list";
    // 主动控常用列表
    private static final String WIDGET_LIST_VERTICAL_GENERAL_LIST = "vertical_general_list";
    /**
     * Registered for EmptyViewWidget in version "1.0" only.
     */
    private static final String WIDGET_EMPTY_FULL = "full_empty_view";
    /**
     * Registered for CommonWebWidget in version "1.0" only.
     */
    private static final String WIDGET_WEB_COMMON = "general_webview";
    /**
     * Filled only by the static block below and only read afterwards by createRMWidget. List order
     * decides the result only when two entries share both id and version, in which case the first
     * one wins; no such pair is registered.
     */
    private static final List<WidgetInfo> widgetInfoList = new ArrayList<>();

    static {
        //现在所有控件缺省为 1.0版本
        widgetInfoList.add(new WidgetInfo(WIDGET_BUTTON_SINGLE, "1.0", SingleButtonWidget.class));
        // The id and version of each entry are what createRMWidget matches; the class is what it
        // instantiates.
        widgetInfoList.add(new WidgetInfo(WIDGET_BUTTON_SETTING_MID_TEXT, "1.0", SettingMidTextWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_BUTTON_SETTING_RIGHT_TEXT, "1.0", SettingRightTextButton.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_BUTTON_TIP_AND_IMG, "1.0", TipButtonWidget.class));
        // Here the id and the class name differ (light_multi_switch builds PhysicalButtonWidget),
        // so look entries up by the constant, not by the class name.
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_LIGHT_MULTI_SWITCH, "1.0",
                PhysicalButtonWidget.class));
        // multi_plug builds PlugButtonWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_MULTI_PLUG, "1.0",
                PlugButtonWidget.class));
        // cylinder_slider_control builds VerticalCylinderProgressWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_VERTICAL_CYLINDER_SLIDER, "1.0",
                VerticalCylinderProgressWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_IMG_STATE_BUTTON, "1.0",
                ImgStateButtonWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_IMAGE_UP_AND_DOWN_INFO, "1.0",
                UpAndDownImageInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_SWITCH_SINGLE, "1.0", SingleSwitchWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_SWITCH_SETTING, "1.0", SettingSwitchWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_ENUM_GENERAL, "1.0", GeneralEnumWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_ENUM_CUSTOM, "1.0", CustomEnumWidget.class));
        // Second entry for custom_enum. A version of "2.0" gets CustomEnumWidgetV2, while null, an
        // empty string or "1.0" gets CustomEnumWidget; any other string, for example "2", matches
        // neither entry and yields null.
        widgetInfoList.add(new WidgetInfo(WIDGET_ENUM_CUSTOM, "2.0", CustomEnumWidgetV2.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_GENERAL, "1.0", GeneralInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_LEFT_AND_RIGHT, "1.0",
                LeftAndRightInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_THREE, "1.0",
                ThreeInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_SETTING, "1.0", SettingInfoWidget.class));
        // setting_info_copy_item is a separate id from setting_info and builds
        // SettingInfoCopyWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_COPY_INFO_SETTING, "1.0",
                SettingInfoCopyWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_MULTITUDE, "1.0", MultitudeInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_TEMPERATURE, "1.0", TemperatureInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_STATUS, "1.0", StatusInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_RICH_TEXT, "1.0", RichTextInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_MULTIPLE_COLUMN, "1.0",
                MultipleColumnInfoWidget.class));
        // double_card_info builds TwoCardInfoWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_INFO_DOUBLE_CARD, "1.0",
                TwoCardInfoWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_ENTRY_AGGREGATE, "1.0", AggregateEntryWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_SLIDER_SINGLE, "1.0", SingleSliderWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_SLIDER_DOUBLE, "1.0", DoubleSliderWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_SLIDER_SETTING, "1.0", SettingSliderWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_SLIDER_STEP, "1.0", StepSliderWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_CONTAIN_LIST, "1.0", ListWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_CONTAIN_SETTING_LIST, "1.0", SettingListWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_CONTAIN_SETTING_SECTION_LIST, "1.0", SettingSectionListWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_CONTAIN_TAB, "1.0", TabWidgetV1.class));
        // Second entry for tab. "2.0" selects TabWidgetV2; a missing version falls back to "1.0"
        // and so gets TabWidgetV1.
        widgetInfoList.add(new WidgetInfo(WIDGET_CONTAIN_TAB, "2.0", TabWidgetV2.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_CONTAIN_SEGMENT, "1.0", SegmentWidget.class));
        // layout_container builds FrameLayoutWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_LAYOUT_CONTAIN, "1.0", FrameLayoutWidget.class));
        // color_and_light builds ColorWheelWidget, and temperature_and_light on the next entry
        // builds ColorTempWheelWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_COLOR_AND_LIGHT, "1.0", ColorWheelWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_COLOR_TEMP_AND_LIGHT, "1.0",
                ColorTempWheelWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_IMAGE_PLACE_HOLDER, "1.0",
                PlaceHolderImageWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_ANIM_GENERAL, "1.0", GeneralAnimWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_ROTATE_IMAGE_ANIM, "1.0",
                RotateImageAnimWidget.class));
        // The "2" in CurtainAngleAnimWidget2 is part of the class name only; this entry is
        // registered as "1.0", so callers reach it with version "1.0" or no version.
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_CURTAIN_ANGLE_ANIM, "1.0",
                CurtainAngleAnimWidget2.class));
        // mid_text_image builds TextInImageWidget, a different id from mid_text, which builds
        // SettingMidTextWidget.
        widgetInfoList.add(new WidgetInfo(WIDGET_MAIN_TEXT_IN_IMAGE, "1.0", TextInImageWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_LIST_SELECT, "1.0", SelectListWidget.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_LIST_VERTICAL_GENERAL_LIST, "1.0",
                VerticalGeneralListWidgetV1.class));
        // Second entry for vertical_general_list. "2.0" selects VerticalGeneralListWidgetV2, and
        // "1.0" or no version selects VerticalGeneralListWidgetV1.
        widgetInfoList.add(new WidgetInfo(
                WIDGET_LIST_VERTICAL_GENERAL_LIST, "2.0", VerticalGeneralListWidgetV2.class));
        widgetInfoList.add(new WidgetInfo(WIDGET_EMPTY_FULL, "1.0", EmptyViewWidget.class));
        // A new widget needs a constant and an entry here. Its class must have a public
        // constructor taking only a Context, or getConstructor fails and the lookup returns null.
        // It must also implement IRMWidget, or the cast in createRMWidget throws a
        // ClassCastException that reaches the caller.
        widgetInfoList.add(new WidgetInfo(WIDGET_WEB_COMMON, "1.0", CommonWebWidget.class));
    }

    @Override
    public IRMWidget createRMWidget(Context context, String widgetId, String version) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so either returns null
        // at once without scanning the list.
        if (TextUtils.isEmpty(widgetId)) {
            return null;
        }
        for (WidgetInfo widgetInfo : widgetInfoList) {
            // This default is applied inside the loop, but it only changes the value on the first
            // pass. Example: createRMWidget(ctx, "tab", null) looks for "1.0" and returns a
            // TabWidgetV1; with "" it does the same.
            version = TextUtils.isEmpty(version) ? "1.0" : version;
            // TextUtils.equals compares the strings exactly, so "2" or " 2.0" never matches "2.0".
            // Entries with a null class are passed over instead of failing.
            if (TextUtils.equals(widgetInfo.widgetId, widgetId) && TextUtils.equals(widgetInfo.version, version) &&
                    widgetInfo.widgetClazz != null) {
                try {
                    // getConstructor(Context.class) finds only a public constructor with exactly
                    // that one parameter, and newInstance passes the caller's context to it
                    // unchanged. The first matching entry that constructs successfully is
                    // returned.
                    return (IRMWidget) widgetInfo.widgetClazz.getConstructor(Context.class).newInstance(context);
                } catch (NoSuchMethodException | IllegalAccessException
                        | InstantiationException | InvocationTargetException e) {
                    // The failure is only printed to standard error and the scan goes on. Because
                    // no other entry has the same id and version, the method then falls through to
                    // the null return below.
                    e.printStackTrace();
                }
            }
        }
        // Reached for an id or version that is not registered, and after any caught construction
        // failure, so callers must handle null.
        return null;
    }

    /**
     * Holder for one registry entry. Its fields are package-private and read directly by
     * createRMWidget, so code outside this package can create entries but cannot read them.
     */
    public static class WidgetInfo {
        String widgetId;
        String version;
        Class<?> widgetClazz;

        /**
         * Values are stored as given, without checks; an entry with a null class is kept but never
         * matched by createRMWidget.
         */
        public WidgetInfo(String widgetId, String version, Class<?> widgetClazz) {
            this.widgetId = widgetId;
            this.version = version;
            this.widgetClazz = widgetClazz;
        }
    }
}
