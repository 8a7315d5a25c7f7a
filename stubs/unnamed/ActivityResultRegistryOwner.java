/*
 * Stand-in for the activity library's result-registry owner: the Activity whose registry starts
 * the launchers' requests and hands their results back.
 */
package unnamed;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
