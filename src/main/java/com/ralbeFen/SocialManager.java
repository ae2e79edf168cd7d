/*
 * Sends social-platform requests to pluggable agents chosen by integer type code. activityOnCreate
 * stores the activity and runs init once. init reads agent class names from XML files in the
 * wbSocialFiles asset folder, creates each class that extends SocialAgent, and adds it to agents
 * when that agent runs its init completion runnable. It then reads the default platform from
 * ConfigSocial.xml. Lifecycle hooks go to every agent in the list. Each request goes to the first
 * agent whose getType matches, and its SocialResult is copied into a HashMap passed to
 * SocialManagerNative callbacks. Many requests post to the UI thread through activity, so
 * activityOnCreate must run first.
 */
package com.ralbeFen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.SocialAgent;
import unnamed.SocialResult;
import unnamed.SocialCallback;

public class SocialManager {

	/**
	 * Static, so it is shared by every SocialManager. loadAgentNames clears it, then adds one
	 * class name for each XML file that has an agentname element.
	 */
	public final static List<String> agentNames = new ArrayList<String>() {
	};
	/**
	 * Singleton created on the first getInstance call. Every SocialManagerNative wrapper routes
	 * through it.
	 */
	public static SocialManager instance = null;

	/**
	 * Returns the live list itself, so the add done by loadAgent's completion runnable is seen by
	 * every later lookup and lifecycle loop.
	 */
	public static List getAgents(SocialManager ins) {
		return ins.agents;
	}

	/**
	 * Filled only from agent init completion runnables. If two agents report the same type, the
	 * one added first wins in getAgent.
	 */
	public List<SocialAgent> agents = new ArrayList<SocialAgent>();
	public Activity activity = null;
	/**
	 * Set to true before anything is loaded, so a second init call returns at once even when
	 * loading failed.
	 */
	public boolean inited = false;

	/**
	 * Stays TYPE_NULL until init sets it to TYPE_WX and then possibly overrides it from
	 * ConfigSocial.xml.
	 */
	public int defaultType = SocialDef.TYPE_NULL;

	/**
	 * A null context leaves agentNames untouched. Each .xml file adds the text of its first
	 * agentname element, so a.xml holding an agentname of x.Y adds "x.Y". Files without the
	 * element add nothing. An IO or parse error ends the scan at that file but keeps the names
	 * already added.
	 */
	private void loadAgentNames(Context context) {
		if (context == null) {
			return;
		}

		// Clearing first stops a repeated load from adding the same names twice.
		SocialManager.agentNames.clear();

		// 首先从配置文件中查询配置
		// /assets/wbSocialFiles/*.xml
		try {
			// list returns names relative to the folder, which is why the open call below prefixes
			// the folder path.
			String[] assetfiles = context.getAssets().list("wbSocialFiles");
			if (assetfiles != null && assetfiles.length > 0) {
				for (String afile : assetfiles) {
					if (afile.endsWith(".xml")) {
						InputStream is = context.getAssets().open(
								"wbSocialFiles/" + afile);
						Document doc = DocumentBuilderFactory
								.newInstance()
								.newDocumentBuilder()
								.parse(is);
						Element rootElement = doc
								.getDocumentElement();
						if (rootElement != null) {
							Element agentName = (Element) rootElement
									.getElementsByTagName("agentname")
									.item(0);
							if (agentName != null) {
								SocialManager.agentNames
										.add(agentName
												.getTextContent());
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the named class with this class's loader and builds it with its no-arg constructor,
	 * only when it is a SocialAgent subtype. Any failure is swallowed, whether a missing class, no
	 * usable constructor or an exception in init, so one bad name does not stop the names after
	 * it.
	 */
	private void loadAgent(String agent) {
		if (agent == null) {
			return;
		}

		ClassLoader cl = SocialManager.class.getClassLoader();
		try {
			Class agentBaseCls = SocialAgent.class;
			Class cls = cl.loadClass(agent);

			if (agentBaseCls.isAssignableFrom(cls)) {
				SocialAgent newAgent = (SocialAgent) cls.newInstance();
				// The agent joins agents only when it runs this runnable. One that never runs it
				// is invisible to getAgent and to lifecycle forwarding. One that runs it later
				// appears only from then on.
				newAgent.init(this.activity, new Runnable() {
					public void run() {
						getAgents(SocialManager.this).add(newAgent);
					}
				});
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Creates the manager lazily on first call. Later calls return the same object.
	 */
	public static SocialManager getInstance() {
		if (SocialManager.instance == null) {
			SocialManager.instance = new SocialManager();
		}

		return SocialManager.instance;
	}

	/**
	 * This hook and the ones below forward to every agent in list order. An agent not yet added by
	 * its init runnable misses the call.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

		for (SocialAgent agent : agents) {
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {

		for (SocialAgent agent : agents) {
			agent.onConfigurationChanged(activity, newConfig);
		}
	}

	/**
	 * init runs before the onCreate loop, so agents added during init still receive onCreate with
	 * the stored activity.
	 */
	public void activityOnCreate(Activity activity) {
		this.activity = activity;
		init();
		for (SocialAgent agent : agents) {
			agent.onCreate(this.activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onDestroy(activity);
		}
	}

	public void activityOnNewIntent(Activity activity, Intent intent) {

		for (SocialAgent agent : agents) {
			agent.onNewIntent(activity, intent);
		}
	}

	public void activityOnPause(Activity activity) {

		for (SocialAgent agent : agents) {
			agent.onPause(activity);
		}
	}

	public void activityOnRestart(Activity activity) {

		for (SocialAgent agent : agents) {
			agent.onRestart(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onResume(activity);
		}
	}

	public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
		for (SocialAgent agent : agents) {
			agent.onSaveInstanceState(activity, outState);
		}
	}

	public void activityOnStop(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onStop(activity);
		}
	}

	public void activityonStart(Activity activity) {
		for (SocialAgent agent : agents) {
			agent.onStart(activity);
		}
	}

	/**
	 * Runs on the caller's thread, unlike share and invite. When no agent matches, the request is
	 * dropped and no native callback fires.
	 */
	public void askPeopleForSomething(int pasteFrame, String[] userIds,
			String words, String viewText, int type) {

		SocialAgent agent = SocialManager.getInstance().getAgent(type);
		if (agent != null) {

			agent.askPeopleForSomething(pasteFrame, userIds, words, viewText,
					new SocialCallback() {

						@Override
						public void onResult(SocialResult result) {
							// The result is copied into a fresh map before it is handed to native
							// code.
							HashMap<String, String> map = new HashMap<String, String>();
							result.getHashMap(map);
							SocialManagerNative.nativeOnAskResult(map);
						}
					});
		}
	}

	/**
	 * Linear scan that returns the first agent with a matching type, or null if none was added.
	 */
	public SocialAgent getAgent(int type) {
		for (SocialAgent agent : agents) {
			if (agent.getType() == type) {
				return agent;
			}
		}

		return null;
	}

	/**
	 * Before init, defaultType is TYPE_NULL (0), so this finds only an agent whose type is 0.
	 */
	public SocialAgent getDefaultAgent() {
		return getAgent(defaultType);
	}

	/**
	 * Runs synchronously. Returns null when the agent is missing or has no login result, otherwise
	 * a new map filled from the result.
	 */
	public HashMap<String, String> getLoginResult(int type) {
		SocialAgent userAgent = SocialManager.getInstance().getAgent(type);
		if (userAgent != null) {
			SocialResult result = userAgent.getLoginResult();
			if (result != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				result.getHashMap(map);
				return map;
			}
		}

		return null;
	}

	public HashMap<String, String> getUserInfo(int type) {
		SocialAgent userAgent = SocialManager.getInstance().getAgent(type);
		if (userAgent != null) {
			SocialResult userResult = userAgent.getUserInfo();
			if (userResult != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				userResult.getHashMap(map);
				return map;
			}
		}

		return null;
	}

	/**
	 * The lock on this makes concurrent calls load only once. activity must already be set. With a
	 * null activity no agent names are read, and opening ConfigSocial.xml throws a
	 * NullPointerException that the catch swallows, leaving defaultType at WX.
	 */
	public void init() {
		synchronized (this) {
			if (inited) {
				return;
			}

			inited = true;
			loadAgentNames(this.activity);
			for (final String agent : SocialManager.agentNames) {
				loadAgent(agent);
			}

			// WX is the fallback when ConfigSocial.xml is missing or unreadable, has no Default
			// element, or names an unknown platform.
			defaultType = SocialDef.TYPE_WX;
			InputStream is;
			Document doc = null;
			try {
				is = activity.getAssets().open("ConfigSocial.xml");

				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(is);

				Element rootElement = doc.getDocumentElement();

				if (rootElement != null) {

					Element platform = (Element) rootElement
							.getElementsByTagName("Default").item(0);
					if (platform != null) {
						String defaultPlatform = platform.getTextContent();
						// Matching ignores case, so "QQ" or "Facebook" are accepted. Any other
						// text keeps the WX fallback.
						if (defaultPlatform.equalsIgnoreCase("wx")) {
							defaultType = SocialDef.TYPE_WX;
						} else if (defaultPlatform.equalsIgnoreCase("qq")) {
							defaultType = SocialDef.TYPE_QQ;
						} else if (defaultPlatform
								.equalsIgnoreCase("facebook")) {
							defaultType = SocialDef.TYPE_FACEBOOK;
						} else if (defaultPlatform.equalsIgnoreCase("msdk")) {
							defaultType = SocialDef.TYPE_MSDK;
						}
					}

				}

			} catch (Exception e) {
			}

		}
	}

	/**
	 * False when no agent of the type was added. Otherwise the agent decides.
	 */
	public boolean isSupportSocialAgent(int type) {
		SocialAgent agent = SocialManager.getInstance().getAgent(type);
		if (agent != null) {
			return agent.isSupport();
		}

		return false;
	}

	/**
	 * The platform value is parsed as a decimal type code on the UI thread, so {"platform":"2"}
	 * selects the QQ agent. A null map, a missing key or an unmatched code ends without any native
	 * callback.
	 */
	public void invite(final HashMap<String, String> params) {

		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (params == null || params.get("platform") == null) {
					return;
				}
				SocialAgent agent = SocialManager.getInstance().getAgent(
						Integer.parseInt(params.get("platform")));

				if (agent != null) {
					agent.invite(params, new SocialCallback() {

						@Override
						public void onResult(SocialResult result) {
							HashMap<String, String> map = new HashMap<String, String>();
							result.getHashMap(map);
							SocialManagerNative.nativeOnInviteResult(map);
						}
					});
				}
			}
		});
	}

	/**
	 * Synchronous, with the same platform key rules as invite. Returns false when the key or the
	 * agent is missing.
	 */
	public Boolean inviteEnable(HashMap<String, String> params) {
		if (params == null || params.get("platform") == null) {
			return false;
		}
		SocialAgent agent = SocialManager.getInstance().getAgent(
				Integer.parseInt(params.get("platform")));

		if (agent != null) {
			return agent.inviteEnable();
		}

		return false;
	}

	public void launchMiniProgram(int type, String miniProgramID, String path) {
		SocialAgent agent = SocialManager.getInstance().getAgent(type);
		if (agent != null) {
			agent.launchMiniProgram(miniProgramID, path);
		}
	}

	public void launchPage(int type, String pageId, String webId) {

		if (type == SocialDef.TYPE_FACEBOOK) {
			try {
				activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("fb://page/" + pageId)));
			} catch (Exception e) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/" + webId)));
			}
		}
	}

	/**
	 * The result is sent to native code together with type, so the receiver knows which platform
	 * logged in.
	 */
	public void login(final int type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					agent.login(new SocialCallback() {

						@Override
						public void onResult(SocialResult result) {
							HashMap<String, String> map = new HashMap<String, String>();
							result.getHashMap(map);
							SocialManagerNative.nativeOnLoginResult(type, map);
						}
					});
				}
			}
		});
	}

	public boolean isInited(int type) {
		SocialAgent agent = SocialManager.getInstance().getAgent(type);
		if (agent != null) {
			return agent.isInited();
		}

		return false;
	}

	public boolean isLogined(int type) {
		SocialAgent agent = SocialManager.getInstance().getAgent(type);
		if (agent != null) {
			return agent.isLogined();
		}

		return false;
	}

	/**
	 * Fire-and-forget: no callback reports when logout finishes.
	 */
	public void logout(final int type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					agent.logout();
				}
			}
		});
	}

	public void openApplication(final int type) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					agent.openApplication();
				}
			}
		});
	}

	/**
	 * Runs synchronously on the caller's thread and is ignored when no agent matches.
	 */
	public void setUserInfo(int type, HashMap<String, String> map) {
		SocialAgent agent = SocialManager.getInstance().getAgent(type);
		if (agent != null) {
			agent.setUserInfo(map);
		}
	}

	/**
	 * Same platform key handling as invite. The outcome reaches native code through
	 * nativeOnShareResult.
	 */
	public void share(final HashMap<String, String> params) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (params == null || params.get("platform") == null) {
					return;
				}
				SocialAgent agent = SocialManager.getInstance().getAgent(
						Integer.parseInt(params.get("platform")));

				if (agent != null) {
					agent.share(params, new SocialCallback() {

						@Override
						public void onResult(SocialResult result) {
							HashMap<String, String> map = new HashMap<String, String>();
							result.getHashMap(map);
							SocialManagerNative.nativeOnShareResult(map);
						}
					});
				}
			}
		});
	}

	/**
	 * Unlike the other overload, a missing agent still calls back, with a null result, so callback
	 * must accept null.
	 */
	public void updateUserInfo(int type, SocialCallback callback) {

		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					agent.updateUserInfo(callback);

				} else {
					callback.onResult(null);
				}
			}
		});
	}

	/**
	 * Like the callback overload of updateUserInfo, a missing agent makes callback receive null on
	 * the UI thread.
	 */
	public void login(int type, final SocialCallback callback) {

		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					agent.login(callback);

				} else {
					callback.onResult(null);
				}
			}
		});
	}

	/**
	 * UpdateTypeBaseInfo (0) calls the agent's one-argument updateUserInfo. Any other op, such as
	 * UpdateTypeInviteFriendInfo (1), goes to the overload that also takes op. Both report through
	 * nativeOnUpdateUserInfoFinish, with the platform type as the flag.
	 */
	public void updateUserInfo(int type, final int op) {
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					if (op == SocialDef.UpdateTypeBaseInfo) {
						agent.updateUserInfo(new SocialCallback() {

							@Override
							public void onResult(SocialResult result) {
								HashMap<String, String> map = new HashMap<String, String>();
								result.getHashMap(map);
								SocialManagerNative.nativeOnUpdateUserInfoFinish(
										type, map);
							}
						});
					} else {
						agent.updateUserInfo(new SocialCallback() {

							@Override
							public void onResult(SocialResult result) {
								HashMap<String, String> map = new HashMap<String, String>();
								result.getHashMap(map);
								SocialManagerNative.nativeOnUpdateUserInfoFinish(
										type, map);
							}
						}, op);
					}
				}
			}
		});
	}

	/**
	 * op is passed through to the agent. The result reaches nativeOnLoginResult just as with
	 * login(type).
	 */
	public void login(int type, final int op) {

		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if (agent != null) {
					agent.login(op, new SocialCallback() {

						@Override
						public void onResult(SocialResult result) {
							HashMap<String, String> map = new HashMap<String, String>();
							result.getHashMap(map);
							SocialManagerNative.nativeOnLoginResult(type, map);
						}
					});

				}
			}
		});
	}
}
