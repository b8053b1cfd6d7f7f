package com.baidu.bdgame.sdk.obf;

/**
 * Stand-in for the Baidu SDK's short-named result callback `n`: a plain stand-in, not Baidu's
 * code. a(resultCode, resultMessage, data); resultCode 0 is success.
 */
public interface n<T> {

    void a(int resultCode, String resultMessage, T data);
}
