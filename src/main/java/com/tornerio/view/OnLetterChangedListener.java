package com.tornerio.view;

/**
 * Callback interface that receives the letter a user selects from a letter index.
 */
public interface OnLetterChangedListener {
         void onLetterSelected(String s);
}
