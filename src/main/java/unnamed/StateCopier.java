package unnamed;

public final class StateCopier extends StateBase implements Copyable
{
    public boolean enabled;
    public float scale;

    // Reuses the given state object when it has the right type.
    @Override
    public final Object copyInto(final Object into) {
        StateData data;
        if (into instanceof StateData) {
            data = (StateData)into;
        }
        else {
            data = null;
        }
        // A null or wrongly typed argument gets a fresh StateData, so callers must use the
        // returned object.
        if (data == null) {
            data = new StateData();
        }
        data.scale = this.scale;
        data.enabled = this.enabled;
        return data;
    }
}
