package com.baidu.platformsdk;

/**
 * Stand-in for the Baidu platform SDK's signed-in user: a plain stand-in, not Baidu's code. It
 * holds what com.baidu.bdgame.sdk.obf.k reports about the current user.
 */
public class BDPlatformUser {

    public enum UserType {
        Baidu
    }

    private final UserType userType;
    private final String baiduBDUSS;
    private final boolean guest;

    public BDPlatformUser(UserType userType, String baiduBDUSS, boolean guest) {
        this.userType = userType;
        this.baiduBDUSS = baiduBDUSS;
        this.guest = guest;
    }

    public boolean isGuest() {
        return guest;
    }

    public UserType getUserType() {
        return userType;
    }

    /** The Baidu session, empty when the account has none. */
    public String getBaiduBDUSS() {
        return baiduBDUSS;
    }
}
