/*
 * Binds each LogEntity to one row of a state log list drawn as a timeline. Each row shows the
 * state text and a time description, and a dot tinted with the state's colour sits between
 * connecting lines. A feedback icon opens a full-screen web page whose URL carries the entry's
 * identifiers. serviceType is passed to the text and colour lookups.
 */
package chart.statechart;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.module.chart.DeviceChartUtils;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.view.ItemIndicatorView;

import app.util2.DrawableTinter;

import me.drakeet.multitype.ItemViewBinder;

public class StateLogBinder extends ItemViewBinder<LogEntity, StateLogBinder.StateLogViewHolder> {

  public String serviceType;

  public StateLogBinder(String serviceType) {
    this.serviceType = serviceType;
  }

  @Override
  public void onBindViewHolder(@NonNull StateLogViewHolder holder, @NonNull LogEntity item) {
    holder.bind(item);
  }

  @NonNull
  @Override
  public StateLogViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.chart_layout_state_log_item, parent, false);
    return new StateLogViewHolder(view);
  }

  public class StateLogViewHolder extends RecyclerView.ViewHolder {

    public TextView timeText, stateText;
    public ItemIndicatorView indicator;
    public Drawable circleDrawable;
    public ImageView feedbackIcon;

    public StateLogViewHolder(@NonNull View itemView) {
      super(itemView);
      indicator = itemView.findViewById(R.id.indicator);
      stateText = itemView.findViewById(R.id.tv_state);
      timeText = itemView.findViewById(R.id.tv_time);
      feedbackIcon = itemView.findViewById(R.id.iv_feedback);
      // Loaded once per holder and tinted again on each bind, since a recycled holder can show a
      // different state.
      circleDrawable = AppManager.getInstance().getApp().getDrawable(R.drawable.chart_shape_circle_8dp);
    }

    public void bind(LogEntity logEntity) {
      stateText.setText(StateChartHelper.getStatusText(serviceType, logEntity));
      timeText.setText(StateChartHelper.getLogDescription(serviceType, logEntity));
      // The top connector is hidden only at adapter position 1, and the bottom connector only on
      // the last item.
      indicator.setDrawTopLine(getAdapterPosition() != 1);
      indicator.setShowBottomLine(getAdapterPosition() != getAdapter().getItemCount() - 1);
      // The resource-specific colour wins; a result of 0 falls back to the colour the helper maps
      // from the service type and state.
      int color = DeviceChartUtils.getInstance().getResourceStateColor(logEntity.resourceId, logEntity.value);
      if (color == 0) {
        color = StateChartHelper.getStatusColor(serviceType, logEntity.getState());
      }
      indicator.setIcon(DrawableTinter.tint(circleDrawable, ColorStateList.valueOf(color)));
      // The icon shows only for entries that are not offline logs and that have a feedback URL.
      // The click listener is attached either way.
      if (DeviceChartUtils.getInstance().isOfflineLog(logEntity) || TextUtils.isEmpty(logEntity.getUserFeedbackUrl())) {
        feedbackIcon.setVisibility(View.GONE);
      } else {
        feedbackIcon.setVisibility(View.VISIBLE);
      }
      feedbackIcon.setOnClickListener(view -> openFeedback(logEntity, view));
    }

    /**
     * Appends the entry's resourceId, timeStamp and subjectId plus the app language as query
     * parameters. A URL with no '?' starts the query with '?'; one that already has a query is
     * extended with '&'. The result is opened through the router's web page route in full-screen
     * mode.
     */
    private void openFeedback(LogEntity logEntity, View view) {
      String url = logEntity.getUserFeedbackUrl();
      String language = LumiConfigWrapper.getLanguage();
      if (url.indexOf('?') == -1) {
        url += "?resourceId=" + logEntity.resourceId + "&timeStamp=" + logEntity.timeStamp + "&subjectId=" + logEntity.subjectId + "&language=" + language;
      } else {
        url += "&resourceId=" + logEntity.resourceId + "&timeStamp=" + logEntity.timeStamp + "&subjectId=" + logEntity.subjectId + "&language=" + language;
      }
      Bundle bundle = new Bundle();
      bundle.putString("url", url);
      bundle.putBoolean("isFullScreen", true);
      ARouter.getInstance().build("/web/WebActivity").with(bundle).navigation();
    }
  }

}
