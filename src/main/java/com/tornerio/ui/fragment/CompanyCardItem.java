/*
 * One card entry: a heading when isTitle is set, otherwise a row whose title is the key and whose
 * value is the text.
 */
package com.tornerio.ui.fragment;

class CompanyCardItem {
    String title;
    String value;
    boolean isTitle;
    final CompanyInfoDeatialCardFragment fragment;
    public CompanyCardItem(CompanyInfoDeatialCardFragment fragment, boolean isTitle, String title, String value) {
        this.fragment = fragment;
        this.isTitle = isTitle;
        this.title = title;
        this.value = value;
    }
}
