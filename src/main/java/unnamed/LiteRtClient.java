package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ai.edge.litert.Accelerator;
import com.google.ai.edge.litert.CompiledModel;
import com.google.ai.edge.litert.LiteRtException;

/**
 * The pose tracker's LiteRT model: the asset it is compiled from, the compiled model once setup
 * made it, and the signature it runs (null: the model's first).
 */
public final class LiteRtClient {
    public final Context context;
    public final String assetName;
    public CompiledModel compiledModel;
    public String signature;

    public LiteRtClient(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    /** Compiles the model for the accelerator; null when LiteRT refuses it. */
    public CompiledModel createModel(Accelerator accelerator) {
        try {
            return CompiledModel.create(context.getAssets(), assetName, new CompiledModel.Options(accelerator));
        } catch (LiteRtException e) {
            Log.w("LiteRtClient", accelerator + ": " + e.getMessage());
            return null;
        }
    }
}
