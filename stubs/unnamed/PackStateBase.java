/* Stand-in for the Play delivery library's base of an asset pack's state; AiPackState holds the values. */
package unnamed;

public abstract class PackStateBase {
}
