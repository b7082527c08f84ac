/*
 * Holds the AddChengYuanToGroup instance that created it, so item clicks on that list come to this
 * listener.
 */
package com.tornerio.ui;

import android.view.View;
import android.widget.AdapterView;

class AddChengYuanToGroupItemClickListener
    implements AdapterView.OnItemClickListener
{

    final AddChengYuanToGroup group;

    AddChengYuanToGroupItemClickListener(AddChengYuanToGroup addChengYuanToGroup)
    {

        group = addChengYuanToGroup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
    }
}
