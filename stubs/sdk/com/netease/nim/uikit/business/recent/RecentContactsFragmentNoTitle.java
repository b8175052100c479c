/*
 * Stand-in for the IM UIKit's recent-contact list without a title bar (the plain list has none).
 */
package com.netease.nim.uikit.business.recent;

public class RecentContactsFragmentNoTitle extends RecentContactsFragment {
}
