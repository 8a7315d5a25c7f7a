/*
 * Stand-in for the boxed form of the channel library's receive result (ChannelResult), whose box
 * Java cannot construct: it holds the unboxed value.
 */
package unnamed;

public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
