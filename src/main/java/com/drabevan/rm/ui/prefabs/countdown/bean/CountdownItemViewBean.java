/*
 * Holds the text for one countdown list row, a main string and a right-hand string, plus an
 * arbitrary data object tied to the row. The nested Builder collects the same three values and
 * copies them into a new bean on each build call.
 */
package com.drabevan.rm.ui.prefabs.countdown.bean;

import androidx.annotation.Keep;

@Keep
public class CountdownItemViewBean {

    /**
     * The left main info string
     */
    private String leftMainInfo;
    /**
     * The right sub info string
     */
    private String rightTvString;

    /**
     * Typed as Object, so callers must cast it back to whatever they stored.
     */
    private Object data;
    public Object getData() {
        return data;
    }

    public String getLeftMainInfo() {
        return leftMainInfo;
    }

    public String getRightTvString() {
        return rightTvString;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setLeftMainInfo(String leftMainInfo) {
        this.leftMainInfo = leftMainInfo;
    }

    public void setRightTvString(String rightTvString) {
        this.rightTvString = rightTvString;
    }

    @Override
    public String toString() {
        // data is rendered through its own toString, or as null.
        return "CountdownItemViewBean{" +
                "leftMainInfo='" + leftMainInfo + '\'' +
                ", rightTvString='" + rightTvString + '\'' +
                ", data=" + data +
                '}';
    }

    @Keep
    public static class Builder {
        private String leftMainInfo;
        private String rightTvString;
        private Object data;

        /**
         * Fields never set stay null. The Builder can be reused, and each call yields a separate
         * bean with the values held at that moment.
         */
        public CountdownItemViewBean build () {
            CountdownItemViewBean countdownItemViewBean = new CountdownItemViewBean();
            countdownItemViewBean.leftMainInfo = leftMainInfo;
            countdownItemViewBean.rightTvString = rightTvString;
            countdownItemViewBean.data = data;
            return countdownItemViewBean;
        }

        public Builder data(Object data) {
            this.data = data;
            return this;
        }

        public Builder leftMainInfo(String leftMainInfo) {
            this.leftMainInfo = leftMainInfo;
            return this;
        }

        public Builder rightTvString(String rightTvString) {
            this.rightTvString = rightTvString;
            return this;
        }
    }
}
