/*
 * Holds the per-operator credentials and enable flags for two features, read from a server JSON
 * document by parseConfigs. That document has optional "numVerify" and "signOnce" sections, and
 * each one fills the matching nested config. isSupported looks only at a section's type flag.
 * validate checks whether any operator has both halves of its credential pair, and callers such as
 * ConfigManager combine the two checks before using a config. Both nested classes can write
 * themselves back to JSON with the key names parseConfigs reads inside each section.
 */
package cn.jiguang.verifysdk.auth;

import android.text.TextUtils;

import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthConfigs {
    public SignOnceConfig signOnce;
    public NumVerifyConfig numVerify;

    /**
     * Both sections start non-null with null strings and type 0. A document missing a section
     * therefore still gives a usable object, which isSupported reports as unsupported and validate
     * reports as lacking a complete pair.
     */
    public AuthConfigs() {
        this.numVerify = new NumVerifyConfig();
        this.signOnce = new SignOnceConfig();
    }

    /**
     * Absent string keys become empty strings through optString. A section that is present but has
     * no integer "type" makes getInt throw JSONException, which reaches the caller, as does
     * malformed input.
     */
    public static AuthConfigs parseConfigs(String configJson) throws JSONException {
        JSONObject jconfig = new JSONObject(configJson);
        AuthConfigs configs = new AuthConfigs();
        JSONObject numVerify = jconfig.optJSONObject("numVerify");
        if (numVerify != null && configs.numVerify != null) {
            configs.numVerify.cmccAppId = numVerify.optString("cmccAppId");
            configs.numVerify.cmccAppKey = numVerify.optString("cmccAppKey");
            configs.numVerify.cuccId = numVerify.optString("cuccId");
            configs.numVerify.cuccSecret = numVerify.optString("cuccSecret");
            configs.numVerify.ctccAppKey = numVerify.optString("ctccAppKey");
            configs.numVerify.ctccSecret = numVerify.optString("ctccSecret");
            configs.numVerify.type = numVerify.getInt("type");
        }
        JSONObject signOnce = jconfig.optJSONObject("signOnce");
        if (signOnce != null && configs.signOnce != null) {
            configs.signOnce.cmccAppid = signOnce.optString("cmccAppid");
            configs.signOnce.cmccAppkey = signOnce.optString("cmccAppkey");
            configs.signOnce.cuccClientId = signOnce.optString("cuccClientId");
            configs.signOnce.cuccClientSecret = signOnce.optString("cuccClientSecret");
            configs.signOnce.ctccClientId = signOnce.optString("ctccClientId");
            configs.signOnce.ctccClientSecret = signOnce.optString("ctccClientSecret");
            configs.signOnce.type = signOnce.getInt("type");
        }
        return configs;
    }

    /**
     * Only a type of exactly 1 counts as supported. Any info type other than "verify_info" or
     * "logintoken_info" returns false.
     */
    public boolean isSupported(String infoType) {
        if (this.numVerify != null && "verify_info".equals(infoType)) {
            return this.numVerify.type == 1;
        } else if ("logintoken_info".equals(infoType)) {
            return this.signOnce.type == 1;
        }
        return false;
    }

    /**
     * Returns true when no operator has a complete id/secret pair for the given info type.
     */
    public boolean validate(String infoType) {
        // Starts as true, so an unrecognised info type, which matches neither branch, returns
        // true.
        boolean allInValid = true;
        if ("verify_info".equals(infoType)) {

            if (this.numVerify == null) {
                return true;
            }

            // A pair counts only if both values are non-empty. For example, cmccAppId "a" with an
            // empty cmccAppKey fails, but if cuccId and cuccSecret are both set the whole test
            // passes and the method returns false.
            if ((!TextUtils.isEmpty(this.numVerify.cmccAppId) && !TextUtils.isEmpty(this.numVerify.cmccAppKey))
                    || (!TextUtils.isEmpty(this.numVerify.cuccId) && !TextUtils.isEmpty(this.numVerify.cuccSecret))
                    || (!TextUtils.isEmpty(this.numVerify.ctccAppKey) && !TextUtils.isEmpty(this.numVerify.ctccSecret))) {
                allInValid = false;
            }
            Logger.debug("Configs", "verify config allInValid :" + allInValid);

        } else if ("logintoken_info".equals(infoType)) {
            if (this.signOnce == null) {
                return true;
            }

            if ((!TextUtils.isEmpty(this.signOnce.cmccAppid) && !TextUtils.isEmpty(this.signOnce.cmccAppkey))
                    || (!TextUtils.isEmpty(this.signOnce.cuccClientId) && !TextUtils.isEmpty(this.signOnce.cuccClientSecret))
                    || (!TextUtils.isEmpty(this.signOnce.ctccClientId) && !TextUtils.isEmpty(this.signOnce.ctccClientSecret))) {
                allInValid = false;
            }
            Logger.debug("Configs", "login config  allInValid :" + allInValid);

        }
        return allInValid;
    }

    public class SignOnceConfig {
        public int type;
        public String cmccAppid;
        public String cmccAppkey;
        public String cuccClientId;
        public String cuccClientSecret;
        public String ctccClientId;
        public String ctccClientSecret;

        /**
         * Returns the JSON text of this section, or an empty string if building it throws. Null
         * fields are left out, because JSONObject.put with a null value removes the key.
         */
        public String toJsonObject() {
            try {
                JSONObject json = new JSONObject();
                json.put("cmccAppid", this.cmccAppid);
                json.put("cmccAppkey", this.cmccAppkey);
                json.put("ctccClientId", this.ctccClientId);
                json.put("ctccClientSecret", this.ctccClientSecret);
                json.put("cuccClientId", this.cuccClientId);
                json.put("cuccClientSecret", this.cuccClientSecret);
                json.put("type", this.type);
                return json.toString();
            } catch (Throwable ignored) {

            }
            return "";
        }
    }

    /**
     * Its key names differ from SignOnceConfig's (cmccAppId against cmccAppid, cuccId against
     * cuccClientId), and each set must match what parseConfigs reads for its own section.
     */
    public class NumVerifyConfig {
        public int type;
        public String cmccAppId;
        public String cmccAppKey;
        public String cuccId;
        public String cuccSecret;
        public String ctccAppKey;
        public String ctccSecret;

        public String toJsonObject() {
            try {
                JSONObject json = new JSONObject();
                json.put("cmccAppId", this.cmccAppId);
                json.put("cmccAppKey", this.cmccAppKey);
                json.put("cuccId", this.cuccId);
                json.put("cuccSecret", this.cuccSecret);
                json.put("ctccAppKey", this.ctccAppKey);
                json.put("ctccSecret", this.ctccSecret);
                json.put("type", this.type);
                return json.toString();
            } catch (Throwable ignored) {

            }
            return "";
        }
    }


}
