package com.baidu.gamesdk;

/**
 * Stand-in for the Baidu game SDK's init settings: a plain stand-in, not Baidu's code. It holds
 * what the game sets; BDGameSDK.init reads the app id and key.
 */
public class BDGameSDKSetting {

    public enum Domain {
        RELEASE
    }

    public enum Orientation {
        LANDSCAPE, PORTRAIT
    }

    private int appID;
    private String appKey;
    private Domain domain;
    private Orientation orientation;

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
