/*
 * Converts a video at a URI into an H.264 file scaled to 1080 pixels high, and blocks the caller
 * until the export ends. A worker thread builds the composition, then posts the Transformer's
 * creation and start to the main looper. The listener callbacks set a shared flag and release a
 * one-count latch, which the calling method waits on before it returns the flag.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import java.util.concurrent.CountDownLatch

object MainActivity {
  /**
   * Returns true only when onCompleted ran; onError or an exception while building or starting
   * leaves the flag false.
   */
  fun convertVideoToSDR(context: Context, inputUri: Uri, outputPath: String): Boolean {
    var conversionSuccess = false
    val latch = CountDownLatch(1)
    val handler = Handler(context.getMainLooper())

    Thread {
      val mediaItem = MediaItem.fromUri(inputUri)
      val outputFile = File(outputPath)

      // Scales frames to a height of 1080 and keeps the aspect ratio, so 3840x2160 input becomes
      // 1920x1080.
      val presentation = Presentation.createForHeight(1080)

      // The first list holds audio processors (none here), the second holds video effects.
      val effects = Effects(emptyList(), listOf(presentation))

      val editedMediaItem = EditedMediaItem.Builder(mediaItem)
        .setEffects(effects)
        .build()

      // HDR input is tone-mapped to SDR; by default the export would keep it HDR.
      val composition = Composition.Builder(EditedMediaItemSequence.withAudioAndVideoFrom(listOf(editedMediaItem)))
        .setHdrMode(Composition.HDR_MODE_TONE_MAP_HDR_TO_SDR_USING_OPEN_GL)
        .build()

      // Transformer is built and started on the main looper, and its listener callbacks arrive
      // there.
      handler.post {
        try {
          val transformer = Transformer.Builder(context.applicationContext)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .addListener(object : Transformer.Listener {
              override fun onCompleted(composition: Composition, result: ExportResult) {
                conversionSuccess = true
                latch.countDown()
              }

              override fun onError(composition: Composition, result: ExportResult, exception: ExportException) {
                Log.e("convertVideoToSDR", "Error during video conversion", exception)
                conversionSuccess = false
                latch.countDown()
              }
            })
            .build()

          // Export runs asynchronously, so this returns at once and only a listener releases the
          // latch.
          transformer.start(composition, outputFile.absolutePath)
        } catch (e: Exception) {
          Log.e("convertVideoToSDR", "Error starting Transformer", e)
          // Releasing here keeps the waiting caller from blocking forever when building or
          // starting throws; the result stays false.
          latch.countDown()
        }
      }
    }.start()

    // Waits until exactly one of the three countDown calls runs.
    latch.await()
    return conversionSuccess
  }
}
