/*
 * Callback for a clicked row, given the row's view, its position and an extra Bundle.
 */
package com.tornerio.adapter;

import android.os.Bundle;
import android.view.View;

public interface TabClickListener {

    void onTabClick(View view, int position, Bundle data);

}
