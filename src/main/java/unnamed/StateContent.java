package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Content of the disconnected banner (kind 5): one line of light text saying that the match
 * server is not connected, or that it is being connected to, from the connection state.
 */
public final class StateContent implements Function2<Composer, Integer, Object> {
    public final int kind;
    public final State connection;

    public StateContent(int kind, State connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        String message = connection.getValue() == ConnectionState.CONNECTING
                ? "\u6b63\u5728\u8fde\u63a5\u6bd4\u8d5b\u670d\u52a1\u5668\u2026"
                : "\u672a\u8fde\u63a5\u6bd4\u8d5b\u670d\u52a1\u5668";
        TextComposables.text(message, Paddings.padding(ModifierCompanion.INSTANCE, 12.0F, 6.0F), ColorValues.WHITE,
                UnitUtils.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
