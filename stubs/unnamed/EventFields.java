/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the size modifiers
 * from it, and the sync code a JSON field helper.
 */
package unnamed;

public final class EventFields {
    public static final Modifier FILL_MAX_SIZE = ModifierElement.add(ModifierCompanion.INSTANCE, "fillMaxSize", null);

    private EventFields() {
    }

    /**
     * The app's idle-blackout timer, merged into this class: while armed and not blacked out, a
     * launched effect blacks the screen out once idleMs pass after the last interaction.
     */
    public static void blackoutEffect(BlackoutState state, boolean armed, Composer composer, int changed) {
        boolean waiting = armed && !state.isBlackedOut();
        Coroutines.launchedEffect(composer, new BlackoutTimer(state, waiting, null), waiting);
    }

    /**
     * Dims the window to the lowest brightness while blacked out and hands brightness back to
     * the system (-1) otherwise, after the pass.
     */
    public static void blackoutLayer(android.app.Activity activity, boolean blackedOut, boolean locked, Composer composer, int changed) {
        Coroutines.sideEffect(() -> {
            android.view.WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            float brightness = blackedOut ? 0.01F : -1.0F;
            if (attributes.screenBrightness != brightness) {
                attributes.screenBrightness = brightness;
                activity.getWindow().setAttributes(attributes);
            }
            return kotlin.Unit.INSTANCE;
        }, composer);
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

    /** The JSON library's field access: the value under key when it is a primitive (JSON null included), else null. */
    public static kotlinx.serialization.json.JsonPrimitive primitiveOrNull(kotlinx.serialization.json.JsonObject obj, String key) {
        Object value = obj.get(key);
        return value instanceof kotlinx.serialization.json.JsonPrimitive ? (kotlinx.serialization.json.JsonPrimitive) value : null;
    }
}
