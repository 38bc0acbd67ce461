// Bukkit API stand-in.
package org.bukkit.util;

import java.util.List;

public class StringUtil {
	public static List<String> copyPartialMatches(String token, List<String> originals, List<String> collection) {
		for (String s : originals) if (s.regionMatches(true, 0, token, 0, token.length())) collection.add(s);
		return collection;
	}
}
