/*
 * Collects the outcome of one verification attempt: a start time, a final code and message, and up
 * to three OperatorAuth results held in fixed slots. toJsonObject builds the report body that
 * VerifySession sends, and toLogString joins the per-operator log strings in slot order.
 */
package cn.jiguang.verifysdk.auth;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyReport {
    public long time;
    public OperatorAuth primaryResult;
    public OperatorAuth secondaryResult;
    public OperatorAuth tertiaryResult;
    public int code;
    public String message;

    public VerifyReport() {
    }

    public VerifyReport(long time) {
        this.time = time;
    }

    /**
     * Only the first non-null slot, checked in the order primary, tertiary, secondary, is
     * consulted. A later slot is ignored even if its isValid would return true.
     */
    public boolean hasValidToken() {
        if (this.primaryResult != null) {
            return this.primaryResult.isValid();
        }
        if (this.tertiaryResult != null) {
            return this.tertiaryResult.isValid();
        }
        if (this.secondaryResult != null) {
            return this.secondaryResult.isValid();
        }
        return false;
    }

    /**
     * The message is left out when empty. token_response lists only the filled slots, in the order
     * primary, secondary, tertiary, and is an empty array when none are set.
     */
    public JSONObject toJsonObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("code", this.code);
            jobj.put("time", this.time);
            if (!TextUtils.isEmpty(this.message)) {
                jobj.put("message", this.message);
            }

            JSONArray jtoken = new JSONArray();
            if (this.primaryResult != null) {
                jtoken.put(this.primaryResult.toJsonObject());
            }
            if (this.secondaryResult != null) {
                jtoken.put(this.secondaryResult.toJsonObject());
            }
            if (this.tertiaryResult != null) {
                jtoken.put(this.tertiaryResult.toJsonObject());
            }
            jobj.put("token_response", jtoken);
        } catch (JSONException ignored) {

        }
        return jobj;
    }

    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        if (this.primaryResult != null) {
            sb.append(this.primaryResult.toLogString());
        }
        if (this.secondaryResult != null) {
            sb.append(this.secondaryResult.toLogString());
        }
        if (this.tertiaryResult != null) {
            sb.append(this.tertiaryResult.toLogString());
        }
        return sb.toString();
    }
}
