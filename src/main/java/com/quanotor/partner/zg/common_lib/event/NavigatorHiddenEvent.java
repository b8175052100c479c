/*
 * Empty class with no fields; its type is the only information it carries.
 */
package com.quanotor.partner.zg.common_lib.event;

public class NavigatorHiddenEvent {
}
