/*
 * Carries the state of one verification request between steps: the report being built, the configs
 * chosen by ConfigManager, the current stage, and the result message and data. Steps communicate
 * by posting Android messages whose obj is this session to a shared Handler, and the listener
 * receives the final code through notifyResult. Once markFinished has been called, further sends
 * are dropped and logged. The report methods send the finished report under one info type and
 * replace it with an empty one.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONObject;

public class VerifySession {
    public VerifyReport report;
    public AuthConfigs configs;
    public VerifyStage stage;
    public boolean fromServer = false;
    public boolean finished = false;
    public boolean enabled = true;
    public String message;
    public String data;
    public Context context;

    private final Handler handler;
    private VerifyListener listener;

    public VerifySession(Context context, Handler handler, VerifyStage stage) {
        if (context != null) {
            // Keeps the application context rather than the one passed in, so the session does not
            // hold on to a shorter-lived context such as an Activity.
            this.context = context.getApplicationContext();
        }
        this.handler = handler;
        this.stage = stage;
    }

    /**
     * The slots map to operators as primaryResult to "CM", secondaryResult to "CU" and
     * tertiaryResult to "CT". The requested operator is returned if its slot is empty. Otherwise
     * the first empty slot in the order CT, CM, CU is returned, and null once all three are
     * filled. For example, "CM" with only primaryResult set gives "CT".
     */
    public String findUnsupportedOperator(String operator) {
        if ("CT".equals(operator)) {
            if (this.report.tertiaryResult == null) {
                return "CT";
            }
        } else if ("CM".equals(operator)) {
            if (this.report.primaryResult == null) {
                return "CM";
            }
        } else if ("CU".equals(operator)) {
            if (this.report.secondaryResult == null) {
                return "CU";
            }
        }
        if (this.report.tertiaryResult == null) {
            return "CT";
        }
        if (this.report.primaryResult == null) {
            return "CM";
        }
        if (this.report.secondaryResult == null) {
            return "CU";
        }
        return null;
    }

    public enum VerifyStage {
        GetToken, VerifyNumber, PreLogin, LoginAuth
    }

    public void markFinished() {
        this.finished = true;
    }

    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public void notifyResult(int code) {
        Logger.info("JVerificationInterface", "code=" + code + " msg=" + this.message + " detail=" + this.report.toLogString());
        if (this.listener != null) {
            String message = this.message;
            // For codes 2001 and 6001, the per-operator log string is appended to the message the
            // listener receives; other codes pass the message unchanged.
            if (code == 2001 || code == 6001) {
                message = this.message + ":" + this.report.toLogString();
            }
            this.listener.onResult(code, message, this.data);
        }
    }

    public void sendDelayed(int type, long delay) {
        if (!this.finished) {
            Message msg = Message.obtain();
            msg.what = type;
            msg.obj = this;
            this.handler.sendMessageDelayed(msg, delay);
        } else {
            Logger.warn("JVerificationInterface", "alreadyDone， what=" + type + " token=" + this.report.toJsonObject());
        }
    }

    public void reportVerify() {
        // Does nothing unless the report has a start time. The message is copied into the report
        // unless its code is 2000. The JSON is built before the report is replaced, and the new
        // report has time 0, so calling again sends nothing.
        if ((this.report != null) && (this.report.time > 0)) {
            if (this.report.code != 2000) {
                this.report.message = this.message;
            }
            JSONObject json = this.report.toJsonObject();
            this.report = new VerifyReport();
            json = JCoreInterface.fillBaseReport(json, "verify_info");
            Logger.debug("JVerificationInterface", "report=" + json.toString());
            JCoreInterface.report(this.context, json, true);
        }
    }

    public void removeMessage(int type) {
        if (this.handler != null) {
            // Passing this as the object removes only messages this session posted, not those of
            // other sessions sharing the handler.
            this.handler.removeMessages(type, this);
        }
    }

    public void reportLoginToken() {
        if ((this.report != null) && (this.report.time > 0)) {
            // Follows the same flow as reportVerify, but skips the message copy for code 6000 and
            // files the report under logintoken_info.
            if (this.report.code != 6000) {
                this.report.message = this.message;
            }
            JSONObject json = this.report.toJsonObject();
            this.report = new VerifyReport();
            json = JCoreInterface.fillBaseReport(json, "logintoken_info");
            Logger.debug("JVerificationInterface", "report=" + json.toString());
            JCoreInterface.report(this.context, json, true);
        }
    }

    public void sendMessage(int type) {
        if (!this.finished) {
            Message msg = Message.obtain();
            msg.what = type;
            msg.obj = this;
            this.handler.sendMessage(msg);
        } else {
            Logger.warn("JVerificationInterface", "alreadyDone， what=" + type + " token=" + this.report.toJsonObject());
        }
    }

    public void reportPreLogin() {
        if ((this.report != null) && (this.report.time > 0)) {
            // Follows the same flow as reportVerify, but skips the message copy for code 7001 and
            // files the report under prelogin_info.
            if (this.report.code != 7001) {
                this.report.message = this.message;
            }
            JSONObject json = this.report.toJsonObject();
            this.report = new VerifyReport();
            json = JCoreInterface.fillBaseReport(json, "prelogin_info");
            Logger.debug("JVerificationInterface", "report=" + json.toString());
            JCoreInterface.report(this.context, json, true);
        }
    }

}
