/*
 * Declares an empty package-private class whose constructor only calls Object's.
 */
package com.tornerio.adapter;

class EmptyStub {

	EmptyStub() {
		super();
	}

}
