/*
 * Keeps a rolling average of ticks per time step. addTicks gathers ticks and, once whole steps of
 * MS_PER_SECOND time units have passed, splits them into per-step samples. Samples go into a ring
 * buffer with a running sum. Methods that change state are synchronized. The volatile average lets
 * getAverage read without a lock.
 */
package core;

import java.util.Arrays;

import net.minecraft.class_156;

public class TickRateAverager {
	private static final long MS_PER_SECOND = 1000L;
	private static final int DEFAULT_SIZE = 10;
	private final int[] samples;
	private int sampleCount;
	private int writeIndex;
	private long sampleSum;
	private long lastSampleTime;
	private int pendingTicks;
	private volatile float average;

	public TickRateAverager() {
		this(DEFAULT_SIZE);
	}

	public TickRateAverager(final int size) {
		samples = new int[size];
		reset();
	}

	public synchronized void reset() {
		Arrays.fill(samples, 0);
		sampleCount = 0;
		writeIndex = 0;
		sampleSum = 0;
		lastSampleTime = class_156.method_658();
		pendingTicks = 0;
		average = 0;
	}

	public synchronized void addTicks(final int tickAmount) {
		pendingTicks += tickAmount;
		final long now = class_156.method_658();
		final long span = now - lastSampleTime;
		long sampleStep = span / MS_PER_SECOND;
		// Example: 50 pending ticks over a span of 2500 give a step count of 2 and 40 ticks.
		// lastSampleTime advances by 2000, and 10 ticks carry over to the next call. A negative
		// product falls back to taking all pending ticks.
		if (sampleStep > 0) {
			long distributedTime = sampleStep * MS_PER_SECOND;
			int numberOfTicks = (int) (pendingTicks * distributedTime / span);
			if (numberOfTicks < 0)
				numberOfTicks = pendingTicks;
			lastSampleTime += distributedTime;
			pendingTicks -= numberOfTicks;
			// Steps beyond the buffer length lose their proportional share. With 10 slots, 15
			// steps and 150 ticks, 50 ticks are dropped and 100 are spread over 10 samples.
			if (sampleStep > samples.length) {
				int extraTicks = (int) (numberOfTicks * (sampleStep - samples.length) / sampleStep);
				if (extraTicks > 0)
					numberOfTicks -= extraTicks;
				sampleStep = samples.length;
			}
			// Dividing by the number of steps left pushes the remainder toward the last samples.
			// For example, 7 ticks over 3 steps give 2, 2 and 3.
			for (int s = (int) sampleStep; s > 0; --s) {
				final int localNumber = numberOfTicks / s;
				addSample(localNumber);
				numberOfTicks -= localNumber;
			}
			average = (float) ((double) sampleSum / sampleCount);
		}
	}

	private void addSample(final int value) {
		// The value being overwritten is subtracted first, so sampleSum always equals the sum of
		// the buffer.
		sampleSum -= samples[writeIndex];
		samples[writeIndex] = value;
		sampleSum += value;
		++writeIndex;
		if (writeIndex >= samples.length)
			writeIndex = 0;
		if (sampleCount < samples.length)
			++sampleCount;
	}

	public float getAverage() {
		return average;
	}
}
