package unnamed;

public final class SerializerAccess {
    public SerializerAccess() {
    }

    /**
     * Every call returns the same shared DefaultSerializer instance.
     */
    public final SerializerRef serializer() {
        return DefaultSerializer.INSTANCE;
    }
}
