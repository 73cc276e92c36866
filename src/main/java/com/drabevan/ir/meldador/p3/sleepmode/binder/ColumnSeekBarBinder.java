/*
 * Shows one ACSleepModeData as four temperature seek bars with time labels, and writes user
 * changes back into that data. onBindViewHolder copies the first four entries of the item's
 * temperature list into the bars, formats four stored times as hour and minute labels, stores the
 * item as each bar wrapper's tag and attaches one shared listener. When a bar moves, the listener
 * finds the item through the bar's parent wrapper and picks the list index from the bar's own tag.
 * It then stores the new relative value at that index and marks the item as changed.
 */
package com.drabevan.ir.meldador.p3.sleepmode.binder;

import com.evririo.melnovik.application.utils.DateUtils2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.meldador.p3.entity.ACSleepModeData;
import com.drabevan.ir.meldador.p3.sleepmode.seekbar.TemperatureSeekBar;
import com.drabevan.ir.meldador.p3.sleepmode.seekbar.TemperatureSeekBarWrapper;

import me.drakeet.multitype.ItemViewBinder;

public class ColumnSeekBarBinder extends ItemViewBinder<ACSleepModeData, ColumnSeekBarBinder.Holder> {

    @Override
    public void onBindViewHolder(@NonNull ColumnSeekBarBinder.Holder holder, @NonNull ACSleepModeData item) {
        // The temperature list needs at least four entries, with indexes 0 to 3 feeding bars 1 to
        // 4 in order.
        holder.seekBar1.setCurrentValue(item.getTempList().get(0));
        holder.seekBar2.setCurrentValue(item.getTempList().get(1));
        holder.seekBar3.setCurrentValue(item.getTempList().get(2));
        holder.seekBar4.setCurrentValue(item.getTempList().get(3));
        // The labels come from the start, second, third and end hour and minute pairs, each value
        // passed through DateUtils2.padTwoDigits and joined with a colon.
        holder.time1.setText(DateUtils2.padTwoDigits(item.getStartHour()) + ":" + DateUtils2.padTwoDigits(item.getStartMinute()));
        holder.time2.setText(DateUtils2.padTwoDigits(item.getSecondHour()) + ":" + DateUtils2.padTwoDigits(item.getSecondMinute()));
        holder.time3.setText(DateUtils2.padTwoDigits(item.getThirdHour()) + ":" + DateUtils2.padTwoDigits(item.getThirdMinute()));
        holder.time4.setText(DateUtils2.padTwoDigits(item.getEndHour()) + ":" + DateUtils2.padTwoDigits(item.getEndMinute()));
        // The wrapper tag is how the listener finds the data, and rebinding replaces it, so
        // changes land in the item that the row currently shows.
        holder.seekBar1.setTag(item);
        holder.seekBar2.setTag(item);
        holder.seekBar3.setTag(item);
        holder.seekBar4.setTag(item);

        holder.seekBar1.setOnSeekBarValueChangeListener(seekBarListener);
        holder.seekBar2.setOnSeekBarValueChangeListener(seekBarListener);
        holder.seekBar3.setOnSeekBarValueChangeListener(seekBarListener);
        holder.seekBar4.setOnSeekBarValueChangeListener(seekBarListener);

    }

    /**
     * One listener instance serves every bar in every row; it keeps no row state and takes
     * everything it needs from view tags.
     */
    public TemperatureSeekBar.OnValueChangeListener seekBarListener = new TemperatureSeekBar.OnValueChangeListener() {

        @Override
        public void onValueChanged(TemperatureSeekBar seekBar, float absValue, int relValue, boolean fromUser) {

            // A bar whose direct parent is not a TemperatureSeekBarWrapper, or a wrapper with no
            // item tag, changes nothing.
            if(!(seekBar.getParent() instanceof TemperatureSeekBarWrapper)){
                return;
            }
            TemperatureSeekBarWrapper seekBarWrapper = (TemperatureSeekBarWrapper) seekBar.getParent();
            ACSleepModeData modeData = (ACSleepModeData) seekBarWrapper.getTag();
            if(modeData == null){
                return;
            }

            // The inner bar's tag must be a non-null Integer, which is compared with the four
            // wrapper ids. A tag equal to seek_bar_3, for example, writes relValue to index 2.
            // absValue and fromUser are not read, so any reported change sets the change flag.
            Integer tag = (Integer) seekBar.getTag();
            if(tag == R.id.seek_bar_1){
                modeData.getTempList().set(0,relValue);
                modeData.setChange(true);
            }

            if(tag == R.id.seek_bar_2){
                modeData.getTempList().set(1,relValue);
                modeData.setChange(true);
            }

            if(tag == R.id.seek_bar_3){
                modeData.getTempList().set(2,relValue);
                modeData.setChange(true);
            }

            if(tag == R.id.seek_bar_4){
                modeData.getTempList().set(3,relValue);
                modeData.setChange(true);
            }

        }

        // Drag start and end need no handling here; only value changes update the data.
        @Override
        public void onStartTracking(TemperatureSeekBar seekBar) {

        }


        @Override
        public void onStopTracking(TemperatureSeekBar seekBar) {

        }
    };

    @NonNull
    @Override
    public ColumnSeekBarBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates the sleep mode layout that holds the four bar wrappers and the four time
        // labels.
        View root = inflater.inflate(R.layout.lumi_ir_ac_sleep_mode_layout, parent, false);
        return new ColumnSeekBarBinder.Holder(root);
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TemperatureSeekBarWrapper seekBar1;
        public TemperatureSeekBarWrapper seekBar2;
        public TemperatureSeekBarWrapper seekBar3;
        public TemperatureSeekBarWrapper seekBar4;
        public TextView time1;
        public TextView time2;
        public TextView time3;
        public TextView time4;



        public Holder(View itemView) {
            super(itemView);

            // The holder keeps the wrappers, not the inner bars; these wrapper ids are also the
            // values that the listener compares bar tags against.
            seekBar1 = (TemperatureSeekBarWrapper) itemView.findViewById(R.id.seek_bar_1);
            seekBar2 = (TemperatureSeekBarWrapper) itemView.findViewById(R.id.seek_bar_2);
            seekBar3 = (TemperatureSeekBarWrapper) itemView.findViewById(R.id.seek_bar_3);
            seekBar4 = (TemperatureSeekBarWrapper) itemView.findViewById(R.id.seek_bar_4);

            time1 = (TextView) itemView.findViewById(R.id.time_1);
            time2 = (TextView) itemView.findViewById(R.id.time_2);
            time3 = (TextView) itemView.findViewById(R.id.time_3);
            time4 = (TextView) itemView.findViewById(R.id.time_4);

        }
    }
}
