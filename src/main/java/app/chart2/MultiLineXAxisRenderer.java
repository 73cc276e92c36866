/*
 * Renders X axis labels that can span several lines: each label is split on newlines and its
 * pieces are stacked one text size apart in a gray, centered 11dp paint.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MultiLineXAxisRenderer extends XAxisRenderer
{
	public TextPaint labelPaint;
	
	public MultiLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans)
	{
		super(viewPortHandler, xAxis, trans);
		
		if( viewPortHandler != null )
		{
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			labelPaint.setColor(Color.parseColor("#777777"));
			labelPaint.setTextAlign(Paint.Align.CENTER);
			labelPaint.setTextSize(Utils.convertDpToPixel(11));
		}
		
		// Sets the base class label paint to the same 11dp as labelPaint.
		mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(11));
	}

	// draws nothing
	private void drawExtraLabel(Canvas c, float y, com.github.mikephil.charting.utils.MPPointF p)
	{
	}
	
	// each line of the label is drawn below the previous one
	@Override
	public void drawLabel(Canvas canvas, String label, float xL, float yL, com.github.mikephil.charting.utils.MPPointF anchor, float angleDegrees)
	{
  	// For "Mon\n12", "Mon" is drawn at yL and "12" one text size lower; a label with no newline is
  	// drawn once. All pieces share x, anchor and angle.
  	String[] arr = label.split("\n");
  	
  	Utils.drawXAxisValue(canvas, arr[0], xL, yL, labelPaint, anchor, angleDegrees);
  	for(int i=1; i<arr.length; i++)
  	{
  		Utils.drawXAxisValue(canvas, arr[i], xL, yL+labelPaint.getTextSize()*i, labelPaint, anchor, angleDegrees);
  	}
	}

	@Override
	public void drawLabels(Canvas c, float y, com.github.mikephil.charting.utils.MPPointF anchor)
	{
		// After the base labels, the hook runs 1.5 label heights below y; its body is empty, so
		// nothing more is drawn.
		super.drawLabels(c, y, anchor);
		
		drawExtraLabel(c, y+mXAxis.mLabelHeight*1.5f, anchor);
	}
}
