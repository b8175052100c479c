/*
 * Empty marker interface that declares nothing for implementers to supply.
 */
package com.quanotor.partner.zg.common_lib.base.view;

public interface LoadingContract {
}
