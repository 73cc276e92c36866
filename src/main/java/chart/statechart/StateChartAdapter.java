/*
 * Binds StateChartInfo items into a RecyclerView row through MultiType's ItemViewBinder, inflating
 * the state chart area layout for each holder. Each ChartViewHolder builds a StateChartPanel from
 * the adapter's context, service type and style. It then copies the panel's bar and line charts
 * and the bottom label into the adapter's public fields, so those fields point at the views of the
 * most recently created holder. Binding only updates the bottom label's text and visibility.
 */
package chart.statechart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.statechart.entity.StateChartInfo;

import me.drakeet.multitype.ItemViewBinder;
import axis.AxisTimeFormat;

public class StateChartAdapter extends ItemViewBinder<StateChartInfo, StateChartAdapter.ChartViewHolder> {

    public View rootView;
    public StateChartPanel chartViews;

    public BarChart barChart;
    public LineChart lineChart;
    public TextView bottomLabel;

    public AxisTimeFormat.DateMode dateMode;

    public Context context;
    public String serviceType;
    public String deviceId;
    public StateChartStyle chartStyle;

    public StateChartAdapter(Context context, String did, String serviceType, StateChartStyle chartStyle) {
        this.context = context;
        this.serviceType = serviceType;
        this.deviceId = did;
        this.chartStyle = chartStyle;
        // The layout is inflated with no parent, so this view gets no layout params from a
        // container. Creating a ChartViewHolder later replaces rootView with the holder's own
        // view.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.chart_layout_state_chart_area, null, false);
    }

    /**
     * Returns the panel of the last holder created, or null before any holder exists.
     */
    public StateChartPanel getChartViews() {
        return chartViews;
    }

    @Override
    public void onBindViewHolder(@NonNull ChartViewHolder holder, @NonNull StateChartInfo item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    public ChartViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.chart_layout_state_chart_area, parent, false);
        return new ChartViewHolder(view);
    }


    public class ChartViewHolder extends RecyclerView.ViewHolder {
        public ChartViewHolder(@NonNull View itemView) {
            super(itemView);
            // These assignments write to the outer adapter's fields, so when there are several
            // holders each new one overwrites them.
            rootView = itemView;
            chartViews = new StateChartPanel(context, itemView, serviceType, chartStyle);
            bottomLabel = rootView.findViewById(R.id.tv_content_bottom);

            barChart = chartViews.getBarChart();
            lineChart = chartViews.getLineChart();
        }


        public void bind(StateChartInfo chartData) {
            String desc = chartData.aggregateDesc;
            // The bottom label is only shown when there is an aggregate description
            if (desc != null && !desc.isEmpty()) {
                bottomLabel.setVisibility(View.VISIBLE);
                bottomLabel.setText(chartData.aggregateDesc);
            }else {
                bottomLabel.setVisibility(View.GONE);
            }
        }
    }

}
