package com.bririrex.game;

import com.gardatro.sdk.engine.GardaTroDataJson;

/**
 * Reads the frame server's JSON envelope (errno 1000 with a data object, or errno with errmsg).
 */
public class SGFrameDataJson extends GardaTroDataJson {

    /**
     * hasData tells whether the reply carries a data object (order and platform replies) or only
     * the status (log upload); the envelope is read the same way for both.
     */
    public SGFrameDataJson init(String content, boolean hasData) {
        // hasData is not read; both kinds of reply go through the same base init.
        init(content);
        return this;
    }

    /**
     * Only meaningful after init has parsed a reply.
     */
    public boolean isOK() {
        return getResult().isOK();
    }
}
