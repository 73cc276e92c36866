/*
 * Formats values with grouping and exactly one decimal, then appends the suffix, so 1234.56 with
 * "%" gives "1,234.6%"; axis labels come out blank.
 */
package app.chart2;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * #,##0.0xxxx.
 */
public class SuffixValueFormatter extends ValueFormatter
{
	public String suffix;
	public final DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
	
	public SuffixValueFormatter(String suffix) {
		this.suffix = suffix;
	}
	
	@Override
	public String getAxisLabel(float value, AxisBase axis) {
		return "";
	}

	@Override
	public String getFormattedValue(float value) {
		return format.format(value) + suffix;
	}
}
