/*
 * Runs compressVideoByJs on a side thread as the host would, idling the main looper between 10 ms
 * joins so that anything the plug-in posts there runs. With a readable input, success must reach
 * the host only through its fnJS function with the output path, and the output must hold exactly
 * the input's bytes. With a missing input, only fail is invoked, with one message.
 */
package uts.sdk.modules.jobNingVideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.dcloud.uts.UTSCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompressVideoTest {
    private final List<String> calls = new ArrayList<>();

    private UTSCallback callback(String name) {
        return new UTSCallback() {
            // Records the callback's name together with all of its arguments, so both which
            // callback ran and what it was given can be asserted.
            @Override public void invoke(Object... args) { calls.add(name + ":" + Arrays.toString(args)); }
        };
    }

    /** The UTS host calls the plug-in off the main thread while the main looper runs. */
    private void compress(String in, String out, UTSCallback success, UTSCallback fail) throws InterruptedException {
        Thread thread = new Thread(() -> IndexKt.compressVideoByJs(in, out, success, fail));
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
    }

    @Test
    public void compressVideoReportsTheOutputOrTheFailure() throws Exception {
        File in = File.createTempFile("video", ".mp4");
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(in.toPath(), video);
        String out = in.getPath() + ".sdr.mp4";
        UTSCallback success = callback("success");
        // The host's function is installed on success through setFnJS. Only the fnJS entry appears
        // in calls, so success is delivered there and not through invoke.
        Function1<String, Unit> hostMade = url -> {
            calls.add("fnJS:" + url);
            return Unit.INSTANCE;
        };
        success.setFnJS(hostMade);

        compress(in.getPath(), out, success, callback("fail"));
        assertEquals(List.of("fnJS:" + out), calls);
        assertArrayEquals(video, Files.readAllBytes(new File(out).toPath()));

        calls.clear();
        // No file has this path, so the plug-in cannot read the input and reports through fail.
        compress(in.getPath() + ".missing", out, callback("success"), callback("fail"));
        assertEquals(List.of("fail:[视频处理错误]"), calls);
    }
}
