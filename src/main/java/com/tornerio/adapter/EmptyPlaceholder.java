/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.tornerio.adapter;

class EmptyPlaceholder {
}
