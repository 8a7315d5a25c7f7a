/*
 * Stand-in for the fragment library's fragment-manager view model: whether the fragments' state
 * is saved automatically.
 */
package unnamed;

public final class FragmentManagerViewModel extends ViewModelBase {
    public final boolean stateAutomaticallySaved;

    public FragmentManagerViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
