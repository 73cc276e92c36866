package app.chart2;

import com.github.mikephil.charting.highlight.Range;

/**
 * Range indexer.
 */
public class RangeIndexer extends com.github.mikephil.charting.highlight.BarHighlighter
{
	/**
	 * Creates a new range indexer object.
	 */
	public RangeIndexer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart)
	{
		super(chart);
	}

	/**
	 * Finds the range index.
	 */
	@Override
	public int getClosestStackIndex(Range[] ranges, float rangeValue)
	{
		// Null or empty input yields index 0.
		if(ranges == null || ranges.length == 0)
		{
			return 0;
		}
		else
		{
			int i = 0;
			for(Range range : ranges)
			{
				// if rangevalue is within current range
				if(range.contains(rangeValue))
				{
					return i;
				}

				// rangevalue is between current and next
				int i_next = i + 1;
				if(i_next <= ranges.length - 1)
				{
					// Both bounds are exclusive, so a value equal to this entry's b or the next
					// entry's a does not match here.
					if(ranges[i].to < rangeValue && rangeValue < ranges[i_next].from)
					{
						return i;
					}
				}
				i++;
			}
			i = Math.max(ranges.length - 1, 0);
			// Only a value above the last entry's b maps to the last index; any other unmatched
			// value falls through to 0.
			if(rangeValue > ranges[i].to)return i;
		}

		return 0;
	}
}
