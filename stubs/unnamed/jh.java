/* Stand-in for the UI runtime's baseline shift (obfuscated name): a fraction of the font size. */
package unnamed;

public final class jh {
    public float value;
}
