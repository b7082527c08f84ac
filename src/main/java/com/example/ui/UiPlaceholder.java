/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.ui;

public final class UiPlaceholder {
}
