/*
 * Holds the server's Android release details; the field stays null until the setter has run.
 */
package com.solmevex.nannakuprematho.template;

public class VersionCls {

	private AndroidVersionCls androidVersionCls;

	public AndroidVersionCls getAndroidVersionCls() {
		return androidVersionCls;
	}

	public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
		this.androidVersionCls = androidVersionCls;
	}
}
