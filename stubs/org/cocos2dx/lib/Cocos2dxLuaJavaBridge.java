package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x bridge through which Java hands a string back to a Lua global
 * function: a plain stand-in, not the engine's code. There is no Lua VM; every call is kept, in
 * order, as "name(value)" so that a run can read and print what the script would have been handed.
 */
public class Cocos2dxLuaJavaBridge {

    private static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        handed.add(luaFunctionName + "(" + value + ")");
        return 0;
    }

    /** Run hook: a copy of the calls handed so far, oldest first. */
    public static List<String> handed() {
        synchronized (handed) {
            return new ArrayList<String>(handed);
        }
    }

    /** Run hook: forgets the calls handed so far. */
    public static void clear() {
        handed.clear();
    }
}
