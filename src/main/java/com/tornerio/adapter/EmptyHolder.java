/*
 * Declares a package-private holder type with no fields or methods.
 */
package com.tornerio.adapter;

class EmptyHolder {
}
