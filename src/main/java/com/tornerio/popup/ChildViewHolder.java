/*
 * Caches the grid list view of a category child row, stored in the row's tag.
 */
package com.tornerio.popup;

import com.tornerio.view.UserCustomerListView;

class ChildViewHolder {
    final CompanyProductCategoryPopup popup;

    ChildViewHolder(CompanyProductCategoryPopup popup) {
        this.popup = popup;
    }
    UserCustomerListView gridView;
}
