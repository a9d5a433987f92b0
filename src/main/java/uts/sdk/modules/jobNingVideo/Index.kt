/*
 * Exposes a JS-callable video conversion that forwards to convertVideoToSDR. compressVideo runs
 * synchronously and reports the output path or an error message. compressVideoByJs turns
 * UTSCallback objects into plain string functions for it.
 */
package uts.sdk.modules.jobNingVideo

import android.net.Uri
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console
import unnamed.MainActivity

// 定义函数
val compressVideo = { inPath: String, outPath: String, success: (String) -> Unit, fail: (String) -> Unit ->
 
    val fileUri = Uri.parse(inPath)

    console.log("开始处理视频")
    var context = UTSAndroid.getAppContext();
    if (MainActivity.convertVideoToSDR(context!!, fileUri, outPath)) {
      success(outPath)
    } else {
      fail("视频处理错误")
    }
}




/**
 * 供 JS 调用的视频处理入口，复用回调上已有的 fnJS
 */
fun compressVideoByJs(inPath:String,outPath:String,success: UTSCallback, fail: UTSCallback) {
    // A wrapper that forwards to invoke is installed only when fnJS is unset; an existing fnJS is
    // reused as is.
    if (success.fnJS == null) {
        success.fnJS = { url: String ->
            success.invoke(url)
        }
    }
    val successFn = success.fnJS as (String) -> Unit
    if (fail.fnJS == null) {
        fail.fnJS = { message: String ->
            fail.invoke(message)
        }
    }
    compressVideo(inPath, outPath, successFn, fail.fnJS as (String) -> Unit)
}
