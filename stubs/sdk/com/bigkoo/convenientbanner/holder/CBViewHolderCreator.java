/*
 * Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner.holder, not served).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
