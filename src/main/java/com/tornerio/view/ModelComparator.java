/*
 * Raw Comparator over maps keyed by "model". compare casts both arguments to String maps and
 * delegates to compareByModel.
 */
package com.tornerio.view;

import java.util.Comparator;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class ModelComparator implements Comparator {

	// "@" sorts first, "#" last, everything else by its "model" value
	public int compareByModel(Map<String, String> o1, Map<String, String> o2) {
		// Checked first, so two "@" or two "#" entries compare equal. o1 must have a non-null
		// "model" value.
		if (o1.get("model").equals(o2.get("model")))
			return 0;
		if (o1.get("model").equals("@") || o2.get("model").equals("#"))
			return -1;
		else if (o1.get("model").equals("#") || o2.get("model").equals("@"))
			return 1;
		else
			return o1.get("model").compareTo(o2.get("model"));
	}

	@SuppressWarnings("unchecked")
	public int compare(Object arg0, Object arg1) {
		return this.compareByModel((Map<String, String>) arg0,
				(Map<String, String>) arg1);
	}
}
