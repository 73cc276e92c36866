/*
 * Shows a chart popup for the highlighted point, giving the point's date and its energy value in
 * kWh. setData supplies the period totals and date mode, and setServiceType picks the value
 * wording; both feed refreshContent, which the chart calls for each highlight. getOffset then
 * places the popup above the point.
 */
package com.drabevan.module.chart.electric;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.R;
import com.evririo.melnovik.device.bean.UICostEnergyEntity;
import com.drabevan.module.chart.bean.UITotalCostEnergy;

import app.util2.CostEnergyUtils;
import com.drabevan.module.chart.utils.DateUtils;
import app.util2.NumberUtils;

import java.util.Locale;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import axis.AxisTimeFormat;
import com.github.mikephil.charting.utils.MPPointF;

public class ElectricMarkView extends MarkerView {

    public TextView infoText;
    public Chart chart;
    public UITotalCostEnergy totalCostEnergy;
    /**
     * Decides whether the date label is a day (WEEK) or a month (any other mode); it stays WEEK
     * until setData changes it.
     */
    public AxisTimeFormat.DateMode dateMode = AxisTimeFormat.DateMode.WEEK;

    public IAxisValueFormatter xAxisFormatter;
    public String serviceType;

    public ElectricMarkView(Context context, IAxisValueFormatter xAxisValueFormatter, Chart chart) {
        super(context, R.layout.chart_electric_mark_view);

        xAxisFormatter = xAxisValueFormatter;
        infoText = (TextView) findViewById(R.id.tv_mark_info);
        infoText.setLineSpacing(getResources().getDimension(R.dimen.px5), 1f);
        this.chart = chart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stays as the label when the entry's data is not a UICostEnergyEntity.
        String nameByDate = "01/01";

        Object d = e.getData();
        float rank = 0;
        if (d instanceof UICostEnergyEntity) {
            UICostEnergyEntity uiCostEnergyEntity = (UICostEnergyEntity) d;

            if (dateMode == AxisTimeFormat.DateMode.WEEK) {
                nameByDate = DateUtils.formatDayLabel(uiCostEnergyEntity.getTimeStamp());
                UICostEnergyEntity item = CostEnergyUtils.findPreviousPeriodEntity(totalCostEnergy,uiCostEnergyEntity,AxisTimeFormat.DateMode.WEEK);
                if(item != null) {
                    rank = item.getValue();
                }
            } else {

                UICostEnergyEntity item = CostEnergyUtils.findPreviousPeriodEntity(totalCostEnergy,uiCostEnergyEntity,AxisTimeFormat.DateMode.YEAR);
                nameByDate = DateUtils.formatMonthLabel(uiCostEnergyEntity.getTimeStamp());
                if(item != null) {
                    rank = item.getValue();
                }
            }

        }

        float y = e.getY();
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.curve_date)).append(nameByDate).append("\n");
        // serviceType must be set before the first highlight, because a switch on a null String
        // throws NullPointerException.
        String seviceType = serviceType;
        switch (seviceType) {
            // For this type the number is formatted with Locale.ENGLISH, so 1.5 shows as "1.500"
            // with a dot on every device locale.
            case "ELECTRIC_LOG_LATEST_SINGLE_WEEK":
                sb.append(getResources()
                                .getString(R.string.app_device_accumulated_power_content,
                                        String.format(Locale.ENGLISH,"%.3f",y)))
                        .append(getResources().getString(R.string.common_unit_kwh));
                break;
            // Any other service type, including an unknown one, gets the generic consumption
            // label.
            default:
                sb.append(getResources().getString(R.string.curve_energy_use_consu_with_colon))
                        .append(NumberUtils.formatDecimal(y, 3)).append(getResources().getString(R.string.common_unit_kwh));

                break;
        }

        infoText.setText(sb.toString());
        // Called after setText so the marker is measured and laid out again to fit the new text.
        super.refreshContent(e, highlight);
    }


    public void setData(UITotalCostEnergy uiTotalCostEnergy, final AxisTimeFormat.DateMode dateMode) {
        this.totalCostEnergy = uiTotalCostEnergy;
        this.dateMode = dateMode;
    }

    /**
     * MarkerView adds this offset to the highlight position when drawing; with a height of 40 px
     * the popup sits 320 px above the point, with no horizontal shift.
     */
    @Override
    public MPPointF getOffset() {
        // Draw the marker well above the highlighted point
        return new MPPointF(0,
                -getHeight() * 8);
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
