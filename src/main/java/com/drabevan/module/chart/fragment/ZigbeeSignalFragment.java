/*
 * Shows one device's Zigbee signal-strength history as a time line chart plus a pie chart of how
 * the readings split into good (above 95), middle (60 to 95) and weak (below 60) bands.
 * ZigbeeChartViewModel owns the data and the time period. initViewModel subscribes to its
 * LiveData, and each delivered log list goes through showDeviceLogs into showLineChart, which
 * rebuilds both charts, and then into updateEmptyState. Radio taps are sent to the view model as a
 * time-unit code and come back through onTimeUnitChanged, which switches the x-axis formatter and
 * renderer. Picking a pie slice shades that band on the line chart between two limit lines, and
 * selectedLabel carries the choice across data reloads.
 */
package com.drabevan.module.chart.fragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drabevan.module.chart.ChartCallback;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.database.DeviceLogEntity;
import com.drabevan.module.chart.viewmodel.ZigbeeChartViewModel;
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio;
import com.drabevan.module.chart.zigbee.LineChartMarkView;
import com.drabevan.module.chart.zigbee.MyLineChart;

import app.chart.highlight.HighlightLineRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineRadarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import axis.AxisTimeFormat;
import chartkit.DateAxisValueFormatter;
import renderer.ArrowXAxisRenderer;
import charttouch.ScrollTouchListener;

import com.github.mikephil.charting.utils.Utils;

public class ZigbeeSignalFragment extends BaseChartFragment implements ChartCallback {
    /**
     * Seven days in milliseconds, 7 × DAY_MILLIS.
     */
    public static final int WEEK_MILLIS = 604800000;
    public static final String LOG_TAG = "ActivityChart25";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    public static final int DAY_MILLIS = 86400000;

    public ZigbeeChartViewModel viewModel;
    public MyLineChart lineChart;
    public PieChart pieChart;
    public HighlightLineRenderer lineChartRenderer;

    public TextView signalValueText;
    public TextView signalLevelText;

    /**
     * Horizontal lines on the left axis at the band borders 0, 60, 95 and 255; drawLabelHighlight
     * uses pairs of them as the top and bottom of the shaded band, and setMarkerView uses the 255
     * line as the marker baseline.
     */
    public LimitLine limitLineZero;
    public LimitLine limitLine60;
    public LimitLine limitLine95;
    public LimitLine limitLine255;

    /**
     * These three lists are created on the first showLineChart call and cleared and refilled on
     * later calls; pieEntries and pieColors are filled in the same order, so slice i gets colour
     * i.
     */
    public List<Entry> entries;
    public List<PieEntry> pieEntries;
    public List<Integer> pieColors;

    public DatePeriodRadio dateRadio;
    public FrameLayout noDataView;
    public ImageView imageView;

    /**
     * the selected label in piechart
     */
    public String selectedLabel;

    /**
     * Only DAY and WEEK are ever assigned, from codes 0 and 1 in onTimeUnitChanged.
     */
    public AxisTimeFormat.DateMode timeUnit = AxisTimeFormat.DateMode.DAY;
    public DateAxisValueFormatter axisFormatter;
    public ArrowXAxisRenderer xAxisRenderer;
    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public Legend legend;

    /**
     * 当前缩放比
     */
    public int zoomLevel = 0;

    /**
     * Puts the three identifiers in the arguments Bundle under the keys "did", "model" and
     * "deviceName", so they are kept when the system recreates the fragment.
     */
    public static ZigbeeSignalFragment newInstance(String did, String model, String deviceName) {
        ZigbeeSignalFragment fragment = new ZigbeeSignalFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putString("deviceName", deviceName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The label formatter and the custom x-axis renderer must agree on the date mode, so both are
     * updated together; both fields must already exist, which initLineChart ensures before its own
     * call.
     */
    private void changeDateMode() {
        axisFormatter.setDateMode(timeUnit);
        xAxisRenderer.setDateMode(timeUnit);
    }

    /**
     * Observers are bound to getViewLifecycleOwner, so they stop with the fragment's view. Each
     * observer forwards one value to a view-updating method. The final switchRadio(0) asks the
     * view model for the day unit, and that choice arrives back through onTimeUnitChanged.
     */
    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel = getViewModel(ZigbeeChartViewModel.class);
        setTitle(viewModel.getTitle());
        // 添加结果消息的监听
        handleResultWithDialog(viewModel.getLoadDeviceLogLiveData(),
                ZigbeeSignalFragment::onDeviceLogLoaded,
                ZigbeeSignalFragment::onDeviceLogError,
                ZigbeeSignalFragment::onDeviceLogEmpty,
                true);
        // Every new log list rebuilds both charts through showDeviceLogs.
        viewModel.getChartDeviceLogEntityListLiveData().observe(
                getViewLifecycleOwner(),
                this::showDeviceLogs);
        viewModel.getCurrentSignalValueLiveData().observe(
                getViewLifecycleOwner(),
                this::updateSignalValue);
        viewModel.getCurrentSignalLevelLiveData().observe(
                getViewLifecycleOwner(),
                this::updateSignalLevel);
        viewModel.getCurrentChartTimeUnitLiveData().observe(
                getViewLifecycleOwner(),
                this::onTimeUnitChanged);
        // 初始化默认选中第一项
        switchRadio(0);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.chart_fragment_zigbee_signal_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * The order matters: initLineChart sets xAxis and the limit lines that setMarkerView reads, so
     * setMarkerView has to come after it.
     */
    public final void initViews(View view) {
        // 返回按钮
        view.findViewById(R.id.public_toolbar_back).setOnClickListener(this::onBackClicked);

        pieChart = view.findViewById(R.id.pie_chart_25);
        lineChart = view.findViewById(R.id.line_chart_25);

        signalValueText = view.findViewById(R.id.current_signal_number);
        signalLevelText = view.findViewById(R.id.current_signal_level);

        dateRadio = view.findViewById(R.id.date_radio);
        noDataView = view.findViewById(R.id.fl_no_data_view);

        dateRadio.setOnRadioSelectedListener(this::onRadioSelected);

        // 初始化选择信号强度
        selectedLabel = getString(R.string.curve_unit_good);

        initPieChart(pieChart);
        initLineChart(lineChart);

        // Tapping a slice shades that slice's band on the line chart. Clearing the selection sets
        // selectedLabel to empty, so the next reload in highlightSelectedSlice does not reselect a
        // slice.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.e(LOG_TAG, "onValueSelected--------" + selectedLabel);
                if (e instanceof PieEntry) {
                    String label = ((PieEntry) e).getLabel();
                    drawLabelHighlight(label);
                    selectedLabel = label;
                }
            }

            @Override
            public void onNothingSelected() {
                drawLabelHighlight("");
                selectedLabel = "";
            }
        });

        setMarkerView();

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    public final void onBackClicked(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void onRadioSelected(int index) {
        switchRadio(index);
    }

    /**
     * Radio indices 0 to 3 are passed on unchanged as time-unit codes; any other index is ignored.
     */
    public final void switchRadio(int index) {
        switch (index) {
            case 0:
                viewModel.changeTimeUnit(0);
                break;
            case 1:
                viewModel.changeTimeUnit(1);
                break;
            case 2:
                viewModel.changeTimeUnit(2);
                break;
            case 3:
                viewModel.changeTimeUnit(3);
                break;
        }
    }

    public static Unit onDeviceLogLoaded(List<DeviceLogEntity> deviceLogEntities) {
        return null;
    }

    public static Unit onDeviceLogError(Integer errorCode, String message) {
        return null;
    }

    public static Unit onDeviceLogEmpty(List<DeviceLogEntity> deviceLogEntities) {
        return null;
    }

    /**
     * The label and colour become the line data set's name and line colour; the empty-state view
     * is toggled after the chart is rebuilt.
     */
    public final void showDeviceLogs(List<DeviceLogEntity> deviceLogs) {
        showLineChart(deviceLogs,
                "信号强度",
                getResources().getColor(R.color.chart_signal_standard));
        updateEmptyState(deviceLogs);
    }

    public final void updateSignalValue(Integer signalValue) {
        signalValueText.setText(String.valueOf(signalValue));
    }

    public final void updateSignalLevel(String signalLevel) {
        signalLevelText.setText(signalLevel);
    }

    /**
     * Band rule for a single value: 96 to 254 is good, 60 to 95 is middle, below 60 is weak, and
     * 255 or more gives an empty string. For example, 95 gives middle and 255 gives "".
     */
    public final String getSignalLevelLabel(int signalValue) {
        if (signalValue > 95 && signalValue < 255) {
            return getString(R.string.curve_unit_good);
        } else if (signalValue >= 60 && signalValue <= 95) {
            return getString(R.string.device_zigbee_signal_middle);
        } else if (signalValue < 60) {
            return getString(R.string.curve_zigbee_weak);
        } else {
            return "";
        }
    }

    /**
     * Code 0 maps to DAY and 1 to WEEK; other codes keep the previous mode but still reapply it; a
     * null value is ignored.
     */
    public final void onTimeUnitChanged(Integer timeUnit) {
        if (timeUnit != null) {
            switch (timeUnit) {
                case 0:
                    this.timeUnit = AxisTimeFormat.DateMode.DAY;
                    break;
                case 1:
                    this.timeUnit = AxisTimeFormat.DateMode.WEEK;
                    break;
            }
            changeDateMode();
        }
    }

    /**
     * Sets the fields axisFormatter, xAxis, leftAxis, xAxisRenderer, lineChartRenderer, legend and
     * the four limit lines. createLimitLine adds lines to leftAxis, so the limit lines are built
     * only after leftAxis is assigned.
     */
    public final void initLineChart(LineChart lineChart) {
        axisFormatter = new DateAxisValueFormatter();
        lineChart.getDescription().setEnabled(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);

        lineChart.setLogEnabled(true);
        lineChart.getDescription().setEnabled(false);

        lineChart.setHighlightPerTapEnabled(true);

        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.5f);

        lineChart.setDrawGridBackground(false);

        lineChart.setDoubleTapToZoomEnabled(false);
        // 设置无数据时的显示文字
        lineChart.setNoDataText("");
        lineChart.setDragXEnabled(true);
        lineChart.setDragYEnabled(false);

        lineChart.setDrawGridBackground(false);

        // Reserves 40 units of extra space below the plot area, in addition to the x labels moved
        // down by setYOffset.
        lineChart.setExtraOffsets(0, 0, 0,
                40);
        lineChart.setMinOffset(0);

        // The local xAxis declared below refers to the same axis object as this field, so settings
        // made through either one apply to the chart.
        xAxis = lineChart.getXAxis();
        leftAxis = lineChart.getAxisLeft();

        // 设置轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setYOffset(15);
        xAxis.setTextColor(getResources().getColor(R.color.item_content_text_color));
        xAxis.setTextSize(11);
        xAxis.setValueFormatter(axisFormatter);

        // set custom renderer for x axis.
        xAxisRenderer = new ArrowXAxisRenderer(
                lineChart.getViewPortHandler(), xAxis,
                lineChart.getTransformer(YAxis.AxisDependency.LEFT));
        lineChart.setXAxisRenderer(xAxisRenderer);
        xAxisRenderer.setDateMode(timeUnit);

        // 设置x轴两端允许的空隙
        lineChart.getViewPortHandler().setMaximumScaleX((float) 20);
        // 设置高亮的绘制
        lineChartRenderer = new HighlightLineRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        lineChart.setRenderer(lineChartRenderer);
        changeDateMode();

        // The left axis draws neither labels nor lines; it stays enabled because it carries the
        // band limit lines, which are drawn behind the curve.
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        // 把右侧不需要显示项设置drawnable=false
        lineChart.getAxisRight().setEnabled(false);

        // 不允许纵向移动
        lineChart.setDragYEnabled(false);
        lineChart.setDragXEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);

        lineChart.animateX(1000);

        legend = lineChart.getLegend();
        legend.setEnabled(false);

        // The zero line is solid and the other three are dashed; each call also attaches the line
        // to leftAxis.
        limitLineZero = createLimitLine(0f, "0", false);
        limitLine60 = createLimitLine(60f, "60", true);
        limitLine95 = createLimitLine(95f, "95", true);
        limitLine255 = createLimitLine(255f, "255", true);

        // The 3f argument is passed to ScrollTouchListener together with the chart's touch matrix;
        // scaling and arrow taps are routed through the overrides below.
        ScrollTouchListener chartTouchListener = getChartTouchListener(lineChart);
        lineChart.setOnTouchListener(chartTouchListener);
    }

    /**
     * Arrow taps first clear any highlighted point, so no marker from the old period stays on
     * screen, and then ask the view model for the previous or next period; X scaling goes to
     * onChartScaled.
     */
    public final ScrollTouchListener getChartTouchListener(BarLineChartBase mLineChart) {
        return new ScrollTouchListener(
                mLineChart,
                mLineChart.getViewPortHandler().getMatrixTouch(), 3f) {
            @Override
            public void endOperation() {
            }

            @Override
            public void startOperation() {
            }

            @Override
            public void scaledX(Chart mChart, float scaleX) {
                onChartScaled(mChart, scaleX);
            }

            @Override
            public void leftArrowClicked() {
                lineChart.highlightValue(null);
                viewModel.prePeriod();
            }

            @Override
            public void rightArrowClicked() {
                lineChart.highlightValue(null);
                viewModel.nextPeriod();
            }
        };
    }

    /**
     * Percent mode makes the pie show each slice as a share of the total; PercentValueFormatter in
     * setupPieData formats these values. Rotation is off, so slices stay in place while being
     * tapped.
     */
    public final void initPieChart(PieChart pieChart) {
        pieChart.setBackgroundColor(Color.TRANSPARENT);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(61f);
        pieChart.setNoDataText("");
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(125);

        pieChart.animateXY(1000, 1000);
        pieChart.setRotationEnabled(false);

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);

        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        pieChart.setBackgroundColor(Color.TRANSPARENT);
        pieChart.setDragDecelerationFrictionCoef(0.75f);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * A zero-size rectangle with colour 0 removes the band overlay, the same as
     * drawLabelHighlight("").
     */
    public final void clearHighlightRect() {
        RectF rect = new RectF(0, 0, 0, 0);
        lineChart.setOverlay(rect, 0);
    }

    /**
     * Maps a band label to a lower and an upper limit line and a fill colour, then converts both
     * limit values to pixel Y using the left-axis transformer. The rectangle spans the content
     * width. Example: the middle label uses 60 as the bottom and 95 as the top. An unknown label
     * makes the top equal to the bottom (the zero line) with a transparent colour, giving an empty
     * band.
     */
    public final void drawLabelHighlight(String label) {
        if (TextUtils.isEmpty(label)) {
            lineChart.setOverlay(new RectF(0, 0, 0, 0), 0);
            return;
        }
        LimitLine_placeholder_removed:
        {
        }
        LimitLine topLine = null;
        LimitLine bottomLine = limitLineZero;
        final RectF rect = new RectF();
        // Index 0 is an X value kept at 0 and index 1 the Y value; pointValuesToPixel converts the
        // array in place, so index 1 is reloaded before each conversion.
        final float[] rectY =  new float[2];
        rectY[0] = 0;
        rect.left = lineChart.getViewPortHandler().contentLeft();
        rect.right = lineChart.getViewPortHandler().contentRight();
        com.github.mikephil.charting.utils.Transformer trans = lineChart.getTransformer(YAxis.AxisDependency.LEFT);

        int rectColor = Color.TRANSPARENT;
        String statesGood = getString(R.string.curve_unit_good);
        String statesMiddle = getString(R.string.device_zigbee_signal_middle);
        String statesWeak = getString(R.string.curve_zigbee_weak);

        if (TextUtils.equals(statesGood, label)) {
            bottomLine = limitLine95;
            topLine = limitLine255;
            rectColor = Color.parseColor("#1437EAC3");
        } else if (TextUtils.equals(statesMiddle, label)) {
            bottomLine = limitLine60;
            topLine = limitLine95;
            rectColor = Color.parseColor("#146F86F1");
        } else if (TextUtils.equals(statesWeak, label)) {
            bottomLine = limitLineZero;
            topLine = limitLine60;
            rectColor = Color.parseColor("#14F05B7B");
        } else {
            topLine = bottomLine;
        }
        // Larger values map to smaller pixel Y, so the lower limit gives rect.bottom and the upper
        // limit gives rect.top.
        rectY[1] = bottomLine.getLimit();
        trans.pointValuesToPixel(rectY);
        rect.bottom = rectY[1];

        rectY[1] = topLine.getLimit();
        trans.pointValuesToPixel(rectY);
        rect.top = rectY[1];

        lineChart.setOverlay(rect, rectColor);
    }

    /**
     * Linear search of the single pie data set by label; returns null when there is no chart, no
     * data, or no matching slice.
     */
    public final PieEntry findPieEntry(String label) {
        if (pieChart == null || pieChart.getData() == null) return null;
        com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = pieChart.getData().getDataSet();
        if (dataSet.getEntryCount() > 0) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                PieEntry entry = (PieEntry) dataSet.getEntryForIndex(i);
                if (entry.getLabel().equals(label)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * 设置饼状图中某个label为选中状态
     */
    public final void highlightSelectedSlice() {
        // Finds the slice whose label equals selectedLabel, highlights it (data set 0) and shades
        // its band. Otherwise it clears both. For example, if a reload has no weak readings, there
        // is no weak slice, so a weak selection is dropped from view.
        if (pieChart != null && pieChart.getData() != null) {
            com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = pieChart.getData().getDataSet();
            if (dataSet.getEntryCount() > 0) {
                for (int i = 0; i < dataSet.getEntryCount(); i++) {
                    PieEntry entry = (PieEntry) dataSet.getEntryForIndex(i);
                    if (entry.getLabel().equals(selectedLabel)) {
                        pieChart.highlightValue(i, 0, 0);
                        drawLabelHighlight(entry.getLabel());
                        return;
                    }
                }
            }
        }

        if (pieChart != null) {
            pieChart.highlightValue(null);
        }
        drawLabelHighlight("");
    }

    /**
     * Apart from building the line, this attaches it to leftAxis, so leftAxis must already be
     * assigned.
     */
    public final LimitLine createLimitLine(
            float value, String label, boolean drawDashLine) {
        LimitLine limitLine = new LimitLine(value, label);
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(getResources().getColor(R.color.chart_limit_line_color));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setYOffset(3.5f);
        limitLine.setXOffset(14f);
        limitLine.setTextColor(getResources().getColor(R.color.chart_lenged_text_color));
        limitLine.setTextSize(11f);
        if (drawDashLine) {
            limitLine.enableDashedLine(10f, 10f, 0f);
        } else {
            limitLine.disableDashedLine();
        }
        leftAxis.addLimitLine(limitLine);
        return limitLine;
    }

    /**
     * An empty or null list shows the no-data view, empties the first line data set, redraws, and
     * removes any band shading. This relies on showLineChart having just set LineData with one
     * data set.
     */
    public final void updateEmptyState(List<DeviceLogEntity> deviceLogEntityList) {
        if (deviceLogEntityList == null || deviceLogEntityList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            ((LineData) lineChart.getData()).getDataSetByIndex(0).clear();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
            // delete select labels
            drawLabelHighlight("");
            return;
        }
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void showDataDetails(String did, String model, String deviceName) {
    }

    /**
     * Resets zoom and the x range, refills the reused lists, and reverses the given list itself so
     * readings run oldest first. Each reading becomes an Entry whose X is its timestamp minus
     * AxisTimeFormat.BASE_TIME, the same shift used for the axis range in resetXAxisRange.
     * Readings are counted per band: above 95 is good, 60 to 95 is middle, below 60 is weak. Each
     * band share is its count divided by dataSize; for example, 10 readings split 7/2/1 give 0.7,
     * 0.2 and 0.1.
     */
    public void showLineChart(final List<DeviceLogEntity> dataList, String label, int color) {
        // 首先重置x轴范围
        resetXAxisRange();
        if (entries == null) {
            entries = new ArrayList<>();
        } else {
            entries.clear();
        }
        if (pieEntries == null) {
            pieEntries = new ArrayList<>();
        } else {
            pieEntries.clear();
        }
        if (pieColors == null) {
            pieColors = new ArrayList<>();
        } else {
            pieColors.clear();
        }
        lineChart.clear();
        int dataSize = dataList.size();
        int mostGoodSize = 0;
        int mostMiddleSize = 0;
        int mostWeakSize = 0;
        // 列表是倒序的，需要正序显示
        Collections.reverse(dataList);
        {
            for (int i = 0; i < dataList.size(); i++) {
                DeviceLogEntity log = dataList.get(i);
                Entry entry = new Entry(
                        log.getTimestamp() - AxisTimeFormat.BASE_TIME,
                        Float.parseFloat(log.getValue()), "green");
                BaseEntry temEntry = entry;
                if (temEntry.getY() > 95) {
                    mostGoodSize++;
                } else if (temEntry.getY() >= 60 && temEntry.getY() <= 95) {
                    mostMiddleSize++;
                } else if (temEntry.getY() < 60) {
                    mostWeakSize++;
                }
                entries.add(entry);
            }
        }
        // Only bands with at least one reading get a slice and a colour, which keeps the two lists
        // aligned.
        if (mostGoodSize > 0) {
            pieEntries.add(new PieEntry((float) (mostGoodSize * 1.0 / dataSize * 1.0), getString(R.string.curve_unit_good)));
            pieColors.add(Color.parseColor("#37EAC3"));
        }
        if (mostMiddleSize > 0) {
            pieEntries.add(new PieEntry((float) (mostMiddleSize * 1.0 / dataSize * 1.0), getString(R.string.device_zigbee_signal_middle)));
            pieColors.add(Color.parseColor("#6F86F1"));
        }
        if (mostWeakSize > 0) {
            pieEntries.add(new PieEntry((float) (mostWeakSize * 1.0 / dataSize * 1.0), getString(R.string.curve_zigbee_weak)));
            pieColors.add(Color.parseColor("#F05B7B"));
        }
        setupPieData(pieChart, pieEntries, pieColors);

        xAxis.setLabelCount(9, false);

        // A fixed 0 to 280 range keeps the 255 limit line inside the plot with room above it,
        // whatever the data.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(280);
        leftAxis.setLabelCount(5);

        // Only the vertical highlight line is drawn when a point is selected.
        LineDataSet set1 = new LineDataSet(entries, label);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(getResources().getColor(R.color.dcdcdc));
        initLineDataSet(set1, color, LineDataSet.Mode.LINEAR, true);

        LineData lineData = new LineData(set1);

        lineChart.setData(lineData);
        // 填充绘制
        setChartFill(getResources().getDrawable(R.drawable.chart_fade_purple_35));

        // 主动设置选中的饼图扇区
        highlightSelectedSlice();
    }

    /**
     * A null mode falls back to CUBIC_BEZIER. Point circles and value labels are turned off,
     * leaving the line and its fill.
     */
    public final void initLineDataSet(
            LineDataSet set,
            int color,
            LineDataSet.Mode mode,
            boolean visible) {
        set.setVisible(visible);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(10f);

        set.setDrawFilled(true);//开启绘制填充的功能
        set.setFormLineWidth(1f);
        set.setFormSize(15f);
        set.setDrawCircles(false);

        set.setDrawValues(false);
        if (mode == null) {
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            set.setMode(mode);
        }
    }

    public final void refreshChart() {
        lineChart.invalidate();
    }

    /**
     * Example: a scale of 4 gives zoomLevel 2, and a granularity of 14,400,000 / 2² = 3,600,000
     * ms, which is one hour. A result below 60,000 ms is raised to one minute. An unchanged level
     * returns early without touching the axis.
     */
    public final void onChartScaled(Chart mChart, float scaleX) {
        // 周的粒度是天，就不用调整了
        if (timeUnit == AxisTimeFormat.DateMode.WEEK) return;
        int temZoomLevel = (int) (Math.log(scaleX) / Math.log(2));
        if (temZoomLevel == zoomLevel) return;
        zoomLevel = temZoomLevel;
        float granularity = (float) (1.44E07 / Math.pow(2, zoomLevel));
        //最小粒度 1 分钟
        if (granularity < 60000) {
            granularity = 60000;
        }
        mChart.getXAxis().setGranularity(granularity);
    }

    /**
     * Loads an identity matrix into the touch matrix, which removes any zoom or pan, then restores
     * the base granularity: 14,400,000 ms (4 hours) for DAY and 86,400,000 ms (1 day) for WEEK.
     * The redraw is posted 100 ms later through signalValueText's message queue.
     */
    public final void resetScale() {
        Matrix matrix = new Matrix();
        lineChart.getViewPortHandler().getMatrixTouch().set(matrix);
        lineChart.getViewPortHandler().getMatrixTouch().postScale(1f, 1f);
        switch (timeUnit) {
            case DAY:
                lineChart.getXAxis().setGranularity(1.44E07F);
                break;
            case WEEK:
                lineChart.getXAxis().setGranularity(8.64E07F);
                break;
            default:
                break;
        }
        signalValueText.postDelayed(this::refreshChart, 100);
    }

    /**
     * The axis bounds and the renderer's time bounds both come from the view model's offset start
     * and end times, shifted by BASE_TIME to match the entry X values.
     */
    public final void resetXAxisRange() {
        resetScale();
        com.github.mikephil.charting.components.AxisBase xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(viewModel.getOffsetStartTime() - AxisTimeFormat.BASE_TIME);
        xAxis.setAxisMaximum(viewModel.getOffsetEndTime() - AxisTimeFormat.BASE_TIME);
        xAxisRenderer.setMinTime(viewModel.getOffsetStartTime() - AxisTimeFormat.BASE_TIME);
        xAxisRenderer.setMaxTime(viewModel.getOffsetEndTime() - AxisTimeFormat.BASE_TIME);
        lineChart.invalidate();
    }

    /**
     * Does nothing unless the chart has data with at least one data set; the fill goes on data set
     * 0.
     */
    public void setChartFill(Drawable drawable) {
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            LineRadarDataSet set1 = (LineDataSet)
                    ((LineData) lineChart.getData()).getDataSetByIndex(0);
            set1.setDrawFilled(true);//开启绘制填充的功能
            set1.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * The pixel Y of the 255 limit line is given to the marker as its baseline. This needs
     * limitLine255, xAxis and its formatter from initLineChart.
     */
    public void setMarkerView() {
        /*
         * open markview on line chart
         */
        LineChartMarkView lineChartMarkView =
                new LineChartMarkView(getContext(), xAxis.getValueFormatter(), lineChart);
        float[] rectY = new float[2];
        rectY[0] = 0;
        rectY[1] = limitLine255.getLimit();
        lineChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(rectY);
        lineChartMarkView.setYBaseLine(rectY[1]);
        lineChartMarkView.setChartView(lineChart);
        lineChart.setMarker(lineChartMarkView);
        lineChart.invalidate();
    }

    @Override
    public boolean isDarkMode() {
        // Reports dark mode to the base class unconditionally.
        return true;
    }

    @Override
    public void onChartStyleChanged(String styleValue) {
    }

    /**
     * A new date is passed to the view model; the reloaded logs come back through the observers
     * set up in initViewModel.
     */
    @Override
    public void onDateChanged(long dateValue) {
        viewModel.changeDate(dateValue);
    }

    @Override
    public void onYAxisModeChanged(boolean yFullMode) {

    }

    /**
     * NaN gives an empty string. Other values are rounded half-up to one decimal and get the
     * percent sign, e.g. 66.66667 becomes 66.7. An exact 100.0 is shown as "100" instead of
     * "100.0".
     */
    private class PercentValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            if (Float.isNaN(value)) {
                return "";
            } else {
                BigDecimal bigDecimal = new BigDecimal(value);
                float valueChange = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                System.out.println(valueChange);
                if (valueChange == 100F) {
                    return "100" + getString(R.string.common_unit_percent_sign);
                }
                return valueChange + getString(R.string.common_unit_percent_sign);
            }
        }
    }

    /**
     * An empty or null colour list gets a single fallback colour so the data set always receives
     * at least one. Value text size converts a pixel dimension resource to dp. Selection shift 9
     * pushes a tapped slice outward. Both charts animate, the pie over 1000 ms and the line over
     * 1100 ms.
     */
    public final void setupPieData(PieChart chart, List<PieEntry> yVals1, List<Integer> colors) {
        // 饼状图
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        if (colors == null) {
            colors = new ArrayList<>();
        }
        if (colors.size() == 0) {
            colors.add(16777215);
        }
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(Utils.convertPixelsToDp(getResources().getDimension(R.dimen.px9)));
        dataSet.setValueTextColor(Color.WHITE);

        dataSet.setValueTypeface(Typeface.DEFAULT);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setUsingSliceColorAsValueLineColor(false);

        dataSet.setSliceSpace(0);
        dataSet.setSelectionShift(9f);

        // instantiate pie data object now
        PieData data = new PieData(dataSet);
        PercentValueFormatter formatter = new PercentValueFormatter();
        data.setValueFormatter(formatter);
        chart.setData(data);

        chart.animateXY(1000, 1000);

        lineChart.animateX(1100);
    }
}
