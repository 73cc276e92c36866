/*
 * Draws the bar chart's Y axis as a legend of bands. For each axis position it draws a 4dp colored
 * chip up to the next position, the matching stack label inside that band, and a horizontal grid
 * line through linePath. Chip colors come from the bar data and labels from the first data set's
 * stack labels, both in position order.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarYAxisRenderer extends YAxisRenderer
{
	public TextPaint textPaint;
	public Paint topLinePaint;
	public Paint gridPaint;
	public Paint fillPaint;

	public BarChart chart;

	public BarYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, BarChart c)
	{
		super(viewPortHandler, yAxis, trans);
		textPaint = new TextPaint();
		chart = c;

		// Paints are created only when a view port handler is given; textPaint always exists but
		// is styled only here.
		if( viewPortHandler != null )
		{
			topLinePaint = new Paint();
			topLinePaint.setStrokeWidth(1);
			topLinePaint.setStyle(Paint.Style.STROKE);

			gridPaint = new Paint();
			gridPaint.setStrokeWidth(1);
			gridPaint.setStyle(Paint.Style.STROKE);

			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.parseColor("#999999"));
			textPaint.setTextSize(Utils.convertDpToPixel(10));

			fillPaint = new Paint();
			fillPaint.setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * Moves the baseline by half of the font's top plus bottom so that the middle of the text, not
	 * its baseline, sits on y.
	 */
	private void drawTextCentered(Canvas c, float x, float y, Paint.Align align, Paint p, String text)
	{
		p.setTextAlign(align);
		
		Paint.FontMetrics fm = p.getFontMetrics();
		c.drawText(text, x, y - fm.top / 2 - fm.bottom / 2, p);
	}
	
	@Override
	public void renderGridLines(Canvas c)
	{
		if (!mYAxis.isEnabled())
			return;

		if(mYAxis.isDrawGridLinesEnabled())
		{
			float[] positions = getTransformedPositions();

			gridPaint.setColor(mYAxis.getGridColor());
			gridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
			gridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
			topLinePaint.setColor(mYAxis.getGridColor());
			topLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());
			
			Path gridLinePath = mRenderGridLinesPath;
			gridLinePath.reset();

			int[] colors = chart.getBarData().getColors();
			String[] labels = chart.getBarData().getDataSetByIndex(0).getStackLabels();
			mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
			
			// draw the lines
			for (int i = 0; i < positions.length; i += 2)
			{
				// Y of the next position. For the last position it stays 0, so the last chip and
				// label band reach the top of the canvas; with 6 values, i=4 fails 4 <= 2.
				float nextPos = 0;
				if(i <= positions.length-4)
				{
					nextPos = positions[i+3];
				}
				
				// color for color chips
				int stackIdx = i/2;
				// A position past the end of the color list gets an opaque white chip, and one
				// past the labels gets an empty label.
				if(stackIdx < colors.length)
				{
					fillPaint.setColor(colors[stackIdx]);
				}
				else
				{
					fillPaint.setColor(0xffffffff);
				}
				
				// label for this bar
				String label = "";
				if(stackIdx < labels.length)
				{
					label = labels[stackIdx];
				}
				
				// draw the color chip
				c.drawRect(0, positions[i+1], Utils.convertDpToPixel(4), nextPos, fillPaint);
				
				// draw the label (centered)
				float labelX = Utils.convertDpToPixel(4+2);
				// Wraps the label to the width between the chip and the content's left edge, then
				// centers the layout's height between the two y values.
				StaticLayout textLayout = new StaticLayout(label, textPaint, (int)(chart.getViewPortHandler().offsetLeft()-labelX),
															Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
				c.save();
				c.translate(labelX, (nextPos+positions[i+1])/2-textLayout.getHeight()/2.0f);
				textLayout.draw(c);
				c.restore();
				
				
				// top and middle lines, the bottom line is skipped
				if(i == 0 || i == positions.length - 2)
				{
					if(i == 0)
					{
						// top
						gridLinePath = linePath(gridLinePath, i, positions);
						c.drawPath(gridLinePath, topLinePaint);
					}
				}
				else
				{
					// middle lines
					gridLinePath = linePath(gridLinePath, i, positions);
					c.drawPath(gridLinePath, gridPaint);
				}
				gridLinePath.reset();
			}
		}

		// draw the labels
		if(mYAxis.isDrawZeroLineEnabled())
		{
			drawZeroLine(c);
		}
	}

	/**
	 * Builds one horizontal segment at positions[i + 1], from the right side of the 4dp chip to
	 * the view's right edge, right offset included.
	 */
	@Override
	public Path linePath(Path p, int i, float[] positions)
	{
		float x = Utils.convertDpToPixel(4);
		p.moveTo(x, positions[i + 1]);
		p.lineTo(mViewPortHandler.contentRight()+mViewPortHandler.offsetRight(), positions[i + 1]);

		return p;
	}
}
