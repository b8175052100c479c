package com.quanotor.partner.zg.common_lib.web;

import android.content.Context;

import com.quanotor.partner.zg.common_lib.PrefsHelper;

/**
 * What the square lists, read off the guide type SquareFragment stores (PrefsHelper
 * getSquareGuideType): 1-3 rent and 4-6 buy a factory, office or land (customer demands), 7-9
 * lease and 10-12 sell one (owner listings). 0, no type chosen yet, gives 0 for each value.
 */
public class UserPrefs {

    /**
     * 1 客户意向 (guide types 1-6), 2 业主意向 (7-12).
     */
    public static int getSaleRentalType(Context context) {
        int type = PrefsHelper.getSquareGuideType(context);
        return type == 0 ? 0 : (type <= 6 ? 1 : 2);
    }

    /**
     * 1 rent (guide types 1-3, 7-9), 2 buy or sell (4-6, 10-12).
     */
    public static int getRentSaleType(Context context) {
        int type = PrefsHelper.getSquareGuideType(context);
        return type == 0 ? 0 : ((type - 1) / 3 % 2 == 0 ? 1 : 2);
    }

    /**
     * 1 factory, 2 land, 3 office; the guide lists factory, office, land in each group of three.
     */
    public static int getDiskSourceType(Context context) {
        int type = PrefsHelper.getSquareGuideType(context);
        if (type == 0) {
            return 0;
        }
        int[] kinds = {1, 3, 2};
        return kinds[(type - 1) % 3];
    }
}
