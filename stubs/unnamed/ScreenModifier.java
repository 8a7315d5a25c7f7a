/*
 * Stand-in for the modifier as ScreenContentLambda names it; it is a Modifier. The name stays
 * because renaming its two lines is past this change's line budget.
 */
package unnamed;

public interface ScreenModifier extends Modifier {
}
