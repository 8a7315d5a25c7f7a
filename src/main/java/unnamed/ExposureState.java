/*
 * Exposure states whose ordinals run from UNKNOWN to LOCKED.
 */
package unnamed;

public enum ExposureState {
	UNKNOWN,
	INACTIVE,
	METERING,
	CONVERGED,
	LOCKED
}
