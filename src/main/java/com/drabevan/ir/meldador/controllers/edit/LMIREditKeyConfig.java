/*
 * Holds what the edit screen needs for one key: its id, whether it is learned or must be learned,
 * and two drawable resource ids, one for each learning state. The three constructors give an id
 * only, an id with both drawables, or both of these plus the must-learn flag. Omitted ints stay 0
 * and omitted flags stay false.
 */
package com.drabevan.ir.meldador.controllers.edit;

import androidx.annotation.Keep;

import app.ir.IrKeyInfo;

@Keep
public final class LMIREditKeyConfig
{
    private String keyId;

    private  String keyName;

    /**
     * No constructor sets this, so it starts false until setLearned is called. The water heater
     * fragment reads it to set each key view's learning status.
     */
    private boolean isLearned;

    private boolean isMustLearn;

    private int learnedResId;

    private int notLearnedResId;

    public LMIREditKeyConfig(String keyId) {
        this.keyId = keyId;
    }

    public LMIREditKeyConfig(String keyId, int learnedResId, int notLearnedResId) {
        this.keyId = keyId;
        this.learnedResId = learnedResId;
        this.notLearnedResId = notLearnedResId;
    }

    public LMIREditKeyConfig(String keyId, boolean isMustLearn, int learnedResId, int notLearnedResId) {
        this.keyId = keyId;
        this.isMustLearn = isMustLearn;
        this.learnedResId = learnedResId;
        this.notLearnedResId = notLearnedResId;
    }

    public String getKeyId() {
        return keyId;
    }

    /**
     * The name is looked up from keyId through IrKeyInfo on every call, so it follows any later
     * setKeyId.
     */
    public String getKeyName() {
        return IrKeyInfo.getKeyInfo(keyId);
    }

    public int getLearnedResId() {
        return learnedResId;
    }

    public int getNotLearnedResId() {
        return notLearnedResId;
    }

    public boolean isLearned() {
        return isLearned;
    }

    public boolean isMustLearn() {
        return isMustLearn;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLearned(boolean learned) {
        isLearned = learned;
    }

    public void setLearnedResId(int learnedResId) {
        this.learnedResId = learnedResId;
    }

    public void setMustLearn(boolean mustLearn) {
        isMustLearn = mustLearn;
    }

    public void setNotLearnedResId(int notLearnedResId) {
        this.notLearnedResId = notLearnedResId;
    }
}
