/*
 * Stand-in for the fragment library's fragment-manager view model (the name is its caller's):
 * whether the fragments' state is saved automatically.
 */
package unnamed;

public final class ReusableFactory extends ViewModelBase {
    public final boolean stateAutomaticallySaved;

    public ReusableFactory(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
