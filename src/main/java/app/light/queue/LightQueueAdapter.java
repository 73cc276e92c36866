/*
 * Binds light-queue entries into RecyclerView rows through the multitype ItemViewBinder. Each row
 * has a summary banner and an expandable settings panel. The adapter-wide queueType picks the row
 * layout in onCreateViewHolder, and inside each holder it picks which of the temperature or RGB
 * areas is shown and refreshed in bind. Taps on row parts go to QueueActionListener with the row's
 * adapter position. Seek bar moves update the row's texts at once and go to QueueValueListener,
 * ending with onSeekEnd when the finger lifts. minTemp, maxTemp and controlEnabled are read when
 * each holder is built, and controlEnabled is read again on every tap.
 */
package app.light.queue;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.prefab.light.entity.LightQueueEntity;
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.application.utils.NumberUtils;

import app.device.util.ColorTempUtils;
import me.drakeet.multitype.ItemViewBinder;

public class LightQueueAdapter extends ItemViewBinder<LightQueueEntity, LightQueueAdapter.LightQueueViewHolder> {

    /**
     * Read once at holder construction to enable and fade the three seek bars, and read again on
     * each tap to gate every action except the content tap and the tip icon.
     */
    public boolean controlEnabled;
    /**
     * Receives row taps; when null, a tap only closes an open tip.
     */
    public QueueActionListener listener;
    /**
     * Receives seek bar changes and the values pushed during bind; every call site checks it for
     * null first.
     */
    public QueueValueListener seekListener;
    /**
     * queueType is 0, TEMP_QUEUE_TYPE or RGB_QUEUE_TYPE in the switches below; any other value
     * gets the general layout and none of the switch branches. minTemp and maxTemp become the
     * temperature bar's range and are passed to getKelvins in bind.
     */
    public int queueType, minTemp, maxTemp;


    public LightQueueAdapter(boolean isControlEnable, QueueActionListener lightQueueBinderListener, QueueValueListener onSeekBarChangeListener, int queueType, int minTemp, int maxTemp) {
        this.controlEnabled = isControlEnable;
        this.listener = lightQueueBinderListener;
        this.seekListener = onSeekBarChangeListener;
        this.queueType = queueType;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
    }

    /**
     * Affects the layout chosen for holders created afterwards and the branches taken by later
     * bind calls; existing holders keep the area visibility updateVisibility set when they were
     * built.
     */
    public void setQueueType(int queueType) {
        this.queueType = queueType;
    }

    @NonNull
    @Override
    public LightQueueViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Type 0 uses the brightness-only layout and every other type shares
        // layout_light_queue_item; both must contain every view ID the holder looks up, since the
        // constructor calls methods on most of them without null checks.
        int resId = R.layout.layout_light_queue_item;
        if (queueType == 0) {
            resId = R.layout.layout_light_queue_brightness_item;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the inflated root is
        // later cast to ViewGroup, so both layouts need a ViewGroup root.
        View view = inflater.inflate(resId, parent, false);
        return new LightQueueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LightQueueViewHolder lightQueueViewHolder, @NonNull LightQueueEntity lightQueueEntity) {
        lightQueueViewHolder.bind(lightQueueEntity);
    }

    /**
     * Holds one row's views, wires its listeners once at creation, and refreshes texts, bar
     * positions and the placeholder child from an entity in bind. Listeners report
     * getAdapterPosition() at event time, which is RecyclerView.NO_POSITION (-1) when the holder
     * is not bound to a position.
     */
    public class LightQueueViewHolder extends RecyclerView.ViewHolder {

        public Drawable roundBackground;
        public View contentView;
        /**
         * One listener serves every tappable part and dispatches on the view ID.
         */
        public View.OnClickListener clickListener;
        public Group indexGroup;
        public ImageView index0Icon;
        public TextView index0Text, index1Text, index2Text, index3Text;
        public ImageView index1Icon;
        public ImageView index2Icon, intervalTip;
        public ImageView index3Icon;
        public ImageView dynamicArrow;
        public View rgbArea, indicator1, rgbIndicator, tempIndicator;
        public TextView rgbLeftText, rgbRightText;
        public ImageView colorView;
        public View tempArea;
        public KBubbleSeekBar brightnessSeekBar, rgbSeekBar, tempSeekBar;
        public TextView tempLeftText, tempRightText, durationEdit, durationRightText, intervalLeftEdit,
                intervalRightEdit, intervalClickArea;
        public TextView brightnessLeftText, brightnessRightText;
        public View brightnessIndicator, brightnessDivider;

        public ConstraintLayout settingLayout;
        public View bottomLine;
        public TextView deleteItem;

        /**
         * 展开时用于占位的 View
         */
        public View placeholder;
        public ViewGroup itemRoot;
        public ViewGroup.LayoutParams placeholderParams;

        /**
         * Most recently shown tip popup; showTip replaces it on each call and dismissTip checks
         * only this one.
         */
        public PopupWindow tipPopup;

        public LightQueueViewHolder(@NonNull View itemView) {
            super(itemView);
            // Loaded once per holder; the same Drawable is set on index0Icon as the RGB swatch
            // shape and tinted through setColorFilter.
            roundBackground = LumiConfigWrapper.getApp().getDrawable(R.drawable.shape_profiles_round);

            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap first closes an open tip, including a tap on the tip icon, which
                    // then opens a fresh popup.
                    dismissTip();
                    // This return comes before the tip branch, so without an action listener the
                    // tip icon does nothing either.
                    if (listener == null) {
                        return;
                    }
                    final int id = v.getId();
                    // The content tap is not gated by controlEnabled, so it is still reported
                    // while control is off.
                    if (id == R.id.layout_dynamic_content) {
                        listener.onContentClick(getAdapterPosition());
                    } else if (id == R.id.layout_light_queue_rgb_area) {
                        if (controlEnabled) {
                            listener.onRgbAreaClick(getAdapterPosition());
                        }
                    } else if (id == R.id.tv_duration_edit) {
                        if (controlEnabled) {
                            listener.onDurationClick(getAdapterPosition());
                        }
                    } else if (id == R.id.tv_left_interval_click_area) {
                        if (controlEnabled) {
                            listener.onIntervalClick(getAdapterPosition());
                        }
                    } else if (id == R.id.delete_slide_item) {
                        if (controlEnabled) {
                            listener.onDeleteClick(getAdapterPosition());
                        }
                    } else if (id == R.id.iv_interval_tip) {
                        showTip(v);
                    }
                }
            };
            contentView = itemView.findViewById(R.id.layout_dynamic_content);
            indexGroup = itemView.findViewById(R.id.group_index_0);
            index0Icon = itemView.findViewById(R.id.iv_index_0);
            index0Text = itemView.findViewById(R.id.tv_index_0);
            indicator1 = itemView.findViewById(R.id.view_indicator_1);
            index1Icon = itemView.findViewById(R.id.iv_index_1);
            index1Text = itemView.findViewById(R.id.tv_index_1);
            index2Icon = itemView.findViewById(R.id.iv_index_2);
            index2Text = itemView.findViewById(R.id.tv_index_2);
            index3Icon = itemView.findViewById(R.id.iv_index_3);
            index3Text = itemView.findViewById(R.id.tv_index_3);
            dynamicArrow = itemView.findViewById(R.id.iv_dynamic_arrow);
            rgbArea = itemView.findViewById(R.id.layout_light_queue_rgb_area);
            rgbLeftText = itemView.findViewById(R.id.tv_rgb_left);
            colorView = itemView.findViewById(R.id.view_color);
            rgbIndicator = itemView.findViewById(R.id.iv_rgb_indic);
            rgbRightText = itemView.findViewById(R.id.tv_rgb_right);
            rgbSeekBar = itemView.findViewById(R.id.seek_bar_rgb);
            tempArea = itemView.findViewById(R.id.layout_light_queue_temp_area);
            tempLeftText = itemView.findViewById(R.id.tv_temp_left);
            tempIndicator = itemView.findViewById(R.id.iv_temp_indic);
            tempRightText = itemView.findViewById(R.id.tv_temp_right);
            tempSeekBar = itemView.findViewById(R.id.seek_bar_temp);
            brightnessLeftText = itemView.findViewById(R.id.tv_left);
            brightnessIndicator = itemView.findViewById(R.id.iv_indic);
            brightnessRightText = itemView.findViewById(R.id.tv_right);
            brightnessSeekBar = itemView.findViewById(R.id.seek_bar_brightness);
            brightnessDivider = itemView.findViewById(R.id.view_divider_brightness);
            durationEdit = itemView.findViewById(R.id.tv_duration_edit);
            durationRightText = itemView.findViewById(R.id.tv_right_duration_edit);
            intervalLeftEdit = itemView.findViewById(R.id.tv_left_interval_edit);
            intervalClickArea = itemView.findViewById(R.id.tv_left_interval_click_area);
            intervalRightEdit = itemView.findViewById(R.id.tv_right_interval_edit);
            intervalTip = itemView.findViewById(R.id.iv_interval_tip);
            settingLayout = itemView.findViewById(R.id.layout_dynamic_setting);
            bottomLine = itemView.findViewById(R.id.line_bottom);
            deleteItem = itemView.findViewById(R.id.delete_slide_item);
            // An empty TextView that is added as an extra child of the row root while the entity
            // is open.
            placeholder = new TextView(itemView.getContext());
            // The cast requires the inflated layout root to be a ViewGroup.
            itemRoot = (ViewGroup) itemView;
            placeholderParams = new ViewGroup.LayoutParams(1, 1);


            //region 默认隐藏 RGB Seekbar
            rgbSeekBar.setVisibility(View.GONE);
            // User drags are converted to an xy value and reported. The value is then turned back
            // into a color at full brightness, so the swatch and hex texts show the color that xy
            // value gives.
            rgbSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // Only user drags go on; bind reports the value it sets by itself.
                    if (!fromUser) {
                        return;
                    }
                    // The bar's current color is packed into the long xy form that onColorChanged
                    // also receives from getXy() in bind.
                    long xy = ArgbUtils.colorToXy(rgbSeekBar.getCurrentColor(), false);
                    if (seekListener != null) {
                        seekListener.onColorChanged(getAdapterPosition(), xy);
                    }

                    // Converting back at brightness 1.0 gives the displayed color rather than the
                    // raw bar color.
                    int rgb = ArgbUtils.xyToColor(xy, 1.0f);

                    // Putting the round drawable back replaces any temperature icon before
                    // tinting, the same as the RGB branch of bind.
                    index0Icon.setImageDrawable(roundBackground);
                    index0Icon.setColorFilter(ColorTempUtils.toOpaqueColor(rgb));
                    colorView.setColorFilter(ColorTempUtils.toOpaqueColor(rgb));
                    index0Text.setText("#" + ColorTempUtils.toHexRgb(rgb).toUpperCase());
                    rgbRightText.setText("#" + ColorTempUtils.toHexRgb(rgb).toUpperCase());
                }

                @Override
                public void onProgressActionUp(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    if (seekListener != null) {
                        seekListener.onSeekEnd();
                    }
                }

                @Override
                public void onProgressFinally(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                }
            });
            //endregion

            tempSeekBar.setMin(minTemp);
            // The range comes from the adapter fields at holder creation, so holders built before
            // a change to minTemp or maxTemp keep the old range.
            tempSeekBar.setMax(maxTemp);
            tempSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // Only user drags go on; bind pushes its own value to the listener.
                    if (!fromUser) {
                        return;
                    }
                    // A transparent tint plus the temperature icon undoes any RGB swatch this icon
                    // showed before.
                    index0Icon.setColorFilter(LumiConfigWrapper.getApp().getResources().getColor(R.color.transparent));
                    index0Icon.setImageResource(R.mipmap.dynamic_color_temperature);

                    // For progress 4000, both texts read 4000 followed by the common_unit_K
                    // string.
                    index0Text.setText(progress + LumiConfigWrapper.getApp().getString(R.string.common_unit_K));
                    tempRightText.setText(progress + LumiConfigWrapper.getApp().getString(R.string.common_unit_K));

                    if (seekListener != null)
                        seekListener.onTemperatureChanged(getAdapterPosition(), progress);
                }

                @Override
                public void onProgressActionUp(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    if (seekListener != null)
                        seekListener.onSeekEnd();
                }

                @Override
                public void onProgressFinally(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                }
            });

            // Unlike the RGB and temperature bars, this listener does not check fromUser. It
            // updates the texts and calls onBrightnessChanged for every change the bar reports,
            // including any that setProgress in bind causes.
            brightnessSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // Progress 75 shows 75 followed by the common_unit_percent_sign string on both
                    // the banner and the panel.
                    index1Text.setText(progress + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
                    brightnessRightText.setText(progress + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
                    if (seekListener != null) {
                        seekListener.onBrightnessChanged(getAdapterPosition(), progress);
                    }
                }

                @Override
                public void onProgressActionUp(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    if (seekListener != null) {
                        seekListener.onSeekEnd();
                    }

                }

                @Override
                public void onProgressFinally(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                }
            });
            // Enabled state and fade are fixed at creation: alpha 1.0 when control is on, 0.3 when
            // off. Later changes to controlEnabled do not reach the bars of existing holders.
            brightnessSeekBar.setEnabled(controlEnabled);
            brightnessSeekBar.setAlpha(controlEnabled ? 1.0f : 0.3f);
            rgbSeekBar.setEnabled(controlEnabled);
            rgbSeekBar.setAlpha(controlEnabled ? 1.0f : 0.3f);
            tempSeekBar.setEnabled(controlEnabled);
            tempSeekBar.setAlpha(controlEnabled ? 1.0f : 0.3f);
            // The same listener serves all six tappable views and tells them apart by ID.
            rgbArea.setOnClickListener(clickListener);
            contentView.setOnClickListener(clickListener);
            durationEdit.setOnClickListener(clickListener);
            intervalClickArea.setOnClickListener(clickListener);
            deleteItem.setOnClickListener(clickListener);
            intervalTip.setOnClickListener(clickListener);
            // Sets area visibility once, from queueType as it is now; bind does not call this
            // again.
            updateVisibility();
        }


        /**
         * Refreshes the row from the entity: the panel's open state, the type-specific banner and
         * panel values, the shared brightness, interval and duration texts, the bar positions and
         * the placeholder child. For temperature and RGB rows it also pushes the bound value to
         * seekListener, so that listener hears from every bind and not only from drags.
         */
        public void bind(LightQueueEntity lightQueueEntity) {
            //根据动态状态更新UI，OPEN/Close
            settingLayout.setVisibility(lightQueueEntity.isOpen() ? View.VISIBLE : View.GONE);
            bottomLine.setVisibility(lightQueueEntity.isOpen() ? View.VISIBLE : View.GONE);

            switch (queueType) {
                // Type 0 has no banner value of its own; only brightness, interval and duration
                // are shown.
                case 0:
                    break;
                case TEMP_QUEUE_TYPE:
                    //此处为色温型更新
                    index0Icon.setColorFilter(LumiConfigWrapper.getApp().getResources().getColor(R.color.transparent));
                    index0Icon.setImageResource(R.mipmap.dynamic_color_temperature);

                    // getKelvins takes the adapter's temperature range; the same call also feeds
                    // the bar and the listener further down.
                    index0Text.setText(lightQueueEntity.getKelvins(minTemp, maxTemp) + LumiConfigWrapper.getApp().getString(R.string.common_unit_K));
                    tempRightText.setText(lightQueueEntity.getKelvins(minTemp, maxTemp) + LumiConfigWrapper.getApp().getString(R.string.common_unit_K));
                    break;
                case RGB_QUEUE_TYPE:
                    //此处为彩光型更新
                    //index0为彩光型状态Banner 上的值
                    //colorView为彩光设置时的图标值
                    index0Icon.setImageDrawable(roundBackground);
                    // The entity's color comes from its xy value, the same form the RGB bar
                    // reports on drag.
                    int rgb = lightQueueEntity.getRgbByXy();
                    index0Icon.setColorFilter(ColorTempUtils.toOpaqueColor(rgb));
                    colorView.setColorFilter(ColorTempUtils.toOpaqueColor(rgb));
                    index0Text.setText("#" + ColorTempUtils.toHexRgb(rgb).toUpperCase());
                    rgbRightText.setText("#" + ColorTempUtils.toHexRgb(rgb).toUpperCase());
                    break;
            }

            // The light level is shown as stored with the percent unit; the brightness bar further
            // down gets it parsed as an int.
            index1Text.setText(lightQueueEntity.getLight_level() + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
            index2Text.setText(lightQueueEntity.getIntervalStr());
            index3Text.setText(lightQueueEntity.getDurationStr());
            brightnessRightText.setText(lightQueueEntity.getLight_level() + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
            durationRightText.setText(lightQueueEntity.getDurationStr());
            intervalRightEdit.setText(lightQueueEntity.getIntervalStr());

            // Bar positions are set after all texts, and the temperature or RGB value is also sent
            // to seekListener with this row's adapter position.
            switch (queueType) {
                case TEMP_QUEUE_TYPE:
                    tempSeekBar.setProgress(lightQueueEntity.getKelvins(minTemp, maxTemp));
                    if (seekListener != null)
                        seekListener.onTemperatureChanged(getAdapterPosition(), lightQueueEntity.getKelvins(minTemp, maxTemp));
                    break;
                case RGB_QUEUE_TYPE:
                    rgbSeekBar.setProcessColor(lightQueueEntity.getRgbByXy());
                    if (seekListener != null)
                        seekListener.onColorChanged(getAdapterPosition(), lightQueueEntity.getXy());
                    break;
            }
            // For a stored level of 60 the bar is set to 60.
            brightnessSeekBar.setProgress(NumberUtils.parseInt(lightQueueEntity.getLight_level()));

            //展开时添加占位 View
            if (lightQueueEntity.isOpen() && itemRoot.getChildCount() == 2) {
                itemRoot.addView(placeholder, placeholderParams);
            }

            //收起时移除占位 View
            if (!lightQueueEntity.isOpen()) {
                // Removes every child past the first two, from the end backward so the indices
                // stay valid; with three children only index 2, the placeholder, goes.
                if (itemRoot.getChildCount() > 2) {
                    for (int i = itemRoot.getChildCount() - 1; i > 1; i--) {
                        itemRoot.removeViewAt(i);
                    }
                }
            }

        }

        /**
         * Builds a new popup on each call from the common tip layout with the transition-time
         * explanation text, sized to its content and closed by outside touches. It opens below the
         * tapped view, shifted left and up by the px6 dimension.
         */
        public final void showTip(View v) {
            View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.layout_common_tip_pop_window, null);
            TextView tipText = contentView.findViewById(R.id.tv_tip);
            tipText.setText(LumiConfigWrapper.getApp().getString(R.string.device_dynamic_transition_time_explanation));
            tipPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipPopup.setOutsideTouchable(true);
            tipPopup.showAsDropDown(v, -(int) LumiConfigWrapper.getApp().getResources().getDimension(R.dimen.px6),
                    -(int) LumiConfigWrapper.getApp().getResources().getDimension(R.dimen.px6));
        }

        /**
         * Does nothing when no tip has been created or the last one is already closed.
         */
        public final void dismissTip() {
            if (tipPopup != null) {
                if (tipPopup.isShowing()) {
                    tipPopup.dismiss();
                }
            }
        }

        /**
         * Type 0 hides the banner group and both value areas; the temperature type shows its area
         * and icon; the RGB type shows its area. Other values leave the layout's own visibility.
         */
        public final void updateVisibility() {
            switch (queueType) {
                case 0:
                    indexGroup.setVisibility(View.GONE);
                    rgbArea.setVisibility(View.GONE);
                    tempArea.setVisibility(View.GONE);
                    break;
                case TEMP_QUEUE_TYPE:
                    indexGroup.setVisibility(View.VISIBLE);
                    rgbArea.setVisibility(View.GONE);
                    tempArea.setVisibility(View.VISIBLE);
                    index0Icon.setImageDrawable(LumiConfigWrapper.getApp().getResources().getDrawable(R.mipmap.dynamic_color_temperature));
                    break;
                case RGB_QUEUE_TYPE:
                    indexGroup.setVisibility(View.VISIBLE);
                    rgbArea.setVisibility(View.VISIBLE);
                    tempArea.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Values for queueType; 0 has no constant and is the brightness-only type chosen in
     * onCreateViewHolder.
     */
    public static final int TEMP_QUEUE_TYPE = 1;
    public static final int RGB_QUEUE_TYPE = 2;

    /**
     * Row tap callbacks, each given the adapter position at tap time; only onContentClick fires
     * while controlEnabled is false.
     */
    public interface QueueActionListener {
        void onDeleteClick(int position);

        void onRgbAreaClick(int position);

        void onDurationClick(int position);

        void onIntervalClick(int position);

        void onContentClick(int position);
    }

    /**
     * Value callbacks from the seek bars and from bind; onSeekEnd fires on finger lift from any of
     * the three bars and carries no position.
     */
    public interface QueueValueListener {

        void onSeekEnd();

        void onBrightnessChanged(int position, int newProgress);

        void onTemperatureChanged(int position, int newProgress);

        /**
         * newProgress here is the packed xy color value, not a bar progress.
         */
        void onColorChanged(int position, long newProgress);
    }


}
