package com.baidu.platformsdk;

/**
 * Stand-in for the Baidu platform SDK's pay order: a plain stand-in, not Baidu's code. It holds
 * the order serial, price and ratio, so BDGameSDK.pay can hand them back.
 */
public class PayOrderInfo {

    private String cooperatorOrderSerial;
    private long totalPriceCent;
    private int ratio;

    public String getCooperatorOrderSerial() {
        return cooperatorOrderSerial;
    }

    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
        this.cooperatorOrderSerial = cooperatorOrderSerial;
    }

    public void setProductName(String productName) {
    }

    public long getTotalPriceCent() {
        return totalPriceCent;
    }

    public void setTotalPriceCent(long totalPriceCent) {
        this.totalPriceCent = totalPriceCent;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setExtInfo(String extInfo) {
    }
}
