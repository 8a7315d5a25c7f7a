/* Reads InferenceClient's /infer/stream server-sent events: `event:` and `data:` lines build an
 * event, a blank line hands it to the StreamListener, comments and heartbeats are skipped. */
package unnamed

import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Each line is read in turn and state carries from one line to the next, so one callback instance
 * serves one response. A closed session is checked before each line and in the error paths, so
 * that once close() is called no new event is started.
 */
class StreamCallback(
    private val session: StreamSession,
    private val client: InferenceClient,
    private val listener: StreamListener,
) : Callback {

    /**
     * A connection failure after close() is dropped, so a consumer that closed the stream hears
     * nothing. Otherwise the IOException becomes the closing error.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!session.closed) listener.onClosed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                // A 401 refreshes the session in the background so the consumer's reopen can succeed.
                if (response.code == 401) client.scope.launch { client.ensureSession() }
                // The error body becomes part of the exception, or the empty string when the
                // response has none.
                listener.onClosed(HttpStatusException(response.code, "/infer/stream", response.body?.string().orEmpty()))
                return
            }
            // A successful response without a body ends at once with a null error, the same as a
            // server close.
            val source = response.body?.source() ?: return listener.onClosed(null)
            var event: String? = null
            val data = StringBuilder()
            // hasData rather than data.isEmpty() decides delivery, so "data:" with an empty value
            // still sends "" while an event with no data line is dropped.
            var hasData = false
            try {
                while (!session.closed) {
                    // A null line means end of stream: the loop exits and the consumer gets
                    // onClosed(null) below.
                    val line = source.readUtf8Line() ?: break
                    when {
                        line.isEmpty() -> {
                            if (hasData && event != "heartbeat" && event != "ping") {
                                listener.onEvent(event, data.toString())
                            }
                            event = null
                            data.setLength(0)
                            hasData = false
                        }
                        line.startsWith(":") -> {}
                        else -> {
                            val field = line.substringBefore(':')
                            // "data: {"a":1}" gives field "data" and value {"a":1}, with only one
                            // leading space removed. A line with no colon, such as "data", gives
                            // the whole line as field and an empty value.
                            val value = line.substringAfter(':', "").removePrefix(" ")
                            when (field) {
                                "event" -> event = value
                                "data" -> {
                                    // Consecutive data lines join with newlines: "data: a" then
                                    // "data: b" delivers "a\nb".
                                    if (hasData) data.append('\n')
                                    data.append(value)
                                    hasData = true
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // The return skips the onClosed(null) below, so a read error reports its exception
                // once and never also a normal close.
                if (!session.closed) listener.onClosed(e)
                return
            }
            listener.onClosed(null)
        }
    }
}
