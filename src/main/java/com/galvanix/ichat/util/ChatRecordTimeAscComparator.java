/*
 * Compares messages by their createTime parsed as a number, so that sorting puts the oldest first.
 */
package com.galvanix.ichat.util;

import com.galvanix.ichat.bean.Message;

import java.util.Comparator;

/**
 * Orders chat messages by createTime (milliseconds as text), oldest first. A time that is not a
 * number counts as 0.
 */
public class ChatRecordTimeAscComparator implements Comparator<Message> {

	@Override
	public int compare(Message a, Message b) {
		long ta = time(a);
		long tb = time(b);
		// Comparing instead of subtracting avoids overflow when the difference of two longs is
		// converted to an int.
		return ta < tb ? -1 : (ta == tb ? 0 : 1);
	}

	private static long time(Message m) {
		try {
			// A null or non-numeric createTime throws a RuntimeException and becomes 0, so such
			// messages sort before messages with positive times.
			return Long.parseLong(m.createTime.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
