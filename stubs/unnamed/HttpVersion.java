/*
 * Stand-in for okhttp3's Protocol under the name the callers use; okhttp keeps its protocol string
 * private, and the callers read it as a field.
 */
package unnamed;

public enum HttpVersion {
    HTTP_1_0("http/1.0"), HTTP_1_1("http/1.1"), HTTP_2("h2");

    public final String protocol;

    HttpVersion(String protocol) {
        this.protocol = protocol;
    }
}
