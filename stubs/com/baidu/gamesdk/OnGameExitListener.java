package com.baidu.gamesdk;

/**
 * Stand-in for the Baidu game SDK's exit listener: a plain stand-in, not Baidu's code. Called once
 * the exit view is confirmed.
 */
public interface OnGameExitListener {

    void onGameExit();
}
