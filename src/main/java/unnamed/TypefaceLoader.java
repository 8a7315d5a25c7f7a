package unnamed;

import android.graphics.Typeface;

/**
 * Resolves typefaces through a shared cache and loads them on a miss.
 */
public final class TypefaceLoader implements TypefaceResolver {
    public final FontConfig fontConfig;
    public final TypefaceCache typefaceCache;
    public final ResolverHolder requestKeyFactory;


    public TypefaceLoader(ScaleMode scaleMode, FontConfig fontConfig) {
        TypefaceCache cache = TypefaceCaches.shared;
        LoaderHandler handler = LoaderContexts.handler;
        ContextElement element = DispatchDefaults.element;
        ObjectUtils.checkValue(ContextOps.combine(handler, element).plus(ContextDefaults.element).plus(new JobElement(null)));
        ResolverHolder holder = new ResolverHolder(15);
        this.fontConfig = fontConfig;
        this.typefaceCache = cache;
        this.requestKeyFactory = holder;

        new TaggedAction(14, this);
    }

    public final TypefaceResult resolveTypeface(TypefaceRequest request) {
        TypefaceResult typefaceResult;
        FontFamilySpec fontFamily = request.family;
        // Only cache access holds the lock. Loading runs outside it, so two threads can load the
        // same request at the same time.
        synchronized ((FeatureStateAccessor) this.typefaceCache.lock) {
            Object cachedEntry = ((BoundedCache) this.typefaceCache.entries).get(request);
            if (cachedEntry == null) {
                typefaceResult = null;
            } else {
                TypefaceResult typefaceResult2 = (TypefaceResult) cachedEntry;
                // Entries not flagged isCached are evicted on read and treated as a miss.
                if (typefaceResult2.isCached) {
                    typefaceResult = typefaceResult2;
                } else {
                    ((BoundedCache) this.typefaceCache.entries).remove(request);
                    typefaceResult = null;
                }
            }
        }
        if (typefaceResult == null) {
            TypefaceResult loaded = null;
            try {
                FontWeightValue fontStyle = request.weight;
                int i = request.style;
                TypefaceFactory factory = (TypefaceFactory) this.requestKeyFactory.resolver;
                // A null family is handled like the default family. factory.kind chooses between
                // createCompat and createDefault.
                if (fontFamily == null || (fontFamily instanceof DefaultFontFamily)) {
                    switch (factory.kind) {
                        case 18:
                            loaded = new TypefaceResult(TypefaceFactory.createCompat(null, fontStyle, i));
                            break;
                        default:
                            loaded = new TypefaceResult(TypefaceFactory.createDefault(null, fontStyle, i));
                            break;
                    }
                } else if (fontFamily instanceof NamedFontFamily) {
                    Typeface m = factory.createNamed((NamedFontFamily) fontFamily, fontStyle, i);
                    loaded = new TypefaceResult(m);
                }
                // Any family that is neither default nor named leaves loaded null and ends here.
                if (loaded == null) {
                    throw new IllegalStateException("Could not load font");
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not load font", e);
            }
            synchronized ((FeatureStateAccessor) this.typefaceCache.lock) {
                // Stores the result only if no other thread stored one meanwhile, and only if it
                // is flagged isCached. Either way the caller gets its own loaded result.
                if (((BoundedCache) this.typefaceCache.entries).get(request) == null && loaded.isCached) {
                    ((BoundedCache) this.typefaceCache.entries).put(request, loaded);
                }
            }
            typefaceResult = loaded;
        }
        return typefaceResult;
    }

    public final TypefaceResult loadTypeface(FontFamilySpec fontFamily, FontWeightValue fontStyle, int i, int i2) {
        FontWeightValue fontStyle2;
        int i3 = this.fontConfig.weightAdjustment;
        // Both 0 and Integer.MAX_VALUE mean no adjustment. Otherwise the weight is shifted and
        // clamped to 1..1000. For example, 700 + 400 gives 1000.
        if (i3 == 0 || i3 == Integer.MAX_VALUE) {
            fontStyle2 = fontStyle;
        } else {
            fontStyle2 = new FontWeightValue(Outcome.clamp(fontStyle.weight + i3, 1, 1000));
        }
        return resolveTypeface(new TypefaceRequest(fontFamily, fontStyle2, i, i2, null));
    }
}
