package unnamed;

public final class DoubleSample {
	public int count;
	public long sum;
	public long timestamp;
	public Double value;

	/**
	 * Starts a new sample: stores value and timestamp, and zeroes count and sum.
	 */
	public final void reset(double d, long j) {
		this.value = Double.valueOf(d);
		this.timestamp = j;
		this.count = 0;
		this.sum = 0L;
	}
}
