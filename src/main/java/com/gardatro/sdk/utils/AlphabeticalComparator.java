package com.gardatro.sdk.utils;

import java.util.Comparator;

/**
 * Orders request parameter names alphabetically before they are signed.
 */
final class AlphabeticalComparator implements Comparator<String> {

	@Override
	public int compare(String first, String second) {
		// Plain String order by UTF-16 code unit, so uppercase sorts first: "Z" comes before "a".
		return first.compareTo(second);
	}
}
