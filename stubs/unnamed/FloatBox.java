/* Stand-in for the UI runtime's mutable float holder (the last duration scale an animation used). */
package unnamed;

public final class FloatBox {
    public float value;
}
