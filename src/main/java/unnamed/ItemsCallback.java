/*
 * Lambda that is given a placement scope and places a captured list of measured children in list
 * order, returning Unit.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Applies one placement call to every item. kind chooses the call: place or placeRelative at
 * offset 0, 0, or placeWithLayer.
 */
public final class ItemsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ArrayList items;

    public ItemsCallback(int kind, ArrayList items) {
        super(1);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ArrayList items = this.items;
        // Any kind other than 0 and 1, negatives included, falls to placeWithLayer. In every
        // branch the argument must be a PlacementScopeBase, or the cast throws ClassCastException
        // before any item is placed.
        switch (kind) {
            case 0:
                PlacementScopeBase scope = (PlacementScopeBase) obj;
                // An empty list places nothing and still returns Unit.
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    PlacementScopeBase.place(scope, (MeasuredChild) items.get(index), 0, 0);
                }
                break;
            case 1:
                PlacementScopeBase secondScope = (PlacementScopeBase) obj;
                int relativeCount = items.size();
                for (int index = 0; index < relativeCount; index++) {
                    PlacementScopeBase.placeRelative(secondScope, (MeasuredChild) items.get(index), 0, 0);
                }
                break;
            default:
                PlacementScopeBase thirdScope = (PlacementScopeBase) obj;
                int layerCount = items.size();
                for (int index = 0; index < layerCount; index++) {
                    PlacementScopeBase.placeWithLayer(thirdScope, (MeasuredChild) items.get(index));
                }
                break;
        }
        return unit;
    }
}
