package com.tornerio.ui;

import android.view.View;

import com.example.ui.R;

// Long click on the first image opens the options dialog without the copy item
class MainLongClickListener implements View.OnLongClickListener
{
    final ZhaopianqiangMainActivity activity;

    MainLongClickListener(ZhaopianqiangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Index 0 makes a later collect use the "Img1" image.
        activity.lastSelectedIndex = 0;
        activity.defaultType = "13";
        activity.optionsDialog.hide(R.id.copy);
        activity.optionsDialog.show();
        return false;
    }
}
