/*
 * An IOException that keeps the HTTP status code and the full response body; the message shows
 * only TextSnippets.preview of the body.
 */
package unnamed;

import java.io.IOException;

/** HTTP 错误：携带状态码与响应体。 */
public final class HttpStatusException extends IOException {
    public final int statusCode;
    public final String body;

    public HttpStatusException(int statusCode, String path, String body) {
        super("HTTP " + statusCode + " on " + path + ": " + TextSnippets.preview(body));
        this.statusCode = statusCode;
        this.body = body;
    }
}
