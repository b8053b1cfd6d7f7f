package org.cocos2dx.lua;

/**
 * A script call the Java side answers: fun is the script's function name, arg its payload and key
 * the callback key. The answer is returned at once; results go back through
 * AppInterface.jsonCallback.
 */
interface IHandler
{
    /**
     * callAgent catches anything thrown here, logs it and answers "".
     */
    String handle(AppInterface app, String fun, String arg, String key) throws Exception;
}
