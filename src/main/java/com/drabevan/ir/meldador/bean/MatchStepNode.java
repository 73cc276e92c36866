/*
 * Holds one step of a matching sequence with counts, a controller id, the key to try and the step
 * ids to follow for matched, mismatched and cursor. These three use boxed Integers starting at -1,
 * and the Integer setters for matched and mismatched ignore null.
 */
package com.drabevan.ir.meldador.bean;

import androidx.annotation.Keep;

@Keep
public class MatchStepNode {
    int id,total,count;
    boolean isProtocol;
    String controller_id;
    MatchStepKey key;


    /**
     * -1 from the constructor stands for a link that has not been set.
     */
    Integer mismatched,matched,cursor;

    /**
     * A null argument leaves the earlier value, so -1 stays unless a real number arrives.
     */
    public void setMatched(Integer matched) {
        if (matched!=null){
            this.matched = matched;
        }
    }

    public void setMismatched(Integer mismatched) {
        if (mismatched!=null){
            this.mismatched = mismatched;
        }

    }
    /**
     * The primitive overload always writes the value, with no null case possible.
     */
    public void setMatched (int matched){
        this.matched = matched;
    }
    public void setMismatched (int mismatched){
        this.mismatched = mismatched;
    }

    public MatchStepNode() {
        mismatched = matched = cursor =-1;
    }

    public boolean isProtocol() {
        return isProtocol;
    }

    public Integer getMatched() {
        return matched;
    }

    public Integer getMismatched() {
        return mismatched;
    }

    /**
     * Unboxing guard: a null cursor is reported as 0 rather than throwing.
     */
    public Integer getCursor() {
        return cursor ==null?0:cursor;
    }

    /**
     * Unlike the matched and mismatched setters, this one stores null, which getCursor then
     * reports as 0.
     */
    public void setCursor( Integer cursor) {
        this.cursor = cursor;
    }

    public String getController_id() {
        return controller_id;
    }

    public void setController_id(String controller_id) {
        this.controller_id = controller_id;
    }

    public int getId() {
        return id;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public MatchStepKey getKey() {
        return key;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(MatchStepKey key) {
        this.key = key;
    }

    public void setProtocol(boolean protocol) {
        isProtocol = protocol;
    }
}
