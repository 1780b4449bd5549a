package com.telvarix;

/**
 * A time span without billing, in minutes of the day.
 */
public final class TimeLimit {
	public final int from;
	public final int to;

	TimeLimit(int from, int to) {
		this.from = from;
		this.to = to;
	}
}
