package app.chart.axis;

import com.github.mikephil.charting.components.YAxis;

import java.util.Map;
import java.util.TreeMap;

/**
 * The coloured bar beside a PM2.5 curve: each key of the map is the value from which its colour runs.
 */
public class PM25YAxisModel extends YAxis.ColoredBarModel {

    public PM25YAxisModel setColorBar(TreeMap<Integer, Integer> colorBar) {
        for (Map.Entry<Integer, Integer> entry : colorBar.entrySet()) {
            setColoredBarStyle(entry.getKey());
            setColoredBarColor(entry.getValue());
        }
        return this;
    }
}
