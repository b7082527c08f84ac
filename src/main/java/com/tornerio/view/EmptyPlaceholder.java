/*
 * Declares an empty package-private class with no members.
 */
package com.tornerio.view;

class EmptyPlaceholder {
}
