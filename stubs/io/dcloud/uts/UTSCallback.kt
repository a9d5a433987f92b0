// Stand-in for the UTS host (not served here): a script function that the host hands to a plug-in.
package io.dcloud.uts

abstract class UTSCallback {
    /** The Kotlin function the host may already have made for this callback. */
    var fnJS: Any? = null

    abstract fun invoke(vararg args: Any?)
}
