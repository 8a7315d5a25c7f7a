package unnamed;

public final class RateLimiter {
	public final boolean adaptive;
	public final RateConfig config;
	public final double fixedRate;
	public volatile long keptCount;
	public volatile double rho;
	public long totalValue;
	public int windowIndex;
	public volatile RateState state = RateState.INITIAL;
	public volatile long dropCount = 0;
	public final long[] window = new long[30];
	public int sampleCount = 0;
	public double lastValue = 0.0d;

	/**
	 * Mask bit 8 replaces the config with a default, and bit 4 sets fixedRate to -1, selecting the
	 * adaptive path. adaptive is always true.
	 */
	public RateLimiter(double fixedRate, RateConfig config, int mask) {
		adaptive = true;
		if ((mask & 8) != 0) {
			config = new RateConfig(null, 15);
		}
		if ((mask & 4) != 0) {
			fixedRate = -1.0d;
		}
		this.fixedRate = fixedRate;
		this.config = config;
	}

	/** Drop credit: the shares of the frames seen so far not yet spent on a drop. */
	public double credit;

	/**
	 * Records how long a kept frame took (ms) in the window of the last 30, and sets rho, the share
	 * of frames to drop, from the new figures.
	 */
	public final synchronized void record(long frameMs) {
		if (this.sampleCount == this.window.length) {
			this.totalValue -= this.window[this.windowIndex];
		} else {
			this.sampleCount++;
		}
		this.window[this.windowIndex] = frameMs;
		this.totalValue += frameMs;
		this.windowIndex = (this.windowIndex + 1) % this.window.length;
		this.lastValue = frameMs;
		this.rho = getStats().rate;
	}

	/**
	 * Decides for the next frame: each frame adds rho to the credit, and a frame that brings it to
	 * 1 is dropped and spends it, so a rho of 0.25 drops every fourth frame.
	 */
	public final synchronized boolean shouldDrop() {
		if (this.sampleCount == 0) {
			this.rho = getStats().rate;
		}
		this.credit += this.rho;
		// The margin absorbs rounding, so six shares of about 1/6 make a whole frame.
		if (this.credit >= 1.0d - 1e-6d) {
			this.credit -= 1.0d;
			this.dropCount++;
			return true;
		}
		this.keptCount++;
		return false;
	}

	public final double getAverage() {
		int count = this.sampleCount;
		// With no samples the average is 0, which avoids dividing by zero.
		if (count == 0) {
			return 0.0d;
		}
		return (double) this.totalValue / count;
	}

	public final RateStats getStats() {
		double rate;
		double fixed = this.fixedRate;
		// A non-negative fixed rate overrides the estimate and is clamped to [0, 1].
		if (fixed >= 0.0d) {
			rate = MathUtils.clamp(fixed, 0.0d, 1.0d);
		} else {
			double average = getAverage();
			// Share by which the average exceeds the 66.666667 budget.
			double estimate = 0.0d;
			if (average > 0.0d) {
				// For example, average 100 gives 1 - 66.666667 / 100 = 0.33. Any average at or
				// below 66.666667 gives 0.
				estimate = MathUtils.clamp(1.0d - (66.666667d / average), 0.0d, 1.0d);
			}
			// The adaptive rate is the larger of the estimate and the current state's throttle.
			rate = Math.max(estimate, this.adaptive ? this.state.throttle : 0.0d);
		}
		double loadAverage = getAverage();
		double load = 0.0d;
		if (loadAverage > 0.0d) {
			load = MathUtils.clamp(1.0d - (66.666667d / loadAverage), 0.0d, 1.0d);
		}
		return new RateStats(rate, load, this.adaptive ? this.state.throttle : 0.0d, this.fixedRate >= 0.0d, this.state.factor, this.adaptive ? this.state.label : "", this.dropCount, this.keptCount, getAverage(), this.sampleCount);
	}

	public final String toString() {
		return "\u03c1=" + String.format("%.2f", this.rho) + (this.fixedRate >= 0.0d ? "(fixed)" : " avg=" + String.format("%.0f", getAverage()) + "ms(n=" + this.sampleCount + ')') + " drop=" + this.dropCount + " kept=" + this.keptCount + ((this.adaptive && this.state.label.length() > 0) ? TextJoin.join(" \u70ed\u63a7(", this.state.label, ")") : "");
	}
}
