package unnamed;

/**
 * Log messages of the pose tracker's model setup (LiteRtClient), each with the Android priority it
 * is written at.
 */
public final class LogMessages {
    /** The model could not be compiled for the GPU; setup tries the CPU next. */
    public static final Status gpuFallback = new Status(5, "GPU 不可用，模型改用 CPU 运行");
    /** The model could be compiled for neither the GPU nor the CPU; frames go on without detection. */
    public static final Status modelUnavailable = new Status(6, "模型在 GPU 和 CPU 上都无法创建，本次不做检测");

    private LogMessages() {
    }
}
