/*
 * Binds BrightnessWidget items to list rows that hold a vertical brightness slider and a level
 * label. Each view holder sets up its slide listener once, at creation, and then points it at
 * whichever widget is bound, so a drag on a recycled row acts on the current item. When a slide
 * finishes, the new value is sent through the widget for the device held by the shared view model.
 */
package device.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;

import me.drakeet.multitype.ItemViewBinder;

public class BrightnessSliderAdapter extends ItemViewBinder<BrightnessWidget,
        BrightnessSliderAdapter.BrightnessSliderViewHolder> {

    public DeviceViewModel viewModel;

    public BrightnessSliderAdapter(DeviceViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onBindViewHolder(@NonNull BrightnessSliderViewHolder holder, @NonNull BrightnessWidget verticalBrightnessSliderViewBean) {
        holder.bind(verticalBrightnessSliderViewBean);
    }

    @NonNull
    @Override
    public BrightnessSliderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_vertical_brightness_item_view, parent, false);
        return new BrightnessSliderViewHolder(root);
    }

    public class BrightnessSliderViewHolder extends RecyclerView.ViewHolder {

        public VerticalBrightnessControlView slider;

        /**
         * Set by bind and read by the slide listener; while it is still null, a finished slide
         * sends nothing.
         */
        public BrightnessWidget bean;

        public TextView levelText;

        public BrightnessSliderViewHolder(@NonNull View itemView) {
            super(itemView);
            slider = itemView.findViewById(R.id.view_static_mode);
            levelText = itemView.findViewById(R.id.tv_state);
            slider.setOnSlideListener(new VerticalBrightnessControlView.OnSlideListener() {
                @Override
                public void onSlideStart() {
                    // Stops the parent from intercepting the touch stream while the user drags the
                    // slider; onSlideEnd releases this again.
                    slider.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onSlideEnd(int i) {
                    slider.getParent().requestDisallowInterceptTouchEvent(false);
                    // No value is sent unless a widget is bound and the view model currently holds
                    // a device entity.
                    BaseDeviceEntity model = viewModel.getDeviceEntityLiveData().getValue();
                    if (bean != null && model != null) {
                        bean.changeBrightness(viewModel, model.getDid(), i);
                    }
                }

                @Override
                public void onProgressChanged(int i) {
                    // The label is the level string, then the number, then the percent-sign
                    // string, so progress 40 shows the level text, "40" and the percent sign.
                    levelText.setText(LumiConfigWrapper.getApp().getString(R.string.device_brightness_level) + i + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));

                }
            });
        }

        public void bind(BrightnessWidget bean) {
            // An offline device gets a slider that cannot be operated.
            slider.setEnableControl(bean.isOnLine());
            if (slider.getMinProcess() != bean.getMinBrightness()) {
                slider.setMinProcess(bean.getMinBrightness());
            }
            this.bean = bean;
            int brightness = bean.getBrightness();
            levelText.setText(LumiConfigWrapper.getApp().getString(R.string.device_brightness_level) + brightness + LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign));
            slider.setIsPowerOn(bean.isPowerOn());
            slider.setProgress(brightness, 0);
        }
    }
}
