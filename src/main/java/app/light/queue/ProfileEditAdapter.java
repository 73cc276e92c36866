/*
 * Binds custom profile actions into editable rows, each with a title, a value description, an
 * optional second subtitle, a left icon, a right-side arrow or selection tick, and copy and delete
 * slide buttons. The constructor reads the next-page key, the subtype and the attribute names to
 * look up from ProfilesManageParams. Each bind then parses the bean's value object and, depending
 * on the next-page key, formats brightness, colour, colour temperature, dynamic cycles, or curtain
 * position and duration. Row clicks go to the shared click listener, which gets the adapter
 * position as the view tag. Copy and delete go to OnSlideItemClickListener2 with the current
 * position.
 */
package app.light.queue;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;
import app.device.util.ColorTempUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

public class ProfileEditAdapter extends ItemViewBinder<ProfilesEntity.DefaultCustomActionsBean, ProfileEditAdapter.ProfileEditViewHodler> {
    private View.OnClickListener clickListener;
    // 0、箭头   1、选中
    public final static int MODE_ARROW = 0;
    public final static int MODE_SELECT = 1;
    /**
     * Holds MODE_ARROW or MODE_SELECT; with any other value, bind leaves the right icon as it was.
     */
    private int mode;
    private OnSlideItemClickListener2 slideItemClickListener;
    /**
     * Controls how the left icon is drawn. Empty, "3" or "4" load the scenario icon, and any other
     * value tints the round shape. getColor reads colorAttr for "1" and tempAttr for "2".
     */
    private String subType;
    public RequestOptions requestOptions;
    private String sceneModeKey = "scene_mode";
    /**
     * Selects which description and subtitle formats apply; when it is null, both texts are empty.
     */
    private String nextPage;//下一级界面
    private ProfilesManageParams params;
    /**
     * Chooses how parseColor decodes a stored colour: "0" as an xy value, "1" as a plain integer,
     * "2" as an integer masked to RGB.
     */
    private String colorType;
    private String colorAttr;
    private String tempAttr;
    private String levelAttr;
    private String curtainSceneAttr;

    @SuppressLint("CheckResult")
    public ProfileEditAdapter(ProfilesManageParams params, View.OnClickListener clickListener, OnSlideItemClickListener2 slideItemClickListener, int mode) {
        requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.shape_profiles_round)
                .error(R.drawable.shape_profiles_round)
                .priority(Priority.HIGH)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        this.params = params;
        nextPage = params.mNextPage;
        subType = params.mSubType;
        this.clickListener = clickListener;
        this.slideItemClickListener = slideItemClickListener;
        this.mode = mode;
        // Each attribute name falls back to the default given here when params lack it;
        // curtainSceneAttr is the only one read without a default.
        colorType = params.getAttrByKey("colorType", "0");
        colorAttr = this.params.getAttrByKey("attrColor", "light_xy");
        tempAttr = this.params.getAttrByKey("attrTemp", "colour_temperature");
        levelAttr = this.params.getAttrByKey("attrLevel", "light_level");
        curtainSceneAttr = this.params.getAttrByKey("attrCurtainScene");
    }

    @NonNull
    @Override
    public ProfileEditViewHodler onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_profile_edit_list_item, parent, false);
        // Only the shared row listener is attached here; bind puts the position in the tag so that
        // listener can tell the rows apart.
        view.setOnClickListener(clickListener);
        ProfileEditViewHodler holder = new ProfileEditViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileEditViewHodler viewHodler,
                                 @NonNull ProfilesEntity.DefaultCustomActionsBean defaultCustomActionsBean) {
        viewHodler.bind(defaultCustomActionsBean);
    }

    public class ProfileEditViewHodler extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView subTitleView;
        private TextView subTitle2View;
        private View dividerView;
        private ImageView rightIconView;
        private TextView copyView;
        private TextView deleteView;

        private Drawable defaultIcon;

        public ProfileEditViewHodler(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            subTitle2View = itemView.findViewById(R.id.tv_sub_title2);
            dividerView = itemView.findViewById(R.id.divider_sub_title);
            rightIconView = itemView.findViewById(R.id.iv_right);
            copyView = itemView.findViewById(R.id.copy_slide_item);
            deleteView = itemView.findViewById(R.id.delete_slide_item);
            // slideClickListener is an instance field initialiser, which runs before this
            // constructor body, so it is already set when it is assigned here.
            copyView.setOnClickListener(slideClickListener);
            deleteView.setOnClickListener(slideClickListener);
            // Loaded once per holder and reused as the round shape that light subtypes tint with
            // their colour.
            defaultIcon = LumiConfigWrapper.getApp().getDrawable(R.drawable.shape_profiles_round);
        }

        public void bind(final ProfilesEntity.DefaultCustomActionsBean defaultCustomActionsBean) {
            // Unlike ProfileCardAdapter, the tag here is the adapter position at bind time, not
            // the bean.
            itemView.setTag(getAdapterPosition());
            titleView.setText(defaultCustomActionsBean.getCustomName());
            subTitleView.setText(getDescription(defaultCustomActionsBean));

            String subTitle = getSubTitleText(defaultCustomActionsBean);
            // On an RGB or temperature page, the second subtitle and its divider are shown even
            // when the formatted text is empty; on other pages they are shown only when text
            // exists.
            boolean hasRgbOrTemp = hasColorOrTemp();
            boolean showSubTitle = hasRgbOrTemp || !TextUtils.isEmpty(subTitle);
            subTitle2View.setVisibility(showSubTitle ? View.VISIBLE : View.GONE);
            dividerView.setVisibility(showSubTitle ? View.VISIBLE : View.GONE);
            subTitle2View.setText(showSubTitle ? subTitle : "");

            if (mode == MODE_ARROW) {
                RequestManager requests = Glide.with(rightIconView);
                requests.load(R.mipmap.cell_arrow_right).into(rightIconView);
            } else if (mode == MODE_SELECT) {
                RequestManager requests = Glide.with(rightIconView);
                requests.load(R.mipmap.cell_select).into(rightIconView);
                // In select mode only selected entries show the tick.
                rightIconView.setVisibility(defaultCustomActionsBean.isSelected() ? View.VISIBLE : View.GONE);
            }
            // Light subtypes draw the shared round shape tinted with the entry's colour, made
            // opaque. An empty subtype, "3" or "4" loads the scenario icon for the bean's icon key
            // with requestOptions.
            if (!TextUtils.isEmpty(subType)
                    && !subType.equals("3")
                    && !subType.equals("4")) {
                iconView.setImageDrawable(defaultIcon);
                iconView.setColorFilter(ColorTempUtils.toOpaqueColor(getColor(defaultCustomActionsBean)));
            } else {
                RequestManager requests = Glide.with(iconView);
                requests.load(ScenarioIconUtils.getScenarioIconRes(defaultCustomActionsBean.getIcon())).apply(requestOptions).into(iconView);
            }
            // Entries whose action type is "0" get no delete button, while the copy button stays
            // visible.
            deleteView.setVisibility("0".equals(defaultCustomActionsBean.getActionType()) ? View.GONE : View.VISIBLE);
        }

        /**
         * Returns the value of the first key, in iteration order, that equals or contains
         * levelAttr; for example, with "light_level" a key "light_level_1" matches. Returns "100"
         * when no key matches.
         */
        private String getLevelValue(JSONObject msg) {
            String result = "100";
            for (String key : msg.keySet()) {
                if (TextUtils.equals(key, levelAttr)
                        || key.contains(levelAttr)) {
                    result = msg.getString(key);
                    break;
                }
            }
            return result;
        }

        //1开合度 2开合时间
        private String formatCurtainValue(JSONObject msg, int type) {
            // Unlike getLevelValue there is no break here, so the last matching key wins; the
            // value stays 0 when nothing matches.
            long percentStatus = 0;
            for (String key : msg.keySet()) {
                if (TextUtils.equals(key, curtainSceneAttr)
                        || key.contains(curtainSceneAttr)) {
                    percentStatus = NumberUtils.parseLong(msg.getString(key));
                }
            }
            // The packed long keeps the open percent in its top 16 bits and the duration in its
            // low 16 bits. For (50L << 48) | 120, type 1 gives "50" and type 2 gives "120"; any
            // other type gives an empty string.
            if (type == 1) {
                return "" + (percentStatus >> 48);
            } else if (type == 2) {
                return "" + (percentStatus & 0xFFFF);
            }
            return "";
        }

        /**
         * The value is in seconds. For example, 5400 gives 90 minutes, which is 1 hour and 30
         * minutes, and 0 gives the "execute now" text. The spaces around the hour unit are left
         * out in a Chinese locale.
         */
        private String formatDuration(int value) {
            if (value == 0) {
                return LumiConfigWrapper.getApp().getString(R.string.device_execute_now);
            }
            int minutes = value / 60;
            int hour = minutes / 60;
            int min = minutes % 60;
            StringBuilder stringBuilder = new StringBuilder();
            if (hour > 0) {
                stringBuilder.append(hour).append(DateTimeUtils.isChineseLocale() ? "" : " ").append(LumiConfigWrapper.getApp().getString(R.string.common_time_hour2)).append(DateTimeUtils.isChineseLocale() ? "" : " ");
            }
            // Leftover seconds are dropped, so a value from 1 to 59 produces an empty string after
            // trim.
            if (min > 0) {
                stringBuilder.append(min).append(LumiConfigWrapper.getApp().getString(R.string.common_time_min));
            }
            return stringBuilder.toString().trim();
        }

        private boolean hasColorOrTemp() {
            // True when the next-page key contains "rgb" or "temp"; bind then keeps the second
            // subtitle visible.
            return nextPage != null && (nextPage.contains("rgb") || nextPage.contains("temp"));
        }

        /**
         * Returns the colour used to tint the round icon. It is white, 0xffffff, when the value
         * object cannot be parsed or the subtype is neither "1" nor "2".
         */
        private int getColor(ProfilesEntity.DefaultCustomActionsBean customActionsBean) {
            JSONObject valueObj = customActionsBean.parseValueObject();
            if (valueObj == null) {
                return 0xffffff;
            }
            if (TextUtils.equals(subType, "1")) {//全彩灯
                int rgb = parseColor(valueObj.getString(colorAttr));
                return rgb;
            } else if (TextUtils.equals(subType, "2")) {//色温灯
                // The stored temperature becomes a rate across a 2700–5700 range, and that rate is
                // mapped to a colour on the colour picker's scale.
                int rgb = ColorPickerView.rateToColor(ColorTempUtils.sendValueToRate(valueObj.getString(tempAttr), 2700, 5700));
                return rgb;
            }
            return 0xffffff;
        }

        private String getDescription(ProfilesEntity.DefaultCustomActionsBean customActionsBean) {
            String description = "";
            // A missing next page or an unparsable value gives an empty description, and bind
            // displays it as is.
            if (nextPage == null) {
                return description;
            }
            //设置文案
            JSONObject valueObj = customActionsBean.parseValueObject();
            if (valueObj == null) {
                return description;
            }
            StringBuilder stringBuilder = new StringBuilder();
            switch (nextPage) {
                case "profiles_rgb_brightness":
                case "profiles_temp_brightness":
                case "profiles_brightness":
                case "profiles_vertical_slider":
                case "push_rgbw_add_rgb":
                case "push_rgbw_add_temp": {
                    // Brightness pages show the localised brightness label, then the level from
                    // getLevelValue followed by the percent sign.
                    stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.device_brightness_level)).append("：");
                    //解析亮度
                    stringBuilder.append(getLevelValue(valueObj)).append(LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
                    description = stringBuilder.toString();
                    break;
                }
                //窗帘开合
                case "profiles_curtain_percent": {
                    // The open percent comes from the top 16 bits of the packed curtain value,
                    // read by formatCurtainValue with type 1.
                    description = String.format(LumiConfigWrapper.getApp().getString(R.string.device_openpercent_hint), formatCurtainValue(valueObj, 1) + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
                    break;
                }
                case "profiles_dynamic_brightness":
                case "profiles_dynamic_rgb_brightness":
                case "profiles_dynamic_temp_brightness":
                case "profiles_dynamic_rgb_temp_brightness": {
                    int cycles = valueObj.getIntValue("cycles");
                    // A count of 0 means the dynamic effect loops forever; fastjson's getIntValue
                    // also returns 0 when the key is absent, so a missing count reads the same
                    // way.
                    if (cycles == 0) {
                        stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.device_dynamic_always_cycling));
                    } else {
                        stringBuilder.append(String.format(LumiConfigWrapper.getApp().getString(R.string.device_dynamic_cycle_times_2), String.valueOf(cycles)));
                    }
                    description = stringBuilder.toString();
                    break;
                }
            }
            return description;
        }

        private String getSubTitleText(ProfilesEntity.DefaultCustomActionsBean customActionsBean) {
            String subTitle = "";
            if (nextPage == null) {
                return subTitle;
            }
            JSONObject valueObj = customActionsBean.parseValueObject();
            if (valueObj == null) {
                return subTitle;
            }
            StringBuilder stringBuilder = new StringBuilder();
            switch (nextPage) {
                case "profiles_rgb_brightness":
                case "push_rgbw_add_rgb": {
                    String rgb = "FFFFFF";
                    // Without the colour attribute the subtitle shows white as #FFFFFF.
                    if (valueObj.containsKey(colorAttr)) {
                        rgb = ColorTempUtils.toHexRgb(parseColor(valueObj.getString(colorAttr)));
                    }
                    stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.device_light_value)).append("：").append("#").append(rgb.toUpperCase());
                    subTitle = stringBuilder.toString();
                    break;
                }
                case "profiles_dynamic_brightness":
                case "profiles_dynamic_rgb_brightness":
                case "profiles_dynamic_temp_brightness":
                case "profiles_dynamic_rgb_temp_brightness": {
                    // Dynamic pages show how many entries the queues array holds.
                    stringBuilder.append(String.format(LumiConfigWrapper.getApp().getString(R.string.device_sequence_numbers_1), String.valueOf(valueObj.getJSONArray("queues").size())));
                    subTitle = stringBuilder.toString();
                    break;
                }
                case "profiles_temp_brightness":
                case "push_rgbw_add_temp": {
                    // The temperature is shown in kelvin, clamped to 2700–6500, which is a wider
                    // range than getColor uses for the icon tint.
                    stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.device_color_temperature)).append("：").
                            append(ColorTempUtils.clampKelvinFromSend(
                                    valueObj.getString(tempAttr),
                                    2700,
                                    6500
                            )).append(LumiConfigWrapper.getApp().getString(R.string.common_unit_K));
                    subTitle = stringBuilder.toString();
                    break;
                }
                case "profiles_curtain_percent": {
                    // The duration comes from the low 16 bits of the packed curtain value and is
                    // formatted as hours and minutes.
                    subTitle = formatDuration(NumberUtils.parseInt(formatCurtainValue(valueObj, 2)));
                    break;
                }
            }
            return subTitle;
        }


        /**
         * Reads the position when the click happens, so a row that has moved since bind reports
         * its current index. The slide listener is optional, and clicks are ignored while it is
         * null.
         */
        View.OnClickListener slideClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideItemClickListener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.copy_slide_item) {
                    slideItemClickListener.onCopyClick(getAdapterPosition());
                } else if (id == R.id.delete_slide_item) {
                    slideItemClickListener.onDeleteClick(getAdapterPosition());
                }
            }
        };

        /**
         * Decodes a stored colour by colorType. "0" converts an xy value at full brightness, "1"
         * parses an integer, and "2" parses an integer with alpha stripped, so 0xFF336699 becomes
         * 0x336699. Any other type yields white.
         */
        private int parseColor(String color) {
            int rgb;
            switch (colorType) {
                case "0":
                    rgb = ArgbUtils.xyToArgb(NumberUtils.parseNumber(color), 1.0f);
                    break;
                case "1":
                    rgb = NumberUtils.parseInt(color);
                    break;
                case "2":
                    rgb = NumberUtils.parseInt(color);
                    // keep only the RGB bits
                    rgb = rgb & 0x00ffffff;
                    break;
                default:
                    rgb = 0xffffff;
                    break;
            }

            return rgb;
        }
    }

    /**
     * Receives copy and delete taps from a row's slide buttons, along with the row's current
     * adapter position.
     */
    public interface OnSlideItemClickListener2 {
        void onCopyClick(int position);

        void onDeleteClick(int position);
    }

}
