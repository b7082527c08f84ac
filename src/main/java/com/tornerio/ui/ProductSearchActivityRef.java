/*
 * Holds a reference to a FindProductSearchActivity and nothing else.
 */
package com.tornerio.ui;

public class ProductSearchActivityRef
{
    public ProductSearchActivityRef(FindProductSearchActivity activity)
    {
        this.activity = activity;
    }

    final FindProductSearchActivity activity;
}
