package com.google.dmservice;

/**
 * What ProgressNotify posts: notiType 0 downloads linkUrl with a progress notification titled
 * title (installType 1 installs the file when done; needParam 0 uses the URL as it is); notiType 3
 * is a plain notification (title, tip, message) whose tap launches the package named in linkUrl.
 */
public class Defender {
	public int notiType;
	public int openType;
	public int installType;
	public int needParam;
	public String title;
	public String linkUrl;
	public String tip;
	public String message;
}
