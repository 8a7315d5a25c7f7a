/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the size modifiers
 * from it.
 */
package unnamed;

public final class EventFields {
    public static final Modifier FILL_MAX_SIZE = ModifierElement.add(ModifierCompanion.INSTANCE, "fillMaxSize", null);

    private EventFields() {
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return ModifierElement.add(modifier, "fillMaxWidth", fraction);
    }

    public static Modifier height(Modifier modifier, float height) {
        return ModifierElement.add(modifier, "height", height + "dp");
    }

    public static Modifier widthMax(Modifier modifier, float maxWidth) {
        return ModifierElement.add(modifier, "widthMax", maxWidth + "dp");
    }
}
