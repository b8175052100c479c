/*
 * Stand-in for XBanner's banner item base (the library is not served): an item gives the image
 * its banner page shows.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    /** The image url (or resource) the banner page shows. */
    public abstract Object getXBannerUrl();
}
