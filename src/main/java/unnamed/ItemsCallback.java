package unnamed;

import java.util.ArrayList;

/**
 * Applies one placement call to every item. kind chooses the call: place or placeRelative at
 * offset 0, 0, or placeWithLayer.
 */
public final class ItemsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ArrayList items;

    public ItemsCallback(int i, ArrayList arrayList) {
        super(1);
        this.kind = i;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                PlacementScopeBase scope = (PlacementScopeBase) obj;
                // The size is read once before the loop, so items added during the loop are not
                // visited.
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    PlacementScopeBase.place(scope, (MeasuredChild) arrayList.get(i2), 0, 0);
                }
                break;
            case 1:
                PlacementScopeBase secondScope = (PlacementScopeBase) obj;
                int size2 = arrayList.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    PlacementScopeBase.placeRelative(secondScope, (MeasuredChild) arrayList.get(i3), 0, 0);
                }
                break;
            default:
                PlacementScopeBase thirdScope = (PlacementScopeBase) obj;
                int size3 = arrayList.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    PlacementScopeBase.placeWithLayer(thirdScope, (MeasuredChild) arrayList.get(i4));
                }
                break;
        }
        // Every kind returns unit, whatever the list holds. An empty list places nothing.
        return unit;
    }
}
