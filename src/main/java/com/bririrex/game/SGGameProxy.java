/*
 * Reads sg_config.properties from the assets and copies its keys into SGVar, applying defaults. It
 * then sets up SGCore, SGConfig and SGDataCenter with the application context and swaps in channel
 * handlers. SGVar.location must be set before SGConfig takes it.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.storage.SGDataCenter;

import java.io.InputStream;
import java.util.Properties;

/**
 * The game's entry to the SDK. init loads the settings file from the assets into mProperties and
 * SGVar, sets up SGCore, the frame URLs and the data center, and wires the channel the settings
 * name (GARDATRO unless it is BAIDU).
 */
public class SGGameProxy extends SGGameProxyCommon {
    public static final String CONFIG_FILE = "sg_config.properties";

    private static SGGameProxy instance;

    public Properties mProperties = new Properties();

    public static SGGameProxy instance() {
        if (instance == null) {
            instance = new SGGameProxy();
        }
        return instance;
    }

    public void init(Activity activity) {
        Context context = activity.getApplicationContext();
        // A missing or unreadable file is only printed; init goes on with empty properties, so
        // keys without a default, such as productId and signKey, stay null.
        try {
            InputStream in = activity.getAssets().open(CONFIG_FILE);
            mProperties.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SGVar.productId = mProperties.getProperty("productId");
        SGVar.channel = mProperties.getProperty("channel", "GARDATRO");
        SGVar.partner = mProperties.getProperty("partner");
        SGVar.signKey = mProperties.getProperty("signKey");
        SGVar.location = mProperties.getProperty("location", "cn");
        SGVar.version = mProperties.getProperty("version");
        SGVar.advertiseId = mProperties.getProperty("advertiseId", "");
        SGVar.adChannelChildId = mProperties.getProperty("adChannelChildId", "");
        // The value must be an integer string; anything else throws NumberFormatException out of
        // init.
        SGVar.orientation = Integer.parseInt(mProperties.getProperty("orientation", "2"));
        // parseBoolean gives true only for "true" in any case, so an absent key turns debugging
        // off, while isSupportLogout defaults to true.
        SGVar.enableDebug = Boolean.parseBoolean(mProperties.getProperty("enableDebug"));
        SGVar.isSupportLogout = Boolean.parseBoolean(mProperties.getProperty("isSupportLogout", "true"));

        // The application context is handed to the long-lived singletons so they do not keep the
        // activity.
        SGCore.instance().init(context);
        SGConfig.instance().updateProductLocation(SGVar.location);
        SGDataCenter.getInstance().init(context, 10, 30 * 1000);

        // The match ignores case; any other channel value, including the default, leaves the
        // handlers already set on the proxy unchanged.
        if ("BAIDU".equalsIgnoreCase(SGVar.channel)) {
            setUserManager(BAIDUUserManagerImpl.instance());
            setCharger(BAIDUCharger.instance());
            setExiter(new BAIDUExiter());
            setActivityStub(BAIDUActivityStubImpl.instance());
        }
    }
}
