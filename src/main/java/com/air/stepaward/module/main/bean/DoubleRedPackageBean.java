/*
 * Plain bean with a close flag and two values kept as strings, ecpm and redPacketValue, which need
 * parsing before any numeric use. Its boolean getter is named getClose rather than isClose.
 */
package com.air.stepaward.module.main.bean;

public class DoubleRedPackageBean {

    private boolean close;
    private String ecpm;
    private String redPacketValue;

    public boolean getClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getRedPacketValue() {
        return redPacketValue;
    }

    public void setRedPacketValue(String redPacketValue) {
        this.redPacketValue = redPacketValue;
    }
}
