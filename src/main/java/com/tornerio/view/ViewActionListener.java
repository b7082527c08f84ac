/*
 * Empty listener interface that declares no methods.
 */
package com.tornerio.view;

public interface ViewActionListener {
}
