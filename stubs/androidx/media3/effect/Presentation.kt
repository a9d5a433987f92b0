// Stand-in for androidx.media3 (not served here; a video transcoder is not rebuilt): the effect
// that scales video to a height. It is carried along, not applied.
package androidx.media3.effect

class Presentation private constructor() {
    companion object {
        @JvmStatic
        fun createForHeight(height: Int): Presentation = Presentation()
    }
}
