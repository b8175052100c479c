/*
 * Gives the banner library a factory for GuideActivity's page holders. Each createHolder call
 * returns a new inner BannerPageHolder tied to the one activity passed in.
 */
package com.quanotor.partner.ui;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * Makes the guide's page holders.
 */
class BannerHolderCreator implements CBViewHolderCreator<GuideActivity.BannerPageHolder> {

    private final GuideActivity activity;

    BannerHolderCreator(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public GuideActivity.BannerPageHolder createHolder() {
        return activity.new BannerPageHolder();
    }
}
