package com.bririrex.game.interf;

/**
 * 退出回调
 */
public interface SGExitCallbackInf {

	/** The channel's exit view confirmed: the game quits. */
	public void onExit();

	/** The channel has no exit view: the game shows its own. */
	public void onNo3rdExiterProvide();
}
