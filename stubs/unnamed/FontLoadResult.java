/* Stand-in for the bundled font library's load result: a status and, on status 0, the typeface. */
package unnamed;

import android.graphics.Typeface;

public class FontLoadResult {
    public int status;
    public Typeface typeface;

    public FontLoadResult(Typeface typeface) {
        this.typeface = typeface;
    }

    public FontLoadResult(int status) {
        this.status = status;
    }
}
