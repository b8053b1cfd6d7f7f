package com.baidu.gamesdk;

/**
 * Stand-in for the Baidu game SDK's result callback: a plain stand-in, not Baidu's code.
 * resultCode 0 is success; negative codes are failures.
 */
public interface IResponse<T> {

    void onResponse(int resultCode, String resultDesc, T extraData);
}
