/*
 * Carries the color wheel's data: a brightness percentage, a color, the colorType that says how to
 * read that color, and a message format string. ColorWheelWidget reads these values to set the
 * picker and build its text.
 */
package com.drabevan.rm.ui.widgets.colors.rgbcolorwheel;

import androidx.annotation.Keep;

import com.drabevan.rm.widget.RMWidgetBean;

@Keep
public class ColorWheelWidgetBean extends RMWidgetBean {
	/**
	 * Only TYPE_COLOR_XYY is compared against; any other colorType value is read as ARGB.
	 */
	static final String TYPE_COLOR_RGB = "type_argb";
	static final String TYPE_COLOR_XYY = "type_xyY";

	private int brightness;
	/**
	 * Stored as a long; the widget narrows it to int for both the xyY and the ARGB cases.
	 */
	private long color;
	private String content;
	private String colorType;

	public int getBrightness() {
		return brightness;
	}

	public long getColor() {
		return color;
	}

	public String getColorType() {
		return colorType;
	}

	public String getContent() {
		return content;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setColor(long color) {
		this.color = color;
	}

	public void setColorType(String colorType) {
		this.colorType = colorType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// The output lists brightness, color and content, but not colorType.
		return "ColorRGBAndLightWidgetBean{" +
				"brightness=" + brightness +
				", color=" + color +
				", content='" + content + '\'' +
				'}';
	}
}
