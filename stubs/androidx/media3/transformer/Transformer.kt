// Stand-in for androidx.media3 (not served here; a video transcoder is not rebuilt): the members
// unnamed.MainActivity names. start writes the output from the input's bytes without re-encoding
// and reports to the listeners on the looper the Transformer was built on.
package androidx.media3.transformer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import java.io.File
import java.io.IOException

/** Carried along, not applied: the output is not re-encoded. */
class Effects(audioProcessors: List<Any>, videoEffects: List<Any>)

class EditedMediaItem private constructor(val mediaItem: MediaItem) {
    class Builder(private val mediaItem: MediaItem) {
        fun setEffects(effects: Effects): Builder = this

        fun build(): EditedMediaItem = EditedMediaItem(mediaItem)
    }
}

class EditedMediaItemSequence private constructor(val editedMediaItems: List<EditedMediaItem>) {
    companion object {
        @JvmStatic
        fun withAudioAndVideoFrom(editedMediaItems: List<EditedMediaItem>) = EditedMediaItemSequence(editedMediaItems)
    }
}

/** The HDR mode is not applied: the output is not re-encoded. */
class Composition private constructor(val sequences: List<EditedMediaItemSequence>) {
    class Builder(private val sequence: EditedMediaItemSequence) {
        fun setHdrMode(hdrMode: Int): Builder = this

        fun build(): Composition = Composition(listOf(sequence))
    }

    companion object {
        const val HDR_MODE_TONE_MAP_HDR_TO_SDR_USING_OPEN_GL = 2
    }
}

class ExportResult

class ExportException(message: String, cause: Throwable) : Exception(message, cause)

class Transformer private constructor(
    private val context: Context,
    private val listeners: List<Listener>,
) {
    interface Listener {
        fun onCompleted(composition: Composition, result: ExportResult) {}

        fun onError(composition: Composition, result: ExportResult, exception: ExportException) {}
    }

    /**
     * This throws when the thread that builds the Transformer has no looper, whereas media3's
     * Transformer.Builder falls back to the main looper in that case.
     */
    private val handler = Handler(Looper.myLooper()!!)

    fun start(composition: Composition, path: String) {
        val result = ExportResult()
        val uri = composition.sequences[0].editedMediaItems[0].mediaItem.uri
        // Unlike media3, which exports in the background and returns from start at once, this copy
        // runs to the end inside start on the calling thread.
        try {
            val input = if (uri.scheme == null) File(uri.path!!).inputStream()
            else context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
            input.use { source -> File(path).outputStream().use { source.copyTo(it) } }
            handler.post { listeners.forEach { it.onCompleted(composition, result) } }
        } catch (e: IOException) {
            val exception = ExportException("cannot export $uri", e)
            handler.post { listeners.forEach { it.onError(composition, result, exception) } }
        }
    }

    class Builder(context: Context) {
        private val context = context.applicationContext
        private val listeners = mutableListOf<Listener>()

        fun setVideoMimeType(mimeType: String): Builder = this

        fun addListener(listener: Listener): Builder = apply { listeners += listener }

        fun build(): Transformer = Transformer(context, listeners.toList())
    }
}
