package com.unionpay.mobile.android.pboctransaction;

/**
 * Told how one step of bringing up a card channel ended: initSucceeded when the step came up,
 * initFailed when it did not.
 */
public interface InitCallback
{

    void initSucceeded();

    /**
     * Tells only that the step failed; no reason is passed.
     */
    void initFailed();
}
