/*
 * Empty marker interface; implementing it requires no methods.
 */
package com.quanotor.partner.zg.common_lib.base.view;

public interface ViewContract {
}
