package unnamed;

/** A data URL split at its comma: the prefix up to and with the comma, and the decoded bytes. */
public final class DataUrl {
    public final String prefix;
    public final byte[] data;

    public DataUrl(String prefix, byte[] data) {
        this.prefix = prefix;
        this.data = data;
    }
}
