// Stand-in for the Weex host (not served here): a script function that the host hands to a module.
package com.taobao.weex.bridge;

public interface JSCallback {
    /** Calls the script function once; the host then drops it. */
    void invoke(Object data);

    /** Calls the script function and keeps it for later calls. */
    void invokeAndKeepAlive(Object data);
}
