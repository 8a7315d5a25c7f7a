/* Stand-in for the UI runtime's text decoration kinds. */
package unnamed;

public enum DecorationType {
    None, Underline, LineThrough
}
