/*
 * Fans each analytics call out to a list of agents whose class names come from XML files under
 * assets/wbTJFiles. applicationOnCreate has to run first: it reads the names into the two static
 * lists and initializes the application-level agents. activityOnCreate then stores the activity
 * and, on its first call only, creates the activity-level agents, keeping those whose init returns
 * true. Most other methods loop over agents in load order, and the event-style calls substitute
 * the stored activity for a null context. All callers share one object through getInstance.
 */
package com.melleTo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DataTJManager {
	/**
	 * Filled by loadAgentNames from agentname elements and read by init; being static, the list is
	 * shared by every instance.
	 */
	public static final List<String> agentNames = new ArrayList<String>();
	public static final List<String> applicationAgentNames = new ArrayList<String>();

	public static DataTJManager instance = null;

	/**
	 * Nothing here resets this flag, so once it is set, later activityOnCreate calls reuse the
	 * agents already loaded.
	 */
	public boolean initialized = false;

	public Application application = null;
	public Activity activity = null;
	/**
	 * Holds only activity agents whose init returned true; every dispatch method iterates this
	 * list.
	 */
	public List<BaseTJAgent> agents = new ArrayList<BaseTJAgent>();

	public static DataTJManager getInstance() {
		if (instance == null) {
			instance = new DataTJManager();
		}
		return instance;
	}

	/**
	 * The flag is set before loading, so an agent that fails is not retried. If
	 * applicationOnCreate has not filled agentNames yet, nothing loads now and nothing loads later
	 * either.
	 */
	public void init() {
		synchronized (this) {
			if (!initialized) {
				initialized = true;

				for (String name : agentNames) {
					loadAgent(name);
				}
			}

		}
	}

	public void activityOnCreate(Activity activity) {
		// Stored before init because loadAgent passes this field to each new agent's init.
		this.activity = activity;

		// Loading must come before the loop so that agents created by this call also receive
		// onCreate.
		init();

		for (BaseTJAgent agent : agents) {
			agent.onCreate(this.activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (BaseTJAgent agent : agents) {
			// Each agent receives the activity stored by activityOnCreate rather than the
			// argument; the resume and pause methods below do the same.
			agent.onDestroy(this.activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (BaseTJAgent agent : agents) {
			agent.onResume(this.activity);
		}
	}

	public void activityOnPause(Activity activity) {
		for (BaseTJAgent agent : agents) {
			agent.onPause(this.activity);
		}
	}

	public void activityOnActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		for (BaseTJAgent agent : agents) {
			// This method forwards the argument itself, not the stored activity.
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void setOpenGLContext(GL10 gl) {
		for (BaseTJAgent agent : agents) {
			agent.setOpenGLContext(gl);
		}
	}

	/**
	 * A null context falls back to the current activity.
	 */
	public void event(Context context, String eventId) {
		// DataTJManagerNative always passes null here, so its events carry the activity from
		// activityOnCreate, or null if none has been stored.
		if (context == null) {
			context = activity;
		}
		for (BaseTJAgent agent : agents) {
			agent.event(context, eventId);
		}
	}

	public void event(Context context, String eventId, String message) {
		if (context == null) {
			context = activity;
		}
		for (BaseTJAgent agent : agents) {
			agent.event(context, eventId, message);
		}
	}

	public void event(Context context, String eventId,
			HashMap<String, String> attributes) {
		if (context == null)
		{
			context = activity;
		}
		for (BaseTJAgent agent : agents) {
			agent.event(context, eventId, attributes);
		}
	}

	public void eventValue(Context context, String eventId,
			HashMap<String, String> attributes, int counter) {
		if (context == null)
		{
			context = activity;
		}
		for (BaseTJAgent agent : agents) {
			agent.eventValue(context, eventId, attributes, counter);
		}
	}

	public void profileSignIn(String accountId) {
		for (BaseTJAgent agent : agents) {
			agent.profileSignIn(accountId);
		}
	}

	public void profileSignIn(String accountType, String accountId) {
		for (BaseTJAgent agent : agents) {
			agent.profileSignIn(accountType, accountId);
		}
	}

	public void profileSignOff() {
		for (BaseTJAgent agent : agents) {
			agent.profileSignOff();
		}
	}

	public void onPageStart(String pageName) {
		for (BaseTJAgent agent : agents) {
			agent.onPageStart(pageName);
		}
	}

	public void onPageEnd(String pageName) {
		for (BaseTJAgent agent : agents) {
			agent.onPageEnd(pageName);
		}
	}

	// geme stats
	public void setPlayerLevel(int level) {
		for (BaseTJAgent agent : agents) {
			agent.setPlayerLevel(level);
		}
	}

	public void startLevel(String level) {
		for (BaseTJAgent agent : agents) {
			agent.startLevel(level);
		}
	}

	public void finishLevel(String level, String score) {
		for (BaseTJAgent agent : agents) {
			agent.finishLevel(level, score);
		}
	}

	public void failLevel(String level, String cause) {
		for (BaseTJAgent agent : agents) {
			agent.failLevel(level, cause);
		}
	}

	public void pay(double cash, double coin, int source) {
		for (BaseTJAgent agent : agents) {
			agent.pay(cash, coin, source);
		}
	}

	public void buy(String item, int amount, double price) {
		for (BaseTJAgent agent : agents) {
			agent.buy(item, amount, price);
		}
	}

	public void use(String item, int amount, double price) {
		for (BaseTJAgent agent : agents) {
			agent.use(item, amount, price);
		}
	}

	public void bonus(double coin, int source) {
		for (BaseTJAgent agent : agents) {
			agent.bonus(coin, source);
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public void applicationOnCreate(Application application) {
		this.application = application;

		// Names are read before any loading; both static lists are cleared and refilled from the
		// assets.
		loadAgentNames();

		// Application agents are initialized with the application but are not added to agents, so
		// they receive no later dispatch calls.
		for (String name : applicationAgentNames) {
			loadAgent(name);
		}
	}

	public void applicationAttachBaseContext(Application application,
			Context base) {
		this.application = application;
	}

	public Application getApplication() {
		return application;
	}

	public void pay(double money, String item, final int amount,
			final double price, final int source) {
		for (BaseTJAgent agent : agents) {
			agent.pay(money, item, amount, price, source);
		}
	}

	public void bonus(String item_id, final int item_num,
			final double sum_price, final int bonus_type) {
		for (BaseTJAgent agent : agents) {
			agent.bonus(item_id, item_num, sum_price, bonus_type);
		}
	}

	public void setFirstLaunchEvent(Context context, List<String> value) {
		if (context == null)
		{
			context = activity;
		}
		for (BaseTJAgent agent : agents) {
			agent.setFirstLaunchEvent(context, value);
		}
	}

	public void adClickTJ(String sid, String adName, String type,
			String param) {
		for (BaseTJAgent agent : agents) {
			agent.adClickTJ(sid, adName, type, param);
		}
	}

	public void adSelfShowTJ(String sid, String adName, String type,
			String param) {
		for (BaseTJAgent agent : agents) {
			agent.adSelfShowTJ(sid, adName, type, param);
		}
	}

	public void adShowTJ(String sid, String adName, String type,
			String param) {
		for (BaseTJAgent agent : agents) {
			agent.adShowTJ(sid, adName, type, param);
		}
	}

	// Loads the named class and initializes it as an activity or application agent
	private boolean loadAgent(String agentName) {
		if (agentName == null) {
			return false;
		}
		// Uses this class's loader so that agent classes packaged with the app can be found by
		// their fully qualified names.
		ClassLoader loader = DataTJManager.class.getClassLoader();
		try {
			Class<?> cs = loader.loadClass(agentName);

			// The BaseTJAgent check comes first; a class that extends neither base type makes the
			// method return false.
			if (BaseTJAgent.class.isAssignableFrom(cs)) {
				BaseTJAgent agent = (BaseTJAgent) cs.newInstance();
				if (agent.init(activity)) {
					agents.add(agent);
				}
			} else if (BaseTJApplicationAgent.class.isAssignableFrom(cs)) {
				BaseTJApplicationAgent agent = (BaseTJApplicationAgent) cs
						.newInstance();
				// The result of init is ignored, and the manager keeps no reference to this
				// instance.
				agent.init(application);
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any exception from loading, instantiating or initializing is swallowed and reported
			// as false, so one broken agent does not stop the remaining names from loading.
			return false;
		}
		return true;
	}

	// Reads agent class names from the XML files in assets/wbTJFiles
	private void loadAgentNames() {
		agentNames.clear();
		applicationAgentNames.clear();
		if (application == null) {
			return;
		}
		try {
			// The returned names are relative to the folder, which is why the prefix is added when
			// opening each file.
			String[] files = application.getAssets().list("wbTJFiles");
			if (files == null || files.length <= 0) {
				return;
			}
			InputStream is = null;
			for (String name : files) {
				if (!name.endsWith(".xml")) {
					continue;
				}
				is = application.getAssets().open("wbTJFiles/" + name);
				Document doc = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().parse(is);

				Element rootElement = doc.getDocumentElement();
				if (rootElement == null) {
					continue;
				}

				// Only the first agentname element in each file counts, and item(0) is null when
				// there is none. If two files name the same class, the contains check adds it
				// once.
				Element agentNameElement = (Element) rootElement
						.getElementsByTagName("agentname").item(0);
				if (agentNameElement != null
						&& !agentNames.contains(agentNameElement
								.getTextContent())) {
					agentNames.add(agentNameElement.getTextContent());
				}

				Element agentAppNameElement = (Element) rootElement
						.getElementsByTagName("applicationagentname").item(0);
				if (agentAppNameElement != null
						&& !applicationAgentNames.contains(agentAppNameElement
								.getTextContent())) {
					applicationAgentNames.add(agentAppNameElement
							.getTextContent());
				}

			}

		} catch (IOException e) {
			// An I/O or parse error ends the whole scan; names collected from earlier files stay
			// in the lists.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

	}
}
