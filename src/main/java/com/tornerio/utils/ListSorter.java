/*
 * sort builds a comparator that looks up the getter by reflection on every comparison, compares
 * the two values with compareValues, and negates the result for descending order. Any order string
 * other than "desc", in any case, sorts ascending.
 */
package com.tornerio.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list by the value of one of its items' no-argument getters, named by the caller,
 * "asc" or "desc"; values are compared as Comparable, else as text, nulls first.
 */
public class ListSorter<T> {

    public void sort(List<T> list, final String getterName, final String order) {
        // Null, empty or single-item lists are left untouched.
        if (list == null || list.size() < 2) {
            return;
        }
        final boolean descending = "desc".equalsIgnoreCase(order);
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int result = compareValues(valueOf(a, getterName), valueOf(b, getterName));
                return descending ? -result : result;
            }
        });
    }

    private static Object valueOf(Object item, String getterName) {
        try {
            Method getter = item.getClass().getMethod(getterName);
            return getter.invoke(item);
        } catch (Exception e) {
            // A missing or failing getter stops the sort with this exception.
            throw new IllegalArgumentException("No getter " + getterName + " on " + item.getClass(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            // Nulls sort first when ascending, and negation puts them last when descending: 3,
            // null, 1 gives null, 1, 3 ascending or 3, 1, null descending.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        // Mixed types compare as text, so Integer 10 and Long 9 give "10" before "9".
        return a.toString().compareTo(b.toString());
    }
}
