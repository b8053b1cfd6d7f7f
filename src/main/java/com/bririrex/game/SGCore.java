package com.bririrex.game;

import android.content.Context;

/**
 * Holds the application context for the SG layer; SGGameProxy gives it at start.
 */
public class SGCore {
    private static SGCore sInstance;
    private Context mContext;

    public static SGCore instance() {
        if (sInstance == null) {
            sInstance = new SGCore();
        }
        return sInstance;
    }

    /**
     * Pass the application context; SGGameProxy does, so no activity is held for the life of the
     * process.
     */
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Null until init has run.
     */
    public Context getmContext() {
        return mContext;
    }
}
