/*
 * Kinds of drawer entry stored in NavigationItem.navigationType; the adapter does not read them.
 */
package com.tornerio.ui.navigationDrawer;

public enum NavigationTypeEnum {
    personSetting,
    companySetting,
    myCart,
    myOrder,
    myProduct,
    myCollection,
    myAccount,
    myPublishProduct,
    myAttentioin,
    mySettings,
    myWshop
}
