package app.chart.axis;

import com.github.mikephil.charting.components.YAxis;

import java.util.Map;
import java.util.TreeMap;

/**
 * The coloured bar beside a CO2 curve: each key of the map is the value from which its colour runs.
 */
public class CO2YAxisModel extends YAxis.ColoredBarModel {

    public CO2YAxisModel setColorBar(TreeMap<Integer, Integer> colorBar) {
        for (Map.Entry<Integer, Integer> entry : colorBar.entrySet()) {
            setColoredBarStyle(entry.getKey());
            setColoredBarColor(entry.getValue());
        }
        return this;
    }
}
