/*
 * Loads the feature configuration from the server and decides whether a verification session may
 * go ahead. fetchConfigs posts app identity fields, parses a success body into AuthConfigs and
 * caches it in the singleton. ensureConfig chooses between that cached copy and a fresh fetch,
 * then checks support and credentials, reporting failures by sending result codes through the
 * VerifySession. The cached configs field is shared state: fetchConfigs writes it and getConfigs
 * reads it.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.util.Pair;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.net.ServerApi;
import cn.jiguang.verifysdk.util.HttpRequest;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.ResourceUtils;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConfigManager {
    private static volatile ConfigManager instance;
    private static final Object lock = new Object();
    private ExecutorService executor;
    private AuthConfigs configs;

    private ConfigManager() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Uses double-checked locking: the volatile field makes the instance built inside the lock
     * visible to threads that skip the lock.
     */
    public static ConfigManager getInstance() {
        if (ConfigManager.instance == null) {
            synchronized (lock) {
                if (ConfigManager.instance == null) {
                    ConfigManager.instance = new ConfigManager();
                }
            }
        }
        return ConfigManager.instance;
    }

    /**
     * Returns a pair whose first element is an error (code, message) and whose second is the
     * configs. On success the error is null; on failure the configs are null. A parse failure
     * after a code 0 reply, or any other exception, becomes code 2011 carrying the exception text.
     */
    public Pair<Pair<Integer, String>, AuthConfigs> fetchConfigs(Context context) {
        String url = ServerApi.getConfigUrl();
        HttpRequest query = new HttpRequest(url);
        int code;
        String message;
        try {
            String appkey = JCoreInterface.getAppKey();
            JSONObject params = new JSONObject();
            params.put("platform", "a");
            params.put("appKey", appkey);
            params.put("uid", JCoreInterface.getUid());
            params.put("appSign", ResourceUtils.getAppSign(context));
            Logger.debug("VerifyConfig", "fetch configs from " + url);
            Pair<Integer, String> result = query.send(params.toString(), appkey, true);
            code = result.first;
            message = result.second;
            if (code == 0) {
                this.configs = AuthConfigs.parseConfigs(message);
            }
        } catch (Throwable throwable) {
            code = 2011;
            message = throwable.toString();
        }
        if (code == 0) {
            Logger.debug("VerifyConfig", "fetch succeed");
            return new Pair<Pair<Integer, String>, AuthConfigs>(null, this.configs);
        } else {
            Logger.notice("VerifyConfig", "fetch failed, msg=" + message);
            // These four server codes are merged into 2013, so callers see a single code for all
            // of them; other codes pass through unchanged.
            if ((code == 2998) || (code == 3001) || (code == 3003) || (code == 3004)) {
                code = 2013;
            }
            return new Pair<Pair<Integer, String>, AuthConfigs>(new Pair<Integer, String>(code, message), null);
        }
    }

    /**
     * Returns true only when session.configs holds a config that supports infoType and has a
     * complete credential pair. For example, with localOnly and a cached config lacking pairs, a
     * server fetch runs. If that config has type 1 but still lacks pairs, a second fetch runs, and
     * if that one also lacks pairs, code 2006 is sent.
     */
    public boolean ensureConfig(boolean localOnly, String infoType, VerifySession session) {
        AuthConfigs authConfigs = null;
        try {
            if (localOnly) {
                authConfigs = ConfigManager.getInstance().getConfigs();
            }
            Pair<Pair<Integer, String>, AuthConfigs> result;
            if ((authConfigs != null) && !authConfigs.validate(infoType)) {
                session.configs = authConfigs;
                session.fromServer = false;
            } else {
                result = this.fetchConfigs(session.context);
                if (result.first != null) {
                    session.message = result.first.second;
                    session.sendMessage(result.first.first);
                    return false;
                }
                authConfigs = result.second;
                session.fromServer = true;
            }
            // An unsupported type ends the session with 4031 or 4033 before credentials are
            // checked. For any other info type, false is returned with no code sent.
            if ((authConfigs != null) && !authConfigs.isSupported(infoType)) {
                if ("verify_info".equals(infoType)) {
                    session.message = "appkey is not support verify";
                    session.sendMessage(4031);
                } else if ("logintoken_info".equals(infoType)) {
                    session.message = "appkey is not support login";
                    session.sendMessage(4033);
                }
                return false;
            } else {
                // Missing credentials trigger one more fetch. This can come straight after the
                // first fetch when that fetch returned a config without complete pairs.
                if ((authConfigs != null) && authConfigs.validate(infoType)) {
                    result = this.fetchConfigs(session.context);
                    if (result.first != null) {
                        session.message = result.first.second;
                        session.sendMessage(result.first.first);
                        return false;
                    }
                    authConfigs = result.second;
                    session.fromServer = true;
                }

                if ((authConfigs != null) && !authConfigs.validate(infoType)) {
                    session.configs = authConfigs;
                    return true;
                } else {
                    session.sendMessage(2006);
                    return false;
                }
            }
        } catch (Throwable e) {
            // Exceptions are only logged, and the method falls through to return false.
            Logger.error("VerifyConfig", "getServerConfig error:" + e);
        }
        return false;
    }

    public AuthConfigs getConfigs() {
        return this.configs;
    }
}
