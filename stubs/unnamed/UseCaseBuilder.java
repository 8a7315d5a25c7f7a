/*
 * Stand-in for the camera library's use case builders (kind 5 preview, 3 image analysis): the
 * mutable options the builder fills in.
 */
package unnamed;

public final class UseCaseBuilder {
    public final int kind;
    public final MutableOptions config = MutableOptions.create();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }
}
