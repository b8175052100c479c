/*
 * Gives the single menu resource listed here a fixed int identifier, which javac inlines into any
 * class that reads it.
 */
package com.quanotor.partner.zg.common_lib;

/**
 * The class is final and cannot be instantiated, so it exists only as a holder for the constant.
 */
public final class R$menu {
    public static final int nim_contacts_search_menu = 2131492864;

    private R$menu() {
    }
}
