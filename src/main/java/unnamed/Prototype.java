package unnamed;

import kotlinx.serialization.json.JsonObject;

/**
 * A reviewed player prototype of one slot, as the sync cache holds it (from the server or another
 * device): the slot, its re-identification vector (reid_feat) and the whole record.
 */
public final class Prototype {
    public final int slot;
    public final float[] features;
    public final JsonObject data;

    public Prototype(int slot, float[] features, JsonObject data) {
        this.slot = slot;
        this.features = features;
        this.data = data;
    }
}
