/*
 * Records one operator's answer to a token request and maps the raw JSON of each reply format onto
 * shared fields. authOperator is the operator that was asked, operator is the one the reply names,
 * and resultCode, resultMsg, accessCode and traceId hold the rest. Each parse or set method
 * overwrites these fields and returns true only for that format's success code together with a
 * non-empty access code. isValid sorts failure codes per operator, and toJsonObject and
 * toLogString render the record for the reports and logs that VerifyReport builds from its three
 * slots.
 */
package cn.jiguang.verifysdk.auth;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorAuth {
    public String authOperator;
    public String operator;
    public String authType;
    public String accessCode;
    public String mobile;
    public String traceId;
    public String resultMsg;
    /**
     * -1 marks a result that was never set. The CM and CU parse methods also fall back to -1 when
     * resultCode is absent.
     */
    public int resultCode = -1;

    public OperatorAuth(String operator) {
        authOperator = operator;
    }

    /**
     * traceId is written only for CM, and only when resultCode is not 103000, the code CM parsing
     * treats as success. A JSONException returns whatever was put so far.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {

            json.put("authOperator", authOperator);
            json.put("resultCode", resultCode);
            json.put("resultMsg", resultMsg);
            json.put("operator", operator);

            if ("CM".equals(authOperator)) {
                json.put("authType", authType);
                if (resultCode != 103000) {
                    json.put("traceId", traceId);
                }
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void setCmccResult(String authOperator, int resultCode, String resultMsg, String authType) {
        // Sets operator to the same value as authOperator and leaves accessCode as it was.
        this.operator = this.authOperator = authOperator;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.authType = authType;
    }

    public boolean setCtccResult(int resultCode, String accessCode, String msg, String operator) {
        authOperator = "CT";
        this.resultCode = resultCode;
        this.resultMsg = msg;
        this.operator = operator;
        this.accessCode = accessCode;
        // True only for code 0, an operator of "CT" and a non-empty access code, so a code 0 that
        // names another operator still fails.
        return this.resultCode == 0 && "CT".equals(operator) && !TextUtils.isEmpty(accessCode);
    }

    public boolean parseCmccResult(JSONObject jresult) {
        authOperator = "CM";
        boolean isOk = false;
        resultCode = jresult.optInt("resultCode", -1);
        accessCode = jresult.optString("token");
        // Codes 105012 and 105013 set operator to "CT" and "CU" while authOperator stays "CM", and
        // they still return false. Any other code leaves operator as it was.
        switch (resultCode) {
            case 103000:
                operator = "CM";
                isOk = !TextUtils.isEmpty(accessCode);
                break;
            case 105012:
                operator = "CT";
                break;
            case 105013:
                operator = "CU";
                break;
            default:
                break;
        }
        // The message, traceId and authType are read after the switch whatever the code is; absent
        // keys become empty strings.
        resultMsg = jresult.optString("resultDesc");
        traceId = jresult.optString("traceId");
        authType = jresult.optString("authType");
        return isOk;
    }

    /**
     * Produces text such as [CM,（103000)ok]. Null fields print as "null".
     */
    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(authOperator);
        sb.append(",（");
        sb.append(resultCode);
        sb.append(")");
        sb.append(resultMsg);
        sb.append("]");
        return sb.toString();
    }

    public boolean parseCuccResult(JSONObject jresult) {
        authOperator = "CU";
        resultCode = jresult.optInt("resultCode", -1);
        resultMsg = jresult.optString("resultMsg");
        JSONObject jdata = jresult.optJSONObject("resultData");
        if (jdata != null) {
            accessCode = jdata.optString("accessCode");
            traceId = jdata.optString("traceId");
        }
        return resultCode == 0 && !TextUtils.isEmpty(accessCode);
    }

    /**
     * Returns true only for the listed codes of the operator that was asked, with 2006 accepted
     * for all three. An empty or unknown authOperator gives false. VerifyReport.hasValidToken
     * depends on this result.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(authOperator)) {
            return false;
        }
        switch (authOperator) {
            case "CU":
                return resultCode == -20005 || resultCode == 2006;

            case "CT":
                return resultCode == 1 || resultCode == 2006;

            case "CM":
                return resultCode == 103119 || resultCode == 103101 || resultCode == 2006;
        }
        return false;
    }

    public boolean parseCmccToken(JSONObject jobj) {
        authOperator = "CM";
        boolean isOk = false;
        resultCode = jobj.optInt("resultCode", -1);
        accessCode = jobj.optString("token");
        // Unlike parseCmccResult, codes 200020 and 200040 set operator to "CM" without success,
        // and no traceId is read.
        switch (resultCode) {
            case 103000:
                operator = "CM";
                isOk = !TextUtils.isEmpty(accessCode);
                break;
            case 200020:
            case 200040:
                operator = "CM";
                break;
            default:
                break;
        }
        resultMsg = jobj.optString("resultDesc");
        authType = jobj.optString("authType");
        return isOk;
    }

    public boolean parseCuccVerify(JSONObject jobj) {
        authOperator = "CU";
        resultCode = jobj.optInt("resultCode", -1);
        resultMsg = jobj.optString("resultMsg");
        JSONObject jdata = jobj.optJSONObject("resultData");
        if (jdata != null) {
            accessCode = jdata.optString("accessCode");
            // Besides what parseCuccResult reads, this also keeps the mobile number from
            // resultData.
            mobile = jdata.optString("mobile");
            traceId = jdata.optString("traceId");
        }
        return resultCode == 0 && !TextUtils.isEmpty(accessCode);
    }

    public boolean parseCuccLoginToken(JSONObject jobj) {
        authOperator = "CU";
        resultCode = jobj.optInt("resultCode", -1);
        resultMsg = jobj.optString("resultMsg");
        JSONObject jdata = jobj.optJSONObject("resultData");
        if (jdata != null) {
            // Reads the token from access_token instead of accessCode. Without resultData,
            // accessCode keeps its previous value, which is null on a fresh object, so the method
            // returns false.
            accessCode = jdata.optString("access_token");
            traceId = jdata.optString("traceId");
        }
        return resultCode == 0 && !TextUtils.isEmpty(accessCode);
    }

    public boolean parseCtccVerify(JSONObject jobj) throws JSONException {
        authOperator = "CT";
        // getInt throws JSONException when "result" is absent or not a number, and authOperator
        // has already been set to "CT" by then.
        resultCode = jobj.getInt("result");
        resultMsg = jobj.optString("msg");
        JSONObject jdata = jobj.optJSONObject("data");
        if (jdata != null) {
            accessCode = jdata.optString("accessCode");
            mobile = jdata.optString("number");
            operator = jdata.optString("operatorType");
        }
        return resultCode == 0 && "CT".equals(operator) && !TextUtils.isEmpty(accessCode);
    }

    /**
     * The token sits under responseData.accessToken. operator is not set here, so success needs
     * only code 0 and a non-empty token.
     */
    public boolean parseCtccToken(JSONObject jobj) throws JSONException {
        authOperator = "CT";
        resultCode = jobj.getInt("result");
        resultMsg = jobj.optString("msg");
        JSONObject jResp = jobj.optJSONObject("responseData");
        if (jResp != null) {
            accessCode = jResp.optString("accessToken");
        }
        return resultCode == 0 && !TextUtils.isEmpty(accessCode);
    }


}
