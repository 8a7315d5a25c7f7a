/*
 * Resolves typefaces for text, first through a shared cache keyed by request and otherwise by
 * loading through the held TypefaceFactory. The cache is read and written under its lock, but the
 * load itself runs outside the lock. loadTypeface first shifts the weight by the configured
 * adjustment, so the cache key carries the adjusted weight.
 */
package unnamed;

import android.graphics.Typeface;

import kotlin.ranges.RangesKt;

public final class TypefaceLoader implements TypefaceResolver {
    public final FontConfig fontConfig;
    public final TypefaceCache typefaceCache;
    public final ResolverHolder typefaceFactoryHolder;


    public TypefaceLoader(ScaleMode scaleMode, FontConfig fontConfig) {
        TypefaceCache cache = TypefaceCaches.shared;
        LoaderHandler handler = LoaderContexts.handler;
        ContextElement element = DispatchDefaults.element;
        ObjectUtils.coroutineScope(handler.plus(element).plus(ContextDefaults.element).plus(new JobElement(null)));
        ResolverHolder holder = new ResolverHolder(15);
        this.fontConfig = fontConfig;
        this.typefaceCache = cache;
        this.typefaceFactoryHolder = holder;

        new TaggedAction(14, this);
    }

    public final TypefaceResult resolveTypeface(TypefaceRequest request) {
        TypefaceResult typefaceResult;
        FontFamilySpec fontFamily = request.family;
        // A cached entry whose isCached is false is removed and reloaded instead of being
        // returned.
        synchronized (this.typefaceCache.lock) {
            Object cachedEntry = this.typefaceCache.entries.get(request);
            if (cachedEntry == null) {
                typefaceResult = null;
            } else {
                TypefaceResult cached = (TypefaceResult) cachedEntry;
                if (cached.isCached) {
                    typefaceResult = cached;
                } else {
                    this.typefaceCache.entries.remove(request);
                    typefaceResult = null;
                }
            }
        }
        if (typefaceResult == null) {
            TypefaceResult loaded = null;
            try {
                FontWeightValue fontWeight = request.weight;
                int style = request.style;
                TypefaceFactory factory = (TypefaceFactory) this.typefaceFactoryHolder.resolver;
                // Null or default families go to the compat or default factory depending on
                // factory.kind, and named families go to createNamed. Any other family type leaves
                // loaded null and ends in the exception below.
                if (fontFamily == null || (fontFamily instanceof DefaultFontFamily)) {
                    switch (factory.kind) {
                        case 18:
                            loaded = new TypefaceResult(TypefaceFactory.createCompat(null, fontWeight, style));
                            break;
                        default:
                            loaded = new TypefaceResult(TypefaceFactory.createDefault(null, fontWeight, style));
                            break;
                    }
                } else if (fontFamily instanceof NamedFontFamily) {
                    Typeface typeface = factory.createNamed((NamedFontFamily) fontFamily, fontWeight, style);
                    loaded = new TypefaceResult(typeface);
                }
                if (loaded == null) {
                    throw new IllegalStateException("Could not load font");
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not load font", e);
            }
            // Because the lock was released during loading, another caller may have stored this
            // request meanwhile; the first stored entry is kept, and this caller still returns its
            // own result.
            synchronized (this.typefaceCache.lock) {
                if (this.typefaceCache.entries.get(request) == null && loaded.isCached) {
                    this.typefaceCache.entries.put(request, loaded);
                }
            }
            typefaceResult = loaded;
        }
        return typefaceResult;
    }

    public final TypefaceResult loadTypeface(FontFamilySpec fontFamily, FontWeightValue fontWeight, int fontStyle, int fontSynthesis) {
        FontWeightValue adjustedWeight;
        int weightAdjustment = this.fontConfig.weightAdjustment;
        // An adjustment of 0 or Integer.MAX_VALUE leaves the weight unchanged. Otherwise the
        // weight is shifted and clamped to 1..1000; for example, 400 + 300 gives 700, and 900 +
        // 300 clamps to 1000.
        if (weightAdjustment == 0 || weightAdjustment == Integer.MAX_VALUE) {
            adjustedWeight = fontWeight;
        } else {
            adjustedWeight = new FontWeightValue(RangesKt.coerceIn(fontWeight.weight + weightAdjustment, 1, 1000));
        }
        return resolveTypeface(new TypefaceRequest(fontFamily, adjustedWeight, fontStyle, fontSynthesis, null));
    }
}
