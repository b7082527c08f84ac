/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tornerio.adapter;

class PlaceholderHolder {
}
