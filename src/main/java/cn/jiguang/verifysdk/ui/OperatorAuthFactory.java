/*
 * Maps an operator code, "CM", "CU" or "CT", to that operator's singleton auth provider.
 */
package cn.jiguang.verifysdk.ui;

import android.content.Context;

public class OperatorAuthFactory {

    /**
     * Returns null for a null context or code, for any other code, and whenever the chosen
     * getInstance returns null, as CmccAuthHelper does when the CM SDK fails to initialise.
     */
    public static AuthProvider getAuthHelper(Context context, String operatorType) {
        if (context == null || operatorType == null) {
            return null;
        }
        AuthProvider providerInstance = null;
        switch (operatorType) {
            case "CM":
                providerInstance = CmccAuthHelper.getInstance(context);
                break;
            case "CU":
                providerInstance = UnicomAuthHelper.getInstance(context);
                break;
            case "CT":
                providerInstance = TelecomAuthHelper.getInstance();
                break;
            default:
                break;
        }
        return providerInstance;
    }

}
