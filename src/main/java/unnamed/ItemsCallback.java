package unnamed;

import java.util.ArrayList;

/**
 * Applies one bs1 placement call to every item. kind chooses the call: l or h at offset 0, 0, or
 * p.
 */
public final class ItemsCallback extends q41 implements ko0 {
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
        qn2 unit = qn2.a;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                bs1 scope = (bs1) obj;
                // The size is read once before the loop, so items added during the loop are not
                // visited.
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    bs1.l(scope, (cs1) arrayList.get(i2), 0, 0);
                }
                break;
            case 1:
                bs1 secondScope = (bs1) obj;
                int size2 = arrayList.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    bs1.h(secondScope, (cs1) arrayList.get(i3), 0, 0);
                }
                break;
            default:
                bs1 thirdScope = (bs1) obj;
                int size3 = arrayList.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    bs1.p(thirdScope, (cs1) arrayList.get(i4));
                }
                break;
        }
        // Every kind returns unit, whatever the list holds. An empty list places nothing.
        return unit;
    }
}
