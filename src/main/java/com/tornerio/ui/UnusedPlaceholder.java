/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.tornerio.ui;

class UnusedPlaceholder {}
