/*
 * Binds RecordBeanDateWrapper items into date rows for a multitype list, with one selection and
 * one orientation for the whole adapter. Each row holds a portrait and a landscape TextView, and
 * only the one matching landscape is visible; both get the same text and selected flag. Items of
 * type 2 show the localized live-mode label instead of a date. Selection is matched by short date
 * string, and taps reach one shared listener with the item stored as the view's tag.
 */
package com.drabevan.module.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import me.drakeet.multitype.ItemViewBinder;

public class RecordDateAdapter extends ItemViewBinder<RecordBeanDateWrapper, RecordDateAdapter.RecordDateViewHolder> {
    public RecordBeanDateWrapper selectedDate = null;
    public View.OnClickListener clickListener = null;
    public boolean landscape = true;

    public RecordBeanDateWrapper getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordDateViewHolder holder, @NonNull RecordBeanDateWrapper recordBeanWrapper) {
        // Both are hidden first so a recycled holder never shows the view left from the other
        // orientation.
        holder.portraitDateView.setVisibility(View.GONE);
        holder.landscapeDateView.setVisibility(View.GONE);
        if (landscape) {
            holder.landscapeDateView.setVisibility(View.VISIBLE);
        } else {
            holder.portraitDateView.setVisibility(View.VISIBLE);
        }
        //如果是直播模式
        if (recordBeanWrapper.getType() == 2) {
            holder.setDateText(AppManagerKt.getApp().getString(R.string.camera_live_mode));
        } else {
            holder.setDateText(recordBeanWrapper.getShortDate());
        }
        // Matched by getShortDate rather than by identity, so another wrapper for the same day
        // also shows as selected; with no selection, no row does.
        if (selectedDate == null || !selectedDate.getShortDate().equals(recordBeanWrapper.getShortDate())) {
            holder.setSelected(false);
        } else {
            holder.setSelected(true);
        }
        // The tag lets the shared click listener read which item was tapped from the view it
        // receives.
        holder.itemView.setTag(recordBeanWrapper);


    }

    @Override
    @NonNull
    public RecordDateViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.lm_camera_item_record_date, parent, false);
        RecordDateViewHolder recordDateViewHolder = new RecordDateViewHolder(view);
        // The listener is read when a holder is created, so setOnClickListener must run before
        // rows are first created; rows that already exist keep the old one.
        view.setOnClickListener(clickListener);
        return recordDateViewHolder;
    }


    public void setSelectedDate(RecordBeanDateWrapper recordBeanWrapper) {
        // Replaces the selection only when the short date differs, so passing an equal date keeps
        // the first wrapper; the argument must not be null. Rows already bound keep their old flag
        // until they are bound again.
        if (selectedDate == null || !recordBeanWrapper.getShortDate().equals(selectedDate.getShortDate())) {
            this.selectedDate = recordBeanWrapper;
        }
    }

    public class RecordDateViewHolder extends RecyclerView.ViewHolder {


        public TextView portraitDateView;
        public TextView landscapeDateView;

        public RecordDateViewHolder(@NonNull View itemView) {
            super(itemView);
            portraitDateView = itemView.findViewById(R.id.tv_portrait_date_name);
            landscapeDateView = itemView.findViewById(R.id.tv_landscape_date_name);
        }

        public void setSelected(boolean selected) {
            portraitDateView.setSelected(selected);
            landscapeDateView.setSelected(selected);
        }

        public void setDateText(String date) {
            landscapeDateView.setText(date);
            portraitDateView.setText(date);
        }
    }

    /**
     * Applies only to rows bound after the change.
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
