/*
 * Empty interface with no members; implementing it adds no methods or behavior.
 */
package com.tornerio.ui;

public interface UnusedMarker {
}
