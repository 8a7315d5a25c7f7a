package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.evdetor.app.MatchActivity;

/**
 * The match screen's preview (kind 2): hosts the camera view, made once per composition, stores
 * it as the activity's cameraView and starts the camera on it when CAMERA is granted; and over it
 * the still image that shows the wide camera's frames, stored as previewImage.
 */
public final class PreviewContent implements Function2<Composer, Integer, Object> {
    public final MatchActivity activity;
    public final MutableState lens;
    public final State scaleType;
    public final int kind;

    public PreviewContent(MatchActivity activity, MutableState lens, State scaleType, int kind) {
        this.activity = activity;
        this.lens = lens;
        this.scaleType = scaleType;
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        Function1 factory = value -> {
            Context context = (Context) value;
            CameraView view = new CameraView(context);
            activity.cameraView = view;
            // While the wide lens is open (a preview made again after a blackout), its own camera
            // feeds the image below and this view stays hidden (8 is View.GONE).
            if (lens.getValue() == LensFacing.WIDE) {
                view.setVisibility(8);
            } else if (context.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                activity.startCamera(context, view);
            }
            return view;
        };
        ObjectUtils.androidView(factory, EventFields.FILL_MAX_SIZE, null, composer, 0, 0);
        // The wide camera's frames show in this image over the camera view; it stays hidden
        // unless the wide lens is open.
        Function1 imageFactory = value -> {
            ImageView image = new ImageView((Context) value);
            image.setVisibility(lens.getValue() == LensFacing.WIDE ? 0 : 8);
            activity.previewImage = image;
            return image;
        };
        ObjectUtils.androidView(imageFactory, EventFields.FILL_MAX_SIZE, null, composer, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
