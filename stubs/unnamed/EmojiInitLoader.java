/*
 * Stand-in for the emoji library's font loader initialiser: the context it loads for.
 */
package unnamed;

import android.content.Context;

public final class EmojiInitLoader {
    public final Context context;

    public EmojiInitLoader(Context context) {
        this.context = context;
    }
}
