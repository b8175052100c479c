/*
 * Parses a server reply whose data field is decoded with the app key. Result 0 yields an access
 * code and an operator type, and result 30002 yields a list of URLs.
 */
package cn.jiguang.verifysdk.parse;

import cn.jiguang.verifysdk.net.ServerApi;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class ServerResponse {
	int code = -1;
	String message;
	String data;
	String accessCode;
	String operatorType;
	ArrayList<String> urls = new ArrayList<String>();

	public int getCode() {
		return code;
	}

	public void parseResponse(String content, String appKey) {
		try {
			JSONObject jobj = new JSONObject(content);
			// A missing result leaves code at -1. Any failure here or later is logged, and the
			// fields keep whatever was set before it, so a code 0 with undecodable data leaves
			// accessCode null.
			code = jobj.getInt("result");
			message = jobj.optString("msg");
			data = jobj.optString("data");
			// Decoding runs before the code is checked, so it happens for every result.
			String decoded = ServerApi.decode(this.data, appKey);
			if (code == 0) {
				JSONObject jsondata = new JSONObject(decoded);
				accessCode = jsondata.optString("accessCode");
				operatorType = jsondata.optString("operatorType");
			} else if (code == 30002) {
				JSONObject jsondata = new JSONObject(decoded);
				JSONArray jsonArray = jsondata.getJSONArray("urls");
				for (int i = 0; i < jsonArray.length(); i++) {
					String url = jsonArray.getString(i);
					urls.add(url);
				}
			}
		} catch (Throwable e) {
			Logger.error("JVerificationInterface", "parseResponse:" + e.getMessage());
		}

	}

	public String getMessage() {
		return message;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public String getOperatorType() {
		return operatorType;
	}

	public ArrayList<String> getUrls() {
		return urls;
	}

}
