package com.quanotor.partner.ui;

/**
 * The header's second right icon: shares the page (its address and title) to WeChat, as the first does.
 */
class ShareIconListener extends DefaultShareListener {

    ShareIconListener(CordovaWebActivity activity) {
        super(activity);
    }
}
