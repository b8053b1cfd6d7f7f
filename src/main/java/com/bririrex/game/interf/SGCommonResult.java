package com.bririrex.game.interf;

import android.os.Bundle;

import com.bririrex.game.model.SGResult;

/**
 * Async result callback; the single-argument form always passes a fresh, empty Bundle, so
 * subclasses never receive null data.
 */
public abstract class SGCommonResult {

	/**
	 * Final, so every result reaches the two-argument form.
	 */
	public final void onComplete(SGResult result) {
		onComplete(result, new Bundle());
	}

	/**
	 * Callers going straight here must keep the rule that data is never null.
	 */
	public abstract void onComplete(SGResult result, Bundle data);
}
