/*
 * Stand-in for JVerification's VerifySDK (one-tap login SDK): holds the auth page's UI config.
 */
package cn.jiguang.verifysdk.api;

public class VerifySDK {

    private static final VerifySDK instance = new VerifySDK();

    private JVerifyUIConfig customUIConfig;

    public static VerifySDK getInstance() {
        return instance;
    }

    public JVerifyUIConfig getCustomUIConfig() {
        return customUIConfig;
    }

    public void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }
}
