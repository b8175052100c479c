/*
 * Holds the integer constant that identifies the single menu resource for Android resource
 * lookups.
 */
package com.quanotor.partner.zg;

public final class R$menu {
    public static final int nim_contacts_search_menu=0x7f0c0000;
}
