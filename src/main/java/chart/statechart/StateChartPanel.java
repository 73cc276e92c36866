/*
 * Wraps a summary header, a bar chart and a line chart from one inflated layout and sets up both
 * charts as time-axis state charts. Both charts share one date formatter for their x labels and
 * get the same axis range and date mode. setChartStyle shows only one of them at a time. Callers
 * should call setDateMode before setBarData or setLineData, because those reset the chart through
 * resetChartMatrix, which switches on dateMode and throws NullPointerException while it is still
 * null. updateAxisGranularity then refines the x label spacing as the user pinches.
 */
package chart.statechart;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;
import com.drabevan.module.chart.statechart.custommp.StateMarkerView;

import java.util.ArrayList;
import java.util.List;

import chartkit.DateAxisValueFormatter;
import axis.AxisTimeFormat.DateMode;
import charttouch.ScrollTouchListener;
import renderer.ArrowXAxisRenderer;

import app.chart.renderer2.LogBarRenderer;
import app.chart.renderer2.LogHighlighter;
import app.chart.renderer2.LogLineRenderer;

public class StateChartPanel {

  /**
   * Header row holding the current-state title; hidden whenever justShowChart is set.
   */
  public View summaryLayout;
  public TextView contentLeft, titleLeft, unitLeft;
  public ConstraintLayout titleLayout;
  public BarChart barChart;
  public LineChart lineChart;
  public View noDataView;
  public StateChartStyle style;
  /**
   * Last whole power-of-two zoom step applied to the x granularity; starts at 0, which matches
   * scale 1.
   */
  public int zoomLevel;
  public DateAxisValueFormatter dateFormatter;
  /**
   * Reassigned by initLineChart, so after construction it holds the line chart's marker, not the
   * bar chart's.
   */
  public StateMarkerView marker;
  /**
   * Mirrors the last value passed to setChartStyle; "style_1" shows the bar chart and "style_2"
   * the line chart.
   */
  public String chartStyle = "style_1";
  /**
   * When true the summary header and divider stay hidden, even after orientation or summary
   * updates.
   */
  public boolean justShowChart = false;
  /**
   * Null until setDateMode runs; resetChartMatrix and updateAxisGranularity read it.
   */
  public DateMode dateMode;
  public ArrowXAxisRenderer barXAxisRenderer, lineXAxisRenderer;
  public View divider;
  public LogBarRenderer barRenderer;
  public Context context;

  public BarChart getBarChart() {
    return barChart;
  }

  public LineChart getLineChart() {
    return lineChart;
  }

  /**
   * Looks up every child view before setupCharts runs, because the init methods dereference these
   * fields directly.
   */
  public StateChartPanel(Context context, View view, String serviceType, StateChartStyle style) {
    summaryLayout = view.findViewById(R.id.layout_chart_summarize);
    contentLeft = view.findViewById(R.id.tv_content_left);
    titleLeft = view.findViewById(R.id.tv_summarize_title_left);
    unitLeft = view.findViewById(R.id.tv_unit_left);
    titleLayout = view.findViewById(R.id.cl_title_left_layout);
    barChart = view.findViewById(R.id.chart);
    lineChart = view.findViewById(R.id.line_chart);
    noDataView = view.findViewById(R.id.iv_no_date);
    divider = view.findViewById(R.id.space_divider);
    this.style = style;
    this.context = context;
    setupCharts();
  }

  /**
   * Gives both charts whatever height is left after the summary header. For example, height 900
   * with a 150 px header gives each chart 750. Call it after the header has been laid out, or
   * getHeight is still 0 and the charts take the whole height.
   */
  public void adjustChartHeight(int height) {
    int realHeight = height - summaryLayout.getHeight();
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) barChart.getLayoutParams();
    params.height = realHeight;
    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
    barChart.setLayoutParams(params);

    ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) lineChart.getLayoutParams();
    params2.height = realHeight;
    params2.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
    lineChart.setLayoutParams(params2);

    barChart.requestLayout();
  }

  /**
   * The formatter must exist before the chart init methods, since both x axes and both markers are
   * given this same instance.
   */
  public final void setupCharts() {
    dateFormatter = new DateAxisValueFormatter();
    initBarChart();
    initLineChart();
    initSummaryText();
  }

  /**
   * Starts the header as a large title with the state caption under it and no unit text, with text
   * width capped by the same dimension on both views.
   */
  public final void initSummaryText() {
    titleLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
    titleLeft.setText(context.getString(R.string.common_normal));
    contentLeft.setText(context.getString(R.string.curve_current_state));

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentLeft.getLayoutParams();
    params.topMargin = (int) context.getResources().getDimension(R.dimen.px4);
    unitLeft.setVisibility(View.GONE);
    titleLeft.setMaxWidth(AppManager.getInstance().getApp().getResources().getDimensionPixelOffset(R.dimen.px250));
    contentLeft.setMaxWidth(AppManager.getInstance().getApp().getResources().getDimensionPixelOffset(R.dimen.px250));

    // Pins the title block to both parent edges, which centres it horizontally, and drops any
    // right-of constraint and margin.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
    layoutParams.rightMargin = 0;
  }

  /**
   * Sets up the bar chart as a scrollable, x-only zoomable strip whose y range is fixed to 0..1,
   * with a custom renderer, highlighter and x-axis renderer.
   */
  public final void initBarChart() {
    // ↑↑↑ General Settings ↑↑↑
    barChart.setLogEnabled(true);
    barChart.setDrawBarShadow(false);
    barChart.setDrawValueAboveBar(false);
    barChart.getDescription().setEnabled(false); // 描述
    barChart.setHighlightPerTapEnabled(true);

    barChart.setDragDecelerationEnabled(true);
    barChart.setDragDecelerationFrictionCoef(1f);

    barChart.setDoubleTapToZoomEnabled(false);
    barChart.setKeepPositionOnRotation(true);

    Description description = new Description();
    description.setText("描述");
    description.setPosition(0f, 0f);
    barChart.setDescription(description);

    barChart.setMaxVisibleValueCount(60);
    // 是否可以拖拽
    barChart.setDragXEnabled(true);
    barChart.setDragYEnabled(false);
    barChart.setDrawGridBackground(false);

    // 允许X轴方向缩放，Y不允许缩放
    barChart.setScaleXEnabled(true);
    barChart.setScaleYEnabled(false);

    // LogHighlighter and LogBarRenderer replace the library defaults so tap hit-testing and
    // drawing go through the same custom classes.
    barChart.setHighlighter(new LogHighlighter(barChart));
    barChart.setNoDataText("");
    barRenderer = new LogBarRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
    barChart.setRenderer(barRenderer);

    // The 25 px bottom extra offset reserves space below the bars for the x labels placed there.
    barChart.setExtraOffsets(0f, 0f, 0f, 25f);
    barChart.setMinOffset(0f);

    XAxis xAxis = barChart.getXAxis();
    xAxis.setEnabled(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 将X轴放在下方
    xAxis.setDrawLabels(true);
    xAxis.setTextColor(context.getResources().getColor(R.color.item_content_text_color));
    xAxis.setTextSize(11f);

    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);

    xAxis.setXOffset(30f);
    xAxis.setYOffset(15f);
    xAxis.setAvoidFirstLastClipping(false);
    xAxis.setValueFormatter(dateFormatter);

    // The custom x renderer uses the left-axis transformer to map times to pixels, and later takes
    // min/max time and date mode from setXAxisRange and setDateMode.
    barXAxisRenderer = new ArrowXAxisRenderer(
        barChart.getViewPortHandler(), xAxis, barChart.getTransformer(YAxis.AxisDependency.LEFT)
    );
    barChart.setXAxisRenderer(barXAxisRenderer);

    // Thin grey lines at y = 1 and y = 0 mark the top and bottom of the fixed 0..1 range; with
    // empty labels they draw only the rules.
    LimitLine upLimit = new LimitLine(1F, "");
    upLimit.setLineColor(context.getResources().getColor(R.color.color_dddddd));
    upLimit.setLineWidth(0.5f);

    LimitLine normalLimit = new LimitLine(0F, "");
    normalLimit.setLineColor(context.getResources().getColor(R.color.color_dddddd));
    normalLimit.setLineWidth(0.5f);

    YAxis leftAxis = barChart.getAxisLeft();
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    // A hard 0..1 y range keeps bar heights from rescaling with the data, so every bar fills the
    // same band.
    leftAxis.setAxisMinimum(0);
    leftAxis.setAxisMaximum(1);
    leftAxis.setEnabled(true);
    leftAxis.setDrawAxisLine(false);
    leftAxis.setDrawGridLines(false);
    leftAxis.setDrawLabels(false);
    leftAxis.addLimitLine(upLimit);
    leftAxis.addLimitLine(normalLimit);
    leftAxis.setDrawLimitLinesBehindData(false);

    AxisBase rightAxis =  barChart.getAxisRight();
    rightAxis.setEnabled(false);

    // Legend entries come from the style's event list, not from the data sets, so every state is
    // listed even when it is absent from the current data. Each entry is an 8 px circle in that
    // state's colour.
    List<LegendEntry> entryList = new ArrayList<>();
    for (StatusTypeV2 item : style.getEventListForLegend()) {
      LegendEntry entry = new LegendEntry(
          item.getText(), Legend.LegendForm.CIRCLE, 8F, 0, null, item.getColor()
      );

      entryList.add(entry);
    }
    // ↓↓↓ 设置图例样式 ↓↓↓
    Legend legend = barChart.getLegend();
    legend.setWordWrapEnabled(true);
    //设置图例的排列顺序为：放在图标下方
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    legend.setFormSize(8f);
    //设置图例的形状，有矩形和圆形等，具体建 Legend.LegendForm
    legend.setForm(Legend.LegendForm.CIRCLE);
    // These later alignment calls override the BOTTOM/CENTER set above, so the legend ends up
    // top-left.
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    legend.setTextSize(11f);
    legend.setTextColor(context.getResources().getColor(R.color.item_content_text_color));
    legend.setXEntrySpace(20f);
    legend.setYOffset(15f);
    legend.setXOffset(15f);
    // ↑↑↑ 设置图例样式 ↑↑↑
    legend.setCustom(entryList);

    marker = new StateMarkerView(context, dateFormatter, barChart, style);
    marker.setChartView(barChart);
    barChart.setMarker(marker);

    // Raising the maximum x scale to Float.MAX_VALUE removes the library's zoom-in cap, so
    // pinching can keep narrowing the visible time span.
    barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);

  }

  /**
   * Sets up the line chart to match the bar chart's gestures and x axis. Its y range is slightly
   * wider and its two reference lines carry state labels.
   */
  public final void initLineChart() {
    // ↑↑↑ General Settings ↑↑↑
    lineChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    lineChart.getDescription().setEnabled(false);
    lineChart.setBackgroundColor(Color.WHITE);
    lineChart.setLogEnabled(true);

    lineChart.getDescription().setEnabled(false); // 描述
    lineChart.setHighlightPerTapEnabled(true);

    lineChart.setDragDecelerationEnabled(true);
    lineChart.setDragDecelerationFrictionCoef(1f);
    lineChart.setDrawGridBackground(false);
    lineChart.setDoubleTapToZoomEnabled(false);
    lineChart.setKeepPositionOnRotation(true);

    lineChart.setNoDataText("");

    lineChart.setDragXEnabled(true);
    lineChart.setDragYEnabled(false);

    lineChart.setDrawGridBackground(false);

    // The bottom extra offset is 30 px here, versus 25 on the bar chart.
    lineChart.setExtraOffsets(0f, 0f, 0f, 30f);
    lineChart.setMinOffset(0f);

    XAxis xAxis = lineChart.getXAxis();
    xAxis.setEnabled(true);

    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 将X轴放在下方
    xAxis.setDrawLabels(true);

    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);

    xAxis.setXOffset(30f);
    xAxis.setYOffset(15f);
    xAxis.setAvoidFirstLastClipping(false);
    xAxis.setValueFormatter(dateFormatter);

    lineXAxisRenderer = new ArrowXAxisRenderer(
            lineChart.getViewPortHandler(),
            xAxis,
            lineChart.getTransformer(YAxis.AxisDependency.LEFT));
    lineChart.setXAxisRenderer(lineXAxisRenderer);

    // The top reference line is labelled with the style's text for event key "1" and the bottom
    // line with the text for "0". Both labels sit at the left, above the line.
    LimitLine upLimit = new LimitLine(1F, style.getEventTextByEventKey(style.getOnlineResId(), "1"));
    upLimit.enableDashedLine(10f, 6f, 0);
    upLimit.setLineColor(context.getResources().getColor(R.color.color_dddddd));
    upLimit.setLineWidth(1f);
    upLimit.setTextColor(context.getResources().getColor(R.color.item_sub_title_text_color));
    upLimit.setTextSize(10f);
    upLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

    upLimit.setXOffset(10f);
    upLimit.setYOffset(6f);

    LimitLine normalLimit = new LimitLine(0F, style.getEventTextByEventKey(style.getOnlineResId(), "0"));
    normalLimit.setLineColor(context.getResources().getColor(R.color.color_dddddd));
    normalLimit.setLineWidth(0.5f);
    normalLimit.setTextColor(context.getResources().getColor(R.color.item_sub_title_text_color));
    normalLimit.setTextSize(10f);
    normalLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

    normalLimit.setXOffset(10f);
    normalLimit.setYOffset(6f);

    YAxis leftAxis = lineChart.getAxisLeft();
    leftAxis.setLabelCount(8, false);

    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    // A minimum just below 0 keeps a line at y = 0 from sitting on the chart's bottom edge, and a
    // maximum of 1.2 leaves headroom above y = 1 for the top label.
    leftAxis.setAxisMinimum(-0.005f);
    leftAxis.setAxisMaximum(1.2f);
    leftAxis.setEnabled(true);
    leftAxis.setDrawAxisLine(false);
    leftAxis.setDrawGridLines(false);
    leftAxis.setDrawLabels(false);

    leftAxis.addLimitLine(upLimit);
    leftAxis.addLimitLine(normalLimit);
    // Unlike the bar chart, the reference lines here are drawn under the data, so the plotted line
    // stays on top.
    leftAxis.setDrawLimitLinesBehindData(true);

    AxisBase rightAxis = lineChart.getAxisRight();
    rightAxis.setEnabled(false);

    Legend legend = lineChart.getLegend();
    // ↓↓↓ 设置图例样式 ↓↓↓
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    legend.setForm(Legend.LegendForm.LINE);
    legend.setFormLineWidth(0f);

    // The legend is hidden in several ways at once, with a transparent text colour, a zero-width
    // form and, finally, setEnabled(false).
    legend.setTextColor(context.getResources().getColor(R.color.transparent));
    legend.setDrawInside(true);
    legend.setEnabled(false);
    // ↑↑↑ 设置图例样式 ↑↑↑

    lineChart.setDragYEnabled(false); // 禁止y轴拖拽
    lineChart.setDragXEnabled(true);

    lineChart.setScaleXEnabled(true); // 允许在x轴上使用手势进行缩放。
    lineChart.setScaleYEnabled(false);

    lineChart.setHighlighter(new LogHighlighter(lineChart));
    lineChart.setRenderer(new LogLineRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));

    marker = new StateMarkerView(context, dateFormatter, lineChart, style);
    marker.setChartView(lineChart);
    lineChart.setMarker(marker);

    lineChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);

  }

  /**
   * Called with the current x scale. Each doubling of zoom halves the label spacing from a 4-hour
   * base, with a floor of 60000 ms; WEEK mode is left alone. Example: scale 8 gives level 3, so 4
   * h / 8 = 30 min = 1,800,000 ms. Scale 300 gives level 8, and 4 h / 256 = 56,250 ms, which is
   * raised to 60000.
   */
  public void updateAxisGranularity(float curScaleX) {
    if (dateMode != DateMode.WEEK) {
      // The int cast truncates toward zero, so any scale in [1,2) and any scale in (0.5,1) both
      // give level 0, while scale 0.4 gives level -1, which doubles the base to 8 hours.
      int level = (int) (Math.log(curScaleX) / Math.log(2f));
      // Recomputes only when the whole zoom step changes, so small pinch moves do not reset the
      // granularity on every event.
      if (level != zoomLevel) {
        zoomLevel = level;
        // 计算新的粒度值，这里使用Math.max来确保最小粒度不小于60000毫秒
        float newGranularity = (float) (4 * 60 * 60 * 1000 / Math.pow(2, level));
        newGranularity = Math.max(newGranularity, 60000f);
        // 更新x轴的粒度
        barChart.getXAxis().setGranularity(newGranularity);
        lineChart.getXAxis().setGranularity(newGranularity);
      }

    }
  }

  /**
   * Re-applies the header and chart layout for the current orientation. Portrait stretches the
   * title across the width and uses a fixed chart height from resources. Landscape shrinks the
   * title to its content at the right edge and leaves chart heights as they were.
   */
  public void updateLayoutForOrientation() {
    int padding = (int) context.getResources().getDimension(R.dimen.px20);
    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      //竖屏
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
      layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
      layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.rightMargin = 0;
      titleLayout.setPadding(0, 0, 0, padding);
      titleLayout.setLayoutParams(layoutParams);
      int height = (int) context.getResources().getDimension(R.dimen.state_chart_height);
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) barChart.getLayoutParams();
      params.height = height;
      params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
      barChart.setLayoutParams(params);
      ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) lineChart.getLayoutParams();
      params2.height = height;
      params2.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
      lineChart.setLayoutParams(params2);
      divider.setVisibility(View.VISIBLE);
    } else {
      //横屏
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleLayout.getLayoutParams();
      layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
      layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
      layoutParams.rightMargin = padding;
      titleLayout.setPadding(0, padding / 2, 0, 0);
      titleLayout.setLayoutParams(layoutParams);
      divider.setVisibility(View.GONE);
    }
    // Checked last so it overrides the VISIBLE set in the portrait branch.
    if (justShowChart) {
      divider.setVisibility(View.GONE);
    }
  }

  /**
   * list is read for its size, so it must not be null. The header turns INVISIBLE rather than GONE
   * when both list and entity are empty, which keeps its space in the layout.
   */
  public void updateSummary(List<LogEntity> list, LogEntity entity) {
    if (justShowChart) {
      summaryLayout.setVisibility(View.GONE);
    } else {
      summaryLayout.setVisibility(list.size() == 0 && entity == null ? View.INVISIBLE : View.VISIBLE);
    }

    // With no current entity the title is cleared to an empty string instead of keeping the
    // previous state.
    String curStateText = "";
    if (entity != null) {
      curStateText = style.getEventTextByEventKey(entity.resourceId, entity.value);
    }
    titleLeft.setText(curStateText);
  }

  /**
   * Clears any highlighted value and replaces the touch matrix with identity, undoing pans and
   * zooms. It then sets the starting granularity for the mode: one day in WEEK, 4 hours in DAY,
   * and no change in other modes. zoomLevel is not changed here.
   */
  public void resetChartMatrix(BarLineChartBase chart) {
    chart.highlightValue(null);
    Matrix newMatrix = new Matrix();
    chart.getViewPortHandler().getMatrixTouch().set(newMatrix);
    chart.getViewPortHandler().getMatrixTouch().postScale(1f, 1f);

    switch (dateMode) {
      case WEEK:
        chart.getXAxis().setGranularity(24 * 60 * 60 * 1000f);
        break;
      case DAY:
        chart.getXAxis().setGranularity(4 * 60 * 60 * 1000f);
        break;
      default:
        break;
    }
  }

  /**
   * The custom x renderers get the same start/end times as the axes, so both charts show exactly
   * this window.
   */
  public void setXAxisRange(long startTime, long endTime) {
    AxisBase barAxisBase = barChart.getXAxis();
    barXAxisRenderer.setMinTime(startTime);
    barXAxisRenderer.setMaxTime(endTime);
    barAxisBase.setAxisMinimum(startTime);
    barAxisBase.setAxisMaximum(endTime);

    AxisBase lineAxisBase = lineChart.getXAxis();
    lineXAxisRenderer.setMinTime(startTime);
    lineXAxisRenderer.setMaxTime(endTime);
    lineAxisBase.setAxisMinimum(startTime);
    lineAxisBase.setAxisMaximum(endTime);

  }

  /**
   * The view is reset before the new data is set, so each data load starts unzoomed and with
   * nothing highlighted.
   */
  public void setBarData(BarData data) {
    resetChartMatrix(barChart);
    barChart.setData(data);
    barChart.invalidate();
  }

  /**
   * Values other than the two listed are stored but leave both charts' visibility unchanged; a
   * null style throws NullPointerException from the string switch.
   */
  public void setChartStyle(String style) {
    chartStyle = style;
    switch (style) {
      case "style_2":
        barChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        break;
      case "style_1":
        barChart.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
        break;
    }
  }

  public void setBarTouchListener(ScrollTouchListener listener) {
    barChart.setOnTouchListener(listener);
  }

  public void setLineTouchListener(ScrollTouchListener listener) {
    lineChart.setOnTouchListener(listener);
  }

  /**
   * Pushes the mode to both x renderers and the shared formatter so labels and ticks use the same
   * mode.
   */
  public void setDateMode(DateMode mode) {
    dateMode = mode;
    lineXAxisRenderer.setDateMode(mode);
    barXAxisRenderer.setDateMode(mode);
    dateFormatter.setDateMode(mode);
  }

  /**
   * Hides the header and divider right away; passing false stores the flag but does not re-show
   * them, which is left to later updates.
   */
  public void setJustShowChart(boolean justShowChart) {
    this.justShowChart = justShowChart;
    summaryLayout.setVisibility(View.GONE);
    divider.setVisibility(View.GONE);
  }

  public void setLineData(LineData data) {
    resetChartMatrix(lineChart);
    lineChart.setData(data);
    lineChart.invalidate();
  }

  /**
   * Shows the empty-state view over the charts and turns pinch scaling off on both charts while
   * there is no data.
   */
  public void setNoData(boolean noData) {
    noDataView.setVisibility(noData ? View.VISIBLE : View.GONE);
    if (noData) {
      barChart.setScaleEnabled(false);
      lineChart.setScaleEnabled(false);
    } else {
      barChart.setScaleEnabled(true);
      lineChart.setScaleEnabled(true);
    }
  }

}
