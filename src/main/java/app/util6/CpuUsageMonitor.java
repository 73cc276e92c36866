package app.util6;

public class CpuUsageMonitor
{
	// length of the sampling window in seconds
	public final static int INTERVAL_FACTOR = 3;
	
	public int cpuCount = 0;
	public int sampleCount = 0;
	/**
	 * percent stays 100 until cpuCount is set above 0.
	 */
	public int percent = 100;
	public long windowStart = 0;
	public long lastTimestamp = 0;
	
	// percent = samples in the window relative to cpuCount per second, capped at 100
	public final void sample(long t)
	{
		long now = System.currentTimeMillis();
		long interval = 3000;
		
		if(now - windowStart > interval)
		{
			if(cpuCount > 0)
			{
				// For example, 3 samples with cpuCount 2 give 300 / 6 = 50.
				int val = (sampleCount*100)/(cpuCount*INTERVAL_FACTOR);
				percent = (val > 100) ? 100 : val;
			}
			sampleCount = 0;
		}
		
		// A new window starts at the first sample after a reset.
		if(sampleCount == 0)
		{
			windowStart = System.currentTimeMillis();
		}
		sampleCount++;
	}
	
	public int getPercent()
	{
		return percent;
	}
	
	public int getCpuCount()
	{
		return cpuCount;
	}
	
	public void update(long t)
	{
		if(lastTimestamp == t)
			return;
		
		sample(t);
		lastTimestamp = t;
	}
	
	public void setCpuCount(int count)
	{
		cpuCount = count;
	}
}
