/*
 * Empty marker interface with no methods, so implementing it adds no obligations.
 */
package com.quanotor.partner.zg.common_lib.base.view;

public interface RefreshContract {
}
