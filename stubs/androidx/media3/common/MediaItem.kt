// Stand-in for androidx.media3 (not served here; a video transcoder is not rebuilt): the members
// unnamed.MainActivity names.
package androidx.media3.common

import android.net.Uri

class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)
    }
}

object MimeTypes {
    const val VIDEO_H264 = "video/avc"
}
