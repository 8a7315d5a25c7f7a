package unnamed;

/**
 * The on-device model of the inference pipeline: the interpreter and the model it runs. Both
 * handles stay null until a model is loaded.
 */
public final class ModelRuntime {
    public final InterpreterHolder interpreter = new InterpreterHolder();
    public final ModelHandle model = new ModelHandle();
}
