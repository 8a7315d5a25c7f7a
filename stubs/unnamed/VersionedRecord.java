/* Stand-in for a bundled library's record: its descriptor's name and its version. */
package unnamed;

public class VersionedRecord {
    public final Descriptor descriptor;
    public final int version;

    public VersionedRecord(String name, int version) {
        this.descriptor = new Descriptor(name);
        this.version = version;
    }

    public static final class Descriptor {
        public final String name;

        public Descriptor(String name) {
            this.name = name;
        }
    }
}
