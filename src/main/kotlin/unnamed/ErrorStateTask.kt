package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as the shell's launched effect, keyed on the pending error and its code. A pending error is
 * one the WebView client recorded for a failed script or style sheet of an app page, whose page
 * cannot work without it: it becomes the visible error (loading off, error shown, its message),
 * and the pending slot is cleared. With nothing pending it does nothing.
 */
class ErrorStateTask(
    private val pendingError: MutableState,
    private val errorMessage: MutableState,
    private val loading: MutableState,
    private val errorVisible: MutableState,
    private val errorUrl: MutableState,
    @Suppress("UNUSED_PARAMETER") cont: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = pendingError.value as String? ?: return
        pendingError.value = null
        val text = "页面资源加载失败 ⇒ 亮网络错误页（" + message + "，页面 " + errorUrl.value + "）"
        Log.w("DefaultActivity", text)
        ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", text)
        loading.value = false
        errorVisible.value = true
        errorMessage.value = message
    }
}
