/*
 * Single-argument function whose behaviour is picked by the kind given at construction. invoke
 * casts the argument to the type that kind expects, then either acts on it and returns Unit or
 * computes a value such as a label, a range test, a product or JSON text. A wrong argument type
 * throws ClassCastException from the cast, and the getClass() calls throw NullPointerException on
 * null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Size;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

// One callback class whose behaviour is chosen by kind.
public final class SwitchingInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public SwitchingInvoker(final int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(final Object value) {
        switch (this.kind) {
            case 0: {
                final Bitmap bitmap = (Bitmap) value;
                bitmap.getClass();
                // Recycling frees the bitmap's pixel memory, so the bitmap can't be drawn
                // afterwards.
                bitmap.recycle();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final KeyframesConfig config = (KeyframesConfig) value;
                config.getClass();
                // The keyframed value is 1 from 0 to 900 ms and falls to 0.2 by 1100, where it
                // holds until 1250. It is back at 1 by 1500 and stays there until the 1600 ms end.
                config.durationMillis = 1600;
                final Float full = 1.0f;
                config.addKeyframe(full, 0);
                config.addKeyframe(full, 900);
                final Float dim = 0.2f;
                config.addKeyframe(dim, 1100);
                config.addKeyframe(dim, 1250);
                config.addKeyframe(full, 1500);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final DrawingScope scope = (DrawingScope) value;
                scope.getClass();
                // Radius and the vertical offset both come from toPx(20), so top comes out 0, and
                // left centres the box on half the width. Example: width 400 px at 2 px per unit
                // gives radius 40, left 160, top 0 and an 80 by 80 box.
                final float radius = scope.toPx(20.0f);
                final long color = ColorValues.withAlpha(ColorValues.WHITE, 0.22f);
                // Offsets and sizes are two floats packed into one long.
                final float left = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 2.0f - radius;
                final float top = scope.toPx(20.0f) - radius;
                // Width is read from the high 32 bits of the size, and x goes to the high half of
                // topLeft, y to the low half. The mask keeps a negative top from filling the high
                // bits through sign extension.
                final long topLeft = (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
                final float diameter = radius * 2.0f;
                final long size = (long) Float.floatToRawIntBits(diameter) << 32 | Float.floatToRawIntBits(diameter) & 0xffffffffL;
                final StrokeStyle stroke = new StrokeStyle(scope.toPx(1.0f), 0.0f, 0, 0, 30);
                scope.drawShape(color, topLeft, size, stroke);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ((ControllableInsetsEvent)value).apply();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                final int labelIndex = ((Number)pair.getFirst()).intValue();
                final float amount = ((Number)pair.getSecond()).floatValue();
                final String[] labels = CallbackInvoker.labels;
                // Indexes outside 0..8 give "?" instead of reading the array. Example: (2, 0.5f)
                // gives labels[2] + ": 0.50", with the decimal separator taken from the default
                // locale.
                final String label = (labelIndex >= 0 && labelIndex < 9) ? labels[labelIndex] : "?";
                return label + ": " + String.format("%.2f", Arrays.copyOf(new Object[] { amount }, 1));
            }
            case 5: {
                final SemanticsScope semanticsScope = (SemanticsScope)value;
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                final SemanticsScope semanticsScope = (SemanticsScope)value;
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                ReceiverProperties.apply((SemanticsScope)value, 0);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                final AngleLabel entry = (AngleLabel) value;
                entry.getClass();
                final String name = entry.name;
                // Example: name "N", angle 44.6 and exact false give "N(45°)*"; exact entries get
                // no asterisk.
                return name + "(" + kotlin.math.MathKt.roundToInt(entry.angle) + "\u00b0)" + (entry.exact ? "" : "*");
            }
            case 9: {
                final Size size = (Size) value;
                // Example: a 1920 by 1080 size gives "1920x1080".
                return size.getWidth() + "x" + size.getHeight();
            }
            case 10: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                final int second = ((Number)pair.getSecond()).intValue();
                // The range is half-open, so 432 passes and 541 fails. PairCheck.accepts is
                // consulted only once the range test passes.
                return 432 <= second && second < 541 && PairCheck.accepts(pair);
            }
            case 11: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                final int second = ((Number)pair.getSecond()).intValue();
                return 432 <= second && second < 541;
            }
            case 12: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                final int second = ((Number)pair.getSecond()).intValue();
                // Here 360 and 720 pass and 721 fails.
                return 360 <= second && second < 721 && PairCheck.accepts(pair);
            }
            case 13: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                return ((Number)pair.getSecond()).intValue() >= 360;
            }
            case 14: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                final int first = ((Number)pair.getFirst()).intValue();
                // The second value is read as long, so the product is computed in long and can
                // exceed the int range: (3, 5000000000) gives 15000000000.
                return ((Number)pair.getSecond()).longValue() * first;
            }
            case 15: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                // The second value must implement Comparable, or the cast throws
                // ClassCastException.
                return (Comparable)pair.getSecond();
            }
            case 16: {
                final WebView view = (WebView) value;
                view.getClass();
                view.destroy();
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                final SemanticsScope receiver = (SemanticsScope)value;
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                ((TypedItem)value).getClass();
                // This kind throws ClassCastException for every non-null argument, after the cast
                // and null check.
                throw new ClassCastException();
            }
            case 19: {
                ((TypedItem)value).getClass();
                throw new ClassCastException();
            }
            case 20: {
                final FlagPair flags = (FlagPair) value;
                flags.getClass();
                // Only secondary is set here; kind 26 sets primary as well.
                flags.secondary = true;
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                final kotlin.coroutines.CoroutineContext.Element item = (kotlin.coroutines.CoroutineContext.Element) value;
                // Null or any other context element gives null.
                return item instanceof kotlinx.coroutines.CoroutineDispatcher ? (kotlinx.coroutines.CoroutineDispatcher) item : null;
            }
            case 22: {
                // Each element is formatted by a new kind 22 invoker, so nested object arrays
                // print nested: {1, {2, 3}} gives "[1, [2, 3]]". Primitive arrays are not Object[]
                // and go through String.valueOf, as does null, which gives "null". The -1 limit
                // means no truncation.
                return (value instanceof Object[]) ? kotlin.collections.ArraysKt.joinToString((Object[])value, ", ", "[", "]", -1, "...", new SwitchingInvoker(22)) : String.valueOf(value);
            }
            case 23: {
                final SemanticsScope semanticsScope = (SemanticsScope)value;
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                synchronized (SnapshotGlobals.lock) {
                    final List observers = SnapshotGlobals.observers;
                    // The list size is read once before the loop, and every observer runs while
                    // SnapshotGlobals.lock is held.
                    for (int size = observers.size(), i = 0; i < size; ++i) {
                        final kotlin.jvm.functions.Function1 observer = (kotlin.jvm.functions.Function1) observers.get(i);
                        observer.invoke(value);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            case 25: {
                final SemanticsScope semanticsScope = (SemanticsScope)value;
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                final FlagPair flags = (FlagPair) value;
                flags.getClass();
                flags.primary = (flags.secondary = true);
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                final kotlin.Pair pair = (kotlin.Pair) value;
                pair.getClass();
                // Example: ("img", 512) gives "img=512B".
                return (String) pair.getFirst() + "=" + ((Number)pair.getSecond()).intValue() + "B";
            }
            case 28: {
                final kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder = (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) value;
                builder.getClass();
                final DescriptorSupplier primitive = new DescriptorSupplier(24);
                final DescriptorSupplier nullDescriptor = new DescriptorSupplier(25);
                final DescriptorSupplier literal = new DescriptorSupplier(26);
                final DescriptorSupplier object = new DescriptorSupplier(27);
                final DescriptorSupplier array = new DescriptorSupplier(28);
                // Element order matches the five suppliers of kinds 24 to 28, and the false
                // argument registers each element as not optional.
                builder.element("JsonPrimitive", new LazyDescriptor(primitive), java.util.Collections.emptyList(), false);
                builder.element("JsonNull", new LazyDescriptor(nullDescriptor), java.util.Collections.emptyList(), false);
                builder.element("JsonLiteral", new LazyDescriptor(literal), java.util.Collections.emptyList(), false);
                builder.element("JsonObject", new LazyDescriptor(object), java.util.Collections.emptyList(), false);
                builder.element("JsonArray", new LazyDescriptor(array), java.util.Collections.emptyList(), false);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final Map.Entry entry = (Map.Entry) value;
                entry.getClass();
                final String key = (String) entry.getKey();
                final kotlinx.serialization.json.JsonElement field = (kotlinx.serialization.json.JsonElement) entry.getValue();
                final StringBuilder sb = new StringBuilder();
                // printQuoted writes the key in quotes, and the value is appended through its own
                // toString. Example: key name with the primitive 1 gives "name":1.
                kotlinx.serialization.json.internal.StringOpsKt.printQuoted(sb, key);
                sb.append(':');
                sb.append(field);
                return sb.toString();
            }
        }
    }
}
