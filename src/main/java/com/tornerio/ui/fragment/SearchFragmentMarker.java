/*
 * Declares no methods; it only gives the classes that implement it a common type.
 */
package com.tornerio.ui.fragment;

public interface SearchFragmentMarker {

}
