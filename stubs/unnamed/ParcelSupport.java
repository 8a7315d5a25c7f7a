/* Stand-in for the Play delivery library's parcel helper: the flag written before a parcelable. */
package unnamed;

public final class ParcelSupport {
    public static final int flag = 1;

    private ParcelSupport() {
    }
}
