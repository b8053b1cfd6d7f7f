/*
 * Lazily created shared instance that maps result codes to messages through codeMessages;
 * code2msg(int) turns the number into text with Integer.toString and looks it up in the same
 * table.
 */
package com.gardatro.sdk.model;

import java.util.HashMap;

public class GardaTroBase {
    private static GardaTroBase instance;
    private HashMap<String, String> codeMessages = new HashMap<String, String>();

    public static GardaTroBase getInstance() {
        if (instance == null) {
            instance = new GardaTroBase();
        }
        return instance;
    }

    public String code2msg(final int code) {
        return this.code2msg(Integer.toString(code));
    }

    public String code2msg(final String code) {
        if (codeMessages.containsKey(code)) {
            return codeMessages.get(code);
        }
        // Codes with no entry yield an empty string.
        return "";
    }
}
