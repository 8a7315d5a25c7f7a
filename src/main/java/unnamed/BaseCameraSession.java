/*
 * Holds shared capture-session state and declares no methods: a listener set, a lock, three
 * pending lists, the input configuration, the current session, its host and an active counter
 * starting at zero.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class BaseCameraSession {
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final SessionLock mutex = new SessionLock();
    public final ArrayList pendingA = new ArrayList();
    public final ArrayList pendingB = new ArrayList();
    public final ArrayList pendingC = new ArrayList();
    public InputConfiguration inputConfiguration;
    public SynchronizedCaptureSession session;
    public CaptureSessionHost host;
    public int activeCount = 0;
}
