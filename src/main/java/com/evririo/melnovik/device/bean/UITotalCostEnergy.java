/*
 * Holds two series of UICostEnergyEntity, a current one and a last one, each with a maximum and a
 * sum that CostEnergyUtils derives when the list is set through its setter. getTotalMaxValue then
 * gives the larger of the two maxima, for example 4.0 when the current maximum is 3.5 and the last
 * is 4.0.
 */
package com.evririo.melnovik.device.bean;

import com.evririo.melnovik.device.utils.CostEnergyUtils;

import java.util.Collections;
import java.util.List;

public class UITotalCostEnergy {
    /**
     * The fields are public, so assigning a list directly skips the max and sum update that
     * setCurList and setLastList perform.
     */
    public List<UICostEnergyEntity> curList;
    public List<UICostEnergyEntity> lastList;
    public float curMaxValue;
    public float lastMaxValue;
    public float curSumValue;
    public float lastSumValue;

    {
        // Starts with empty lists and zeros so getters return no null list before a setter or
        // direct assignment runs. These empty lists cannot be added to.
        curList = Collections.emptyList();
        lastList = Collections.emptyList();
        curMaxValue = 0;
        lastMaxValue = 0;
        curSumValue = 0;
        lastSumValue = 0;
    }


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

    // the larger of curMaxValue and lastMaxValue
    public float getTotalMaxValue() {
        return curMaxValue > lastMaxValue ? curMaxValue : lastMaxValue;
    }

    public void setCurList(List<UICostEnergyEntity> curList) {
        this.curList = curList;
        this.curMaxValue = CostEnergyUtils.findMaxValue(curList);
        this.curSumValue = CostEnergyUtils.sumValues(curList);

    }

    public void setLastList(List<UICostEnergyEntity> lastList) {
        this.lastList = lastList;
        this.lastMaxValue = CostEnergyUtils.findMaxValue(lastList);
        this.lastSumValue = CostEnergyUtils.sumValues(lastList);
    }

    @Override
    public String toString() {
        return "UITotalCostEnergy{" +
                "curList=" + curList +
                ", lastList=" + lastList +
                ", curMaxValue=" + curMaxValue +
                ", totalMaxValue=" + getTotalMaxValue() +
                ", lastMaxValue=" + lastMaxValue +
                ", curSumValue=" + curSumValue +
                ", lastSumValue=" + lastSumValue +
                '}';
    }
}
