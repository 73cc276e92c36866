/*
 * Estimates frames per second from frame timestamps, dividing each by 1000 to get milliseconds;
 * update ignores a timestamp equal to the previous one.
 */
package app.util6;

public class FrameRateCounter
{
	public final static int SAMPLE_SIZE = 6;

	public int fps = 0;
	public int frameCount = 0;
	public long lastSampleTime = 0, lastTimestamp = 0;
	
	// fps is recomputed once every SAMPLE_SIZE frames
	public final void recordFrame(long t) 
	{
		long now = t/1000;
		if (frameCount >= SAMPLE_SIZE)
			frameCount = 0;
		if (frameCount == 0) 
		{
			if(lastSampleTime != 0)
			{
				// Six frames over the elapsed time, so 200 ms gives 6 / 0.2 = 30; the first sample
				// only stores its time.
				fps = Math.round(SAMPLE_SIZE / ((now - lastSampleTime)/1000.0f));
			}
			lastSampleTime = now;
		}
		frameCount++;
	}
	
	public int getFps()
	{
		return fps;
	}
	
	public void update(long t)
	{
		if(lastTimestamp == t)
			return;
		
		recordFrame(t);
		lastTimestamp = t;
	}
}
