/*
 * Scrolls the city list to the row the adapter gives for the letter the side bar reports.
 */
package com.tornerio.ui;

class CitySideBarListener implements com.tornerio.view.LetterSelectListener {
    final City_ListView_Activity activity;

    CitySideBarListener(City_ListView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void scrollToSection(String section) {
        if (section != null && activity.cityAdapter != null) {
            // Only the first character of the section is used. A result of -1 leaves the list
            // where it is, and so does a null section or a missing adapter.
            int position = activity.cityAdapter.getPositionForSection(section.charAt(0));
            if (position != -1) {
                activity.listView.setSelection(position);
            }
        }
    }
}
