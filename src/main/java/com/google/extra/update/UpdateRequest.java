package com.google.extra.update;

/**
 * The values of an update check, in the order GameHelper.checkUpdate() gathers them: app version,
 * package name, project id, IMEI and MM channel id.
 */
public class UpdateRequest {
	public final String version;
	public final String packageName;
	public final String prjid;
	public final String imei;
	public final String mmid;

	public UpdateRequest(String version, String packageName, String prjid, String imei, String mmid) {
		this.version = version;
		this.packageName = packageName;
		this.prjid = prjid;
		this.imei = imei;
		this.mmid = mmid;
	}
}
