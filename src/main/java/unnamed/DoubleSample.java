/*
 * Holds a boxed sample value with its timestamp, and a count and sum that reset sets to zero.
 */
package unnamed;

public final class DoubleSample {
	public int count;
	public long sum;
	public long timestamp;
	public Double value;

	public final void reset(double value, long timestamp) {
		this.value = Double.valueOf(value);
		this.timestamp = timestamp;
		this.count = 0;
		this.sum = 0L;
	}
}
