// Stand-in for the uni-app host (not served here): a script function that the host hands to a module.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Calls the script function once; the host then drops it. */
    void invoke(Object data);

    /** Calls the script function and keeps it for later calls. */
    void invokeAndKeepAlive(Object data);
}
