/*
 * Renders IconComposables.vectorIcon inside the app theme on a plain Activity and compares
 * ContentHost's text dump of the node tree. The icon lambda reads its description from a
 * MutableState, so changing the state and idling the main looper recomposes it. A null description
 * drops the contentDescription and Image role semantics, and restoring the text brings back the
 * first dump exactly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconComposablesTest {
    @Test
    public void vectorIconShowsInTheDumpAndFollowsItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VectorImage close = new VectorImage("Filled.Close", 24.0f, 24.0f);
        MutableState description = TraceNames.mutableStateOf("Close");
        Function2<Object, Object, Object> icon = (composer, changed) -> {
            // Shifting 0xFF336699 left by 32 bits puts the ARGB value in the upper half of the
            // packed long colour; the dump prints it back as the tint #FF336699.
            IconComposables.vectorIcon(close, (String) description.getValue(), ModifierCompanion.INSTANCE, 0xFF336699L << 32,
                    (Composer) composer, 0);
            return Unit.INSTANCE;
        };
        // The app theme, with its defaults: dynamic colours read from the system on SDK 35.
        Function2<Object, Object, Object> content = (composer, changed) -> {
            ThemeColors.provideColorScheme(false, false, icon, (Composer) composer, 0);
            return Unit.INSTANCE;
        };
        ContentHost.setContent(activity, new ComposableLambda(1, true, content));

        String withDescription = "Root\n  Layout paint=Filled.Close tint(#FF336699) semantics={contentDescription=Close, role=Image}\n";
        assertEquals(withDescription, ContentHost.dump(activity));

        // A null description takes the other replace group, so the semantics leave the node.
        description.setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Root\n  Layout paint=Filled.Close tint(#FF336699)\n", ContentHost.dump(activity));

        description.setValue("Close");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(withDescription, ContentHost.dump(activity));
    }
}
