/*
 * Empty interface with no members, so it adds no methods or behavior.
 */
package com.tornerio.ui;

public interface Marker {
}
