package com.bririrex.game;

import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.model.SGPayParam;

/**
 * Shared base of the channel chargers; a channel that sends no extra data with the order keeps the
 * empty channel params.
 */
public abstract class SGChargerCommon implements SGChargerInf {

    @Override
    public String getChannelPayParams(SGPayParam payParam) {
        // Empty rather than null, so the order request always carries a channelParam value.
        return "";
    }
}
