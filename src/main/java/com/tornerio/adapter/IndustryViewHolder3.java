/*
 * Holds the four text views of one industry row so IndustryAdapter can skip repeated view lookups.
 */
package com.tornerio.adapter;

import android.widget.TextView;

public class IndustryViewHolder3 {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView delText;

}
