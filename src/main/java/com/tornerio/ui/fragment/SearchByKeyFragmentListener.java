/*
 * Empty marker interface that declares no methods for its implementers.
 */
package com.tornerio.ui.fragment;

public interface SearchByKeyFragmentListener {
}
