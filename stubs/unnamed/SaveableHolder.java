/*
 * Stand-in for the UI runtime's holder of a saveable remembered value: the value and the inputs
 * it was made for, with the saver, registry and key it is saved under.
 */
package unnamed;

public final class SaveableHolder {
    public Saver saver;
    public SaveableStateRegistry registry;
    public String key;
    public Object value;
    public Object[] inputs;

    public SaveableHolder(Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }
}
