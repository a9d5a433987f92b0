// Stand-in for the UTS host (not served here): what a UTS plug-in asks the host for.
package io.dcloud.uts

import android.app.ActivityThread
import android.content.Context

object UTSAndroid {
    /** The running application's context. */
    fun getAppContext(): Context? = ActivityThread.currentApplication()
}
