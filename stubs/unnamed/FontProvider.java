/*
 * Stand-in for the core library's font provider client: asks the content provider named by each
 * request for the font files that match its query. The provider's certificates are not checked.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class FontProvider {
    private FontProvider() {
    }

    public static ProviderResult getFontFamilyResult(Context context, List requests) throws PackageManager.NameNotFoundException {
        ArrayList families = new ArrayList();
        for (Object each : requests) {
            FontRequestItem request = (FontRequestItem) each;
            if (context.getPackageManager().resolveContentProvider(request.authority, 0) == null) {
                throw new PackageManager.NameNotFoundException("No package found for authority: " + request.authority);
            }
            Uri provider = new Uri.Builder().scheme("content").authority(request.authority).build();
            Uri files = provider.buildUpon().appendPath("file").build();
            ArrayList<FontFileInfo> fonts = new ArrayList<>();
            // Only the _id and result_code columns are read, so each FontFileInfo here lacks the
            // weight, italic, collection index and variation settings that the core library reads
            // from each row.
            try (Cursor cursor = context.getContentResolver().query(provider, new String[] {"_id", "result_code"}, "query = ?",
                    new String[] {request.query}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    fonts.add(new FontFileInfo(ContentUris.withAppendedId(files, cursor.getLong(0)), cursor.getInt(1)));
                }
            }
            families.add(fonts.toArray(new FontFileInfo[0]));
        }
        return new ProviderResult(0, families);
    }
}
