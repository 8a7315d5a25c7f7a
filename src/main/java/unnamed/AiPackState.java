/*
 * Immutable value holding one pack's name, status, error code, byte counts and transfer
 * percentage. The constructor rejects a null name by reporting it to ErrorReporter and then
 * throwing. equals, hashCode and toString all use the same six fields, so states with equal values
 * compare equal and hash alike.
 */
package unnamed;

public final class AiPackState extends PackStateBase {
    public final String name;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int transferProgressPercentage;

    public AiPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload,
            int transferProgressPercentage) {
        if (name == null) {
            ErrorReporter.report("Null name");
            // throw null raises a NullPointerException, so no instance has a null name, and the
            // later name.equals and name.hashCode calls cannot fail on it.
            throw null;
        }
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PackStateBase) {
            AiPackState other = (AiPackState) obj;
            // name is compared by value with equals, and the five numeric fields with ==.
            if (this.name.equals(other.name) && this.status == other.status && this.errorCode == other.errorCode
                    && this.bytesDownloaded == other.bytesDownloaded
                    && this.totalBytesToDownload == other.totalBytesToDownload
                    && this.transferProgressPercentage == other.transferProgressPercentage) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() ^ 1000003;
        long total = this.totalBytesToDownload;
        long downloaded = this.bytesDownloaded;
        // Each field is XOR-ed in and multiplied by 1000003, in declaration order. Each long is
        // first folded to an int by XOR-ing its two halves: for example 0x100000002 becomes 1 ^ 2
        // = 3.
        int result = ((((nameHash * 1000003 ^ this.status) * 1000003 ^ this.errorCode) * 1000003
                ^ (int) (downloaded >>> 32 ^ downloaded)) * 1000003 ^ (int) (total ^ total >>> 32)) * 1000003;
        return this.transferProgressPercentage ^ result;
    }

    @Override
    public final String toString() {
        return TextJoin.finish(new StringBuilder("AiPackState{name=").append(this.name).append(", status=").append(this.status)
                .append(", errorCode=").append(this.errorCode).append(", bytesDownloaded=").append(this.bytesDownloaded)
                .append(", totalBytesToDownload=").append(this.totalBytesToDownload)
                .append(", transferProgressPercentage="), String.valueOf(this.transferProgressPercentage), "}");
    }
}
