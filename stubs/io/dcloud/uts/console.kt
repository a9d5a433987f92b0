// Stand-in for the UTS host (not served here): the script console, printed to standard output.
package io.dcloud.uts

object console {
    fun log(vararg args: Any?) {
        println(args.joinToString(" "))
    }
}
