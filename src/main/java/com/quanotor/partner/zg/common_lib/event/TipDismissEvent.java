package com.quanotor.partner.zg.common_lib.event;

/**
 * Hides the home page's rank hint (HomeFragment). Nothing posts it yet; no payload.
 */
public class TipDismissEvent {
}
