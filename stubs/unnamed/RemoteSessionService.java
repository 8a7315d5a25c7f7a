/* Stand-in for the Play delivery library's remote session service interface. */
package unnamed;

public interface RemoteSessionService extends android.os.IInterface {
}
