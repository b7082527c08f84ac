/*
 * Holds the views of one list row: three labels, an input field and a spinner.
 */
package com.tornerio.utils;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class ItemViewHolder {
    TextView firstTextView;
    TextView secondTextView;
    TextView thirdTextView;
    EditText editText;
    Spinner spinner;
}
