package cn.jiguang.verifysdk.ui;

import cn.jiguang.verifysdk.VerifyCallback;

/**
 * One operator's login helper, as OperatorAuthFactory hands it out.
 */
public interface AuthProvider {
    void quitLoginAuth();

    void updateStatus(int status);

    void setCallback(VerifyCallback callback);

    void release();
}
