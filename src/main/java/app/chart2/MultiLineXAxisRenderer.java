package app.chart2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import m1.i_2;

import x1.q_2;

import z1.k_2;
import z1.l_2;

public class MultiLineXAxisRenderer extends q_2
{
	public TextPaint labelPaint;
	
	public MultiLineXAxisRenderer(l_2 viewPortHandler, i_2 xAxis, z1.i_2 trans)
	{
		super(viewPortHandler, xAxis, trans);
		
		// labelPaint is only created with a non-null viewPortHandler, and m() needs it.
		if( viewPortHandler != null )
		{
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			labelPaint.setColor(Color.parseColor("#777777"));
			labelPaint.setTextAlign(Paint.Align.CENTER);
			labelPaint.setTextSize(k_2.e(11));
		}
		
		e.setTextSize(k_2.e(11));
	}

	// draws nothing
	private void drawExtraLabel(Canvas c, float y, z1.g p)
	{
	}
	
	// each line of the label is drawn below the previous one
	@Override
	public void m(Canvas canvas, String label, float xL, float yL, z1.g anchor, float angleDegrees)
	{
  	String[] arr = label.split("\n");
  	
  	// With text size s, line i is drawn at yL + i*s, so three lines land at yL, yL+s and yL+2s.
  	k_2.n(canvas, arr[0], xL, yL, labelPaint, anchor, angleDegrees);
  	for(int i=1; i<arr.length; i++)
  	{
  		k_2.n(canvas, arr[i], xL, yL+labelPaint.getTextSize()*i, labelPaint, anchor, angleDegrees);
  	}
	}

	@Override
	public void n(Canvas c, float y, z1.g anchor)
	{
		super.n(c, y, anchor);
		
		drawExtraLabel(c, y+h.K*1.5f, anchor);
	}
}
