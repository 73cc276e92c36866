/*
 * Binds PlanItemBean entries to timeline rows in a multitype RecyclerView list. The plan type
 * given to the constructor picks the row text: type 0 shows the start time with a portion count,
 * and any other type shows a start-to-end time range. The holder is an inner class, so bind can
 * read planType and the owning adapter's item count. It uses them to hide the connector lines at
 * both ends of the list and picks the status icon from the plan's completion state.
 */
package com.evririo.melnovik.device.devicewidgets.plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class PlanItemViewBinder extends ItemViewBinder<PlanItemBean, PlanItemViewBinder.PlanItemViewHolder> {
    /**
     * Read on every bind, so a change affects only rows bound after it.
     */
    public int planType;

    public PlanItemViewBinder(int planType) {
        this.planType = planType;
    }

    @Override
    public void onBindViewHolder(@NonNull PlanItemViewHolder holder, @NonNull PlanItemBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    public PlanItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new PlanItemViewHolder(inflater.inflate(R.layout.layout_plan_item, parent, false));
    }

    public class PlanItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public View topPole;
        public View bottomPole;
        /**
         * One builder per holder, reused on each bind rather than allocated anew.
         */
        public StringBuilder textBuilder = new StringBuilder();

        public PlanItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            topPole = itemView.findViewById(R.id.pole_top);
            bottomPole = itemView.findViewById(R.id.pole_bottom);
        }

        public void bind(PlanItemBean item) {
            // Cleared first because the builder still holds the text from this holder's previous
            // bind.
            textBuilder.delete(0, textBuilder.length());
            if (PlanItemViewBinder.this.planType == 0) {
                // Type 0 text: padded start hour and minute, " | ", then the portion count
                // formatted into a string resource.
                textBuilder.append(DateTimeUtils.padTwoDigits(item.getHour()))
                        .append(":")
                        .append(DateTimeUtils.padTwoDigits(item.getMin()))
                        .append(" | ")
                        .append(String.format(LumiConfigWrapper.getApp().getString(R.string.device_control_edit_3_1), item.getParts() + ""));
            } else {
                // Any other type shows start and end time joined by " ~ "; an end time never set
                // shows up as -1 passed through padTwoDigits.
                textBuilder.append(DateTimeUtils.padTwoDigits(item.getHour()))
                        .append(":")
                        .append(DateTimeUtils.padTwoDigits(item.getMin()))
                        .append(" ~ ")
                        .append(DateTimeUtils.padTwoDigits(item.getEndHour()))
                        .append(":")
                        .append(DateTimeUtils.padTwoDigits(item.getEndMin()));

            }
            titleView.setText(textBuilder.toString());
            // With three rows, row 0 hides the top pole, row 2 hides the bottom pole and row 1
            // shows both; a single row hides both. getAdapterPosition returns -1 when the holder
            // has no position, which also hides the top pole.
            topPole.setVisibility(getAdapterPosition() > 0 ? View.VISIBLE : View.GONE);
            bottomPole.setVisibility(getAdapterPosition() == PlanItemViewBinder.this.getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // excuted 0 shows the incomplete icon, 1 the success icon and any other value the tip
            // icon.
            if (item.getExcuted() == 0) {
                iconView.setImageResource(R.drawable.homepage_incomplete);
            } else if (item.getExcuted() == 1) {
                iconView.setImageResource(R.drawable.homepage_succ);
            } else {
                iconView.setImageResource(R.drawable.homepage_tip);
            }

        }
    }
}
