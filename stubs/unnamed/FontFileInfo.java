/* Stand-in for the core library's font info from a font provider: the file's uri and its result code (0 when it is served). */
package unnamed;

import android.net.Uri;

public final class FontFileInfo {
    public final Uri uri;
    public final int code;

    public FontFileInfo(Uri uri, int code) {
        this.uri = uri;
        this.code = code;
    }
}
