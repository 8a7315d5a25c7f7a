/* Rate limit for InferenceClient's token refresh: each failure doubles the wait (5 s up to 5 min),
 * and a refresh cookie that keeps failing is blocked until the WebView holds a different one. */
package unnamed

class RefreshState {
    var blockedCookie: String? = null
    var failureCount = 0
    var nextAttemptAt = 0L

    /** Records a failed refresh at [now] and returns the backoff in milliseconds. */
    fun recordFailure(now: Long, cookie: String?): Long {
        failureCount++
        val delay = minOf(BASE_DELAY_MS shl minOf(failureCount - 1, 16), MAX_DELAY_MS)
        nextAttemptAt = now + delay
        if (cookie != null && failureCount >= BLOCK_AFTER) {
            blockedCookie = cookie
        }
        return delay
    }

    private companion object {
        const val BASE_DELAY_MS = 5_000L
        const val MAX_DELAY_MS = 300_000L
        const val BLOCK_AFTER = 3
    }
}
