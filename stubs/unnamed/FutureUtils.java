/*
 * Stand-in for a merged class of the bundled UI runtime and the camera library's future helpers;
 * the callers take collectAsState from it: a remembered state that a launched effect keeps equal
 * to the flow's newest value, on the composition's main-thread scope; startCamera takes transform
 * (a function applied to a future's value on an executor) and nonCancellationPropagating.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static State collectAsState(StateFlow flow, Composer composer) {
        Object stored = composer.rememberedValue();
        if (stored == EmptySentinel.EMPTY) {
            stored = new MutableState(flow.getValue());
            composer.updateRememberedValue(stored);
        }
        MutableState state = (MutableState) stored;
        FlowCollector collector = (value, continuation) -> {
            state.setValue(value);
            return kotlin.Unit.INSTANCE;
        };
        // The block hands its own continuation to collect, so it suspends for as long as the
        // collection runs; a new flow restarts it.
        Coroutines.launchedEffect(composer, (Function2) (scope, continuation) -> flow.collect(collector,
                (Continuation) continuation), flow);
        return state;
    }

    public static TransformedFuture transform(FutureResult input, Function1 function, Executor executor) {
        ChainedFuture source = (ChainedFuture) input;
        TransformedFuture output = new TransformedFuture();
        source.addListener(() -> {
            if (source.failure != null) {
                output.fail(source.failure);
                return;
            }
            try {
                output.complete(function.invoke(source.value));
            } catch (Throwable error) {
                output.fail(error);
            }
        }, executor);
        return output;
    }

    /** A wrapper that follows the input; cancelling the wrapper leaves the input running. */
    public static FutureResult nonCancellationPropagating(ChainedFuture input) {
        return new ChainedFuture(input);
    }
}
