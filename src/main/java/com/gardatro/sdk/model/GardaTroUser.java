/*
 * Holds the signed-in account. update copies fields from a server GardaTroDataJson and sets
 * GardaTroConfig.isLogin to true; logout blanks the identity fields and sets it to false;
 * updateToken refreshes only the token. Each successful update resets the role fields to empty, so
 * a role chosen before it must be set again afterwards. userLimit carries the length rules for
 * names and passwords.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.engine.GardaTroDataJson;
import com.gardatro.sdk.utils.GardaTroUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * Logged-in account state, kept as the shared user in GardaTroConfig.user.
 */
public class GardaTroUser implements Serializable {

    private String uid;
    private String userName = "";
    private String mobile;
    private String token;
    private String password;
    private String updateTime;
    private String roleGameUid;
    private String roleGameName;
    private String roleGameLevel;
    private String vToken;
    /**
     * Parsed by update from the "flag" key; an empty value keeps the previous flag.
     */
    private int flag;
    /**
     * Filled from the "balance" key; it is 0 when that value is missing or not an integer.
     */
    private int blance = 0;

    /**
     * Filled by update from "is_trial" (default "0") and read through getIsTrial and setIsTrial.
     */
    private int trialState = 0;

    private GardaTroUserLimit userLimit = new GardaTroUserLimit();

    public int getBlance() {
        return blance;
    }

    public int getFlag() {
        return flag;
    }

    public int getIsTrial() {
        return trialState;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRoleGameLevel() {
        return roleGameLevel;
    }

    public String getRoleGameName() {
        return roleGameName;
    }

    public String getRoleGameUid() {
        return roleGameUid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public GardaTroUserLimit getUserLimit() {
        return userLimit;
    }

    public String getUserName() {
        return userName;
    }

    public String getvToken() {
        return vToken;
    }

    public boolean hasBindMobile() {
        return !GardaTroUtils.isNullOrEmpty(this.mobile);
    }

    /**
     * True when the user name starts with "ly", in any case. A fresh user and logout hold "";
     * a null userName throws. This check is separate from trialState.
     */
    public boolean isTrial() {
        return this.userName.toLowerCase(Locale.ENGLISH).startsWith("ly");
    }

    /**
     * Only the listed identity fields are blanked; password, vToken, blance, updateTime,
     * roleGameLevel and userLimit are kept. Using "" rather than null keeps isTrial from throwing.
     */
    public void logout() {
        this.uid = "";
        this.userName = "";
        this.mobile = "";
        this.token = "";
        this.roleGameUid = "";
        this.roleGameName = "";
        this.trialState = 0;
        this.flag = 0;
        GardaTroConfig.isLogin = false;
    }

    //余额
    public void setBlance(int blance) {
        this.blance = blance;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsTrial(int isTrial) {
        this.trialState = isTrial;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoleGameLevel(String roleGameLevel) {
        this.roleGameLevel = roleGameLevel;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public void setRoleGameUid(String roleGameUid) {
        this.roleGameUid = roleGameUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setvToken(String vToken) {
        this.vToken = vToken;
    }

    @Override
    public String toString() {
        // The tokens and the password are left out, so the output can be logged.
        return "GardaTroUser [uid=" + this.uid + ", userName=" + this.userName + ", mobile=" + this.mobile + ", updateTime=" + this.updateTime + ", roleGameUid=" + this.roleGameUid
                + ", roleGameName=" + this.roleGameName + ", roleGameLevel=" + this.roleGameLevel + ", blance=" + this.blance
                + ", isTrial=" + this.trialState + ", userLimit=" + this.userLimit + "]";
    }

    public void update(final GardaTroDataJson json) {
        this.update(json, false);
    }

    /**
     * A non-OK result or an empty uid leaves every field as it was, unless forceUpdate asks for a
     * logout instead. Example: update(json, true) with an error result clears the user and
     * isLogin.
     */
    public void update(final GardaTroDataJson json, final boolean forceUpdate) {
        if (!json.getResult().isOK() || GardaTroUtils.isNullOrEmpty(json.getString("uid"))) {
            if (forceUpdate) {
                this.logout();
            }
            return;
        }
        this.uid = json.getString("uid");
        // uname and mobile are copied without any check, so a missing key overwrites the earlier
        // value with whatever getString returns.
        this.userName = json.getString("uname");
        this.mobile = json.getString("mobile");
        // flag and token change only when present, so a reply without a token keeps the old one.
        // This parse, like the is_trial one below, is unguarded, so a non-numeric flag throws
        // NumberFormatException.
        if (!GardaTroUtils.isNullOrEmpty(json.getString("flag")))
            this.flag = Integer.parseInt(json.getString("flag"));
        if (!GardaTroUtils.isNullOrEmpty(json.getString("token")))
            this.token = json.getString("token");
        try {
            this.blance = Integer.parseInt(json.getString("balance"));
        } catch (final Exception e) {
            this.blance = 0;
        }
        // A non-numeric is_trial throws NumberFormatException after uid, userName, mobile and the
        // other fields above are already set, and isLogin is left as it was.
        this.trialState = Integer.parseInt(json.getString("is_trial", "0"));
        this.updateTime = GardaTroUtils.timestamp();
        // A user with a uid is logged in; logout() clears the flag again.
        GardaTroConfig.isLogin = true;
        this.setRoleGameUid("");
        this.setRoleGameName("");
    }

    /**
     * Replaces the token on any OK result, even with an empty value, whereas update keeps the old
     * token when none is sent; the boolean argument is not read.
     */
    public void updateToken(final GardaTroDataJson json, final boolean b) {
        if (!json.getResult().isOK()) {
            return;
        }
        this.token = json.getString("token");
    }
}
