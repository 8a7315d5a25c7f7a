/*
 * Stand-in for the bundled UI runtime's Activity entry point. setContent puts a host view into
 * the Activity, provides the platform locals from it and runs the first pass at once; the
 * composition is disposed when the view leaves the window. dump and click let the start command
 * and the tests read the screen and press on it, and handleBack hands a back press to the back
 * handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ContentHost {
    private ContentHost() {
    }

    public static void setContent(Activity activity, ComposableLambda content) {
        Composition composition = new Composition(content);
        composition.locals.put(LocalValues.context, activity);
        composition.locals.put(LocalValues.configuration, activity.getResources().getConfiguration());
        composition.locals.put(LocalValues.lifecycleOwner, activity);
        composition.locals.put(LocalValues.activityResultRegistryOwner, activity);
        HostView host = new HostView(activity, composition);
        composition.hostView = host;
        activity.setContentView(host);
        composition.start();
    }

    /** The root node of the Activity's content, or null when it has none. */
    public static LayoutNode root(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0 || !(content.getChildAt(0) instanceof HostView)) {
            return null;
        }
        return ((HostView) content.getChildAt(0)).composition.root;
    }

    /** The Activity's screen as indented text, one node a line. */
    public static String dump(Activity activity) {
        LayoutNode root = root(activity);
        return root == null ? "" : root.dump();
    }

    /** Clicks the node that shows label; false when the screen has no clickable one. */
    public static boolean click(Activity activity, String label) {
        LayoutNode root = root(activity);
        return root != null && root.click(label);
    }

    /**
     * Runs the back handler that was composed last among the enabled ones. The Activity's back
     * dispatch calls it and falls back to its own handling when it returns false.
     */
    public static boolean handleBack(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0 || !(content.getChildAt(0) instanceof HostView)) {
            return false;
        }
        java.util.List<SpacerCompose.BackCallback> callbacks = ((HostView) content.getChildAt(0)).composition.backCallbacks;
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).onBack.invoke();
                return true;
            }
        }
        return false;
    }

    static final class HostView extends FrameLayout {
        final Composition composition;

        HostView(Context context, Composition composition) {
            super(context);
            this.composition = composition;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            composition.dispose();
        }
    }
}
