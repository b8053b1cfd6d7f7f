package com.baidu.platformsdk;

/**
 * Stand-in for the Baidu platform SDK's pay order: a plain stand-in, not Baidu's code. It holds
 * what the game sets so BDGameSDK.pay can hand it back and a run can print it.
 */
public class PayOrderInfo {

    private String cooperatorOrderSerial;
    private String productName;
    private long totalPriceCent;
    private int ratio;
    private String extInfo;

    public String getCooperatorOrderSerial() {
        return cooperatorOrderSerial;
    }

    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
        this.cooperatorOrderSerial = cooperatorOrderSerial;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    @Override
    public String toString() {
        return "PayOrderInfo{cooperatorOrderSerial=" + cooperatorOrderSerial + ", productName=" + productName
                + ", totalPriceCent=" + totalPriceCent + ", ratio=" + ratio + ", extInfo=" + extInfo + "}";
    }
}
