package com.bririrex.game.utils;

/**
 * Trace log of the SDK calls the game makes ("2、login", "LifeCycle:onCreate", ...).
 */
public class SGWriteLogService {
	private static SGWriteLogService instance;

	public static SGWriteLogService getInstance() {
		if (instance == null) {
			instance = new SGWriteLogService();
		}
		return instance;
	}

	public void writeLog(String msg) {
		// Logs at info level under its own tag, not sg_sdk_log.
		SGLog.i("SGWriteLogService", msg);
	}
}
