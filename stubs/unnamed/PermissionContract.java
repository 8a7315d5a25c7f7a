/*
 * Stand-in for the activity library's contracts: request-permission (kind 1), whose input is one
 * permission name and its result whether it was granted, and start-activity-for-result (kind 2),
 * whose input is an Intent and its result the returned Intent (null unless RESULT_OK).
 */
package unnamed;

public final class PermissionContract {
    public final int kind;

    public PermissionContract(int kind) {
        this.kind = kind;
    }
}
