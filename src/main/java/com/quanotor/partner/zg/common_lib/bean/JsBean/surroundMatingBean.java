/*
 * Holds three strings, address, lng and log, all set together by the only constructor. Without a
 * no-argument constructor, an instance cannot be built without supplying all three.
 */
package com.quanotor.partner.zg.common_lib.bean.JsBean;

public class surroundMatingBean {
	private String address;
	private String lng;
	private String log;

	public surroundMatingBean(String address, String lng, String log) {
		this.lng = lng;
		this.log = log;
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public String getLng() {
		return lng;
	}

	public String getLog() {
		return log;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLog(String log) {
		this.log = log;
	}
}
