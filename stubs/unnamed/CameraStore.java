/*
 * Stand-in for the camera library's repository of lifecycle-bound cameras: it keeps the owner,
 * the selector and the use cases of the last bind, which is what a run without a camera shows.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CameraStore {
    public LifecycleOwner owner;
    public CameraSelector selector;
    public final List<UseCase> bound = new ArrayList<>();

    public synchronized void bind(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        this.owner = owner;
        this.selector = selector;
        bound.addAll(Arrays.asList(useCases));
    }

    public synchronized void unbindAll() {
        owner = null;
        selector = null;
        bound.clear();
    }
}
