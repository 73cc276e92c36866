/*
 * Holds the cur and last lists of cost/energy entries with a cached max and sum for each list. The
 * setters recompute these through CostEnergyUtils whenever a list is replaced.
 */
package com.drabevan.module.chart.bean;

import app.util2.CostEnergyUtils;
import com.evririo.melnovik.device.bean.UICostEnergyEntity;

import java.util.Collections;
import java.util.List;

public class UITotalCostEnergy {
    /**
     * Both lists start empty with max and sum at zero; assigning these public fields directly
     * skips the recomputation, so the setters are what keep the cached numbers in step.
     */
    public List<UICostEnergyEntity> curList = Collections.emptyList();
    public List<UICostEnergyEntity> lastList = Collections.emptyList();

    public float curMaxValue;
    public float lastMaxValue;
    public float curSumValue;
    public float lastSumValue;

    public List<UICostEnergyEntity> getCurList() {
        return curList;
    }

    public float getCurMaxValue() {
        return curMaxValue;
    }

    public float getCurSumValue() {
        return curSumValue;
    }

    public List<UICostEnergyEntity> getLastList() {
        return lastList;
    }

    public float getLastMaxValue() {
        return lastMaxValue;
    }

    public float getLastSumValue() {
        return lastSumValue;
    }

    /**
     * Larger of the two cached maxima, e.g. cur 12.5 and last 20 give 20.
     */
    public float getTotalMaxValue() {
        return Math.max(curMaxValue, lastMaxValue);
    }

    /**
     * Keeps a reference to the given list and computes max and sum from it once, so later changes
     * to that list do not update them.
     */
    public void setCurList(List<UICostEnergyEntity> curList) {
        this.curList = curList;
        this.curMaxValue = CostEnergyUtils.maxValue(curList);
        this.curSumValue = CostEnergyUtils.sumValue(curList);
    }

    public void setLastList(List<UICostEnergyEntity> lastList) {
        this.lastList = lastList;
        this.lastMaxValue = CostEnergyUtils.maxValue(lastList);
        this.lastSumValue = CostEnergyUtils.sumValue(lastList);
    }

    @Override
    public String toString() {
        return "UITotalCostEnergy{" + "curList=" + curList + ", lastList=" + lastList + ", curMaxValue=" + curMaxValue + ", totalMaxValue=" + getTotalMaxValue() + ", lastMaxValue=" + lastMaxValue + ", curSumValue=" + curSumValue + ", lastSumValue=" + lastSumValue + '}';
    }
}
