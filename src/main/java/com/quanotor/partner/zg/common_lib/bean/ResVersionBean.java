/*
 * Holds the fields of a version check: three strings, the text, address and version, plus two
 * flags that read false until set.
 */
package com.quanotor.partner.zg.common_lib.bean;

import java.io.Serializable;

public class ResVersionBean implements Serializable {

	private String upgradeText;
	private String url;
	private String version;
	/**
	 * Primitive flags default to false, so a value absent from the source reads as false rather
	 * than null.
	 */
	private boolean versionUpgrade;
	private boolean forcedUpdate; // 强制更新

	public String getUpgradeText() {
		return upgradeText;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public boolean isForcedUpdate() {
		return forcedUpdate;
	}

	public boolean isVersionUpgrade() {
		return versionUpgrade;
	}

	public void setForcedUpdate(boolean forcedUpdate) {
		this.forcedUpdate = forcedUpdate;
	}

	public void setUpgradeText(String upgradeText) {
		this.upgradeText = upgradeText;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionUpgrade(boolean versionUpgrade) {
		this.versionUpgrade = versionUpgrade;
	}
}
