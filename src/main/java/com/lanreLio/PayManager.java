/*
 * Loads payment agent classes named in asset XML files, chooses which pay type to use from a
 * switch value, the SIM operator and configured defaults, and routes orders, results and Activity
 * and Application lifecycle events to those agents. Setup runs in order:
 * applicationAttachBaseContext reads the wbPayFiles list and ConfigPay.xml, which fill
 * payTypeByName, the class name lists and the operator defaults, and then creates the application
 * agents. activityOnCreate stores the Activity, and init creates and initializes the pay agents.
 * setQPayOnOff then sets the default pay type, orderPay checks a PayParams and hands it to an
 * agent, and onPayFinish reports the result on the UI thread, records it and may start a second
 * payment. Most callbacks are posted with runOnUiThread, so they need activity to be set.
 */
package com.lanreLio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.extra.Debug;
import com.google.extra.platform.Utils;
import com.selnoVio.MmChnlManager;
import com.selnoVio.EvtevelLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import unnamed.DeviceUtils;
import unnamed.FeeInfo;
import unnamed.OrderManager;
import unnamed.PayRecordManager;

/**
 * Only init, initApplicationAgents and initConfig synchronize on the instance. Other methods read
 * and write the public fields without a lock, and most UI work is posted to the main thread.
 */
public class PayManager {

	/**
	 * Delivers the outcome of a certification flow. certificationResult calls it on the UI thread.
	 */
	public interface OnCertificationResultListener {
		public void onResult(boolean success);
	}

	/**
	 * Set by openCertification or setCCertificationListener. A new listener replaces the old one
	 * rather than being queued, so only the latest listener hears certificationResult.
	 */
	public OnCertificationResultListener certificationListener = null;

	public void setCCertificationListener(OnCertificationResultListener listener) {
		certificationListener = listener;
	}

	/**
	 * Posts the result to the UI thread. If activity is null the result is dropped, and if no
	 * listener is set when the post runs, nothing happens.
	 */
	public void certificationResult(final boolean result) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (certificationListener != null) {
						certificationListener.onResult(result);
					}
				}
			});
		}
	}

	/**
	 * onPayFinish uses this to retry a failed first payment. The default implementation below pays
	 * again with the agent of pay type 13.
	 */
	public interface PaySecondCallback {
		public void onPay(PayParams payParams);
	}

	public interface PayResultCallback {
		public void onSuccess(PayParams payParams);

		public void onFail();
	}

	/**
	 * onPayFinish receives every first-time and second-time payment result. onInitPayAgentFinish
	 * learns when an agent finishes init, and setPayCallback replays it for agents that were
	 * already initialized.
	 */
	public static interface PayCallback {
		public void onPayFinish(PayParams payParams);

		public void onInitPayAgentFinish(BasePayAgent payAgent);
	}

	/**
	 * Receives inventory results. Results that arrive before a callback is set wait in
	 * pendingInventoryParams, and setInventoryCallback replays them.
	 */
	public interface InventoryCallback {
		public void onFinish(PayParams payParams);
	}

	/**
	 * The pay type is passed as its decimal string, so type 5 arrives as "5".
	 */
	public interface LogoWaitListener {
		public void onRequestAddLogoWait(String str);

		public void onRequestRemoveLogoWait(String str);
	}

	/**
	 * orderPay sets this from each order's pay type before any check runs. It therefore shows the
	 * latest attempted order, even when that order fails.
	 */
	public int currentPayType;

	public int getCurrentPayType() {
		return currentPayType;
	}

	public void setCurrentPayType(int payType) {
		this.currentPayType = payType;
	}

	/**
	 * Replays onInitPayAgentFinish for agents that are already initialized, so a callback set late
	 * still learns about them. Agents that finish later reach it through onInitPayAgentFinish.
	 */
	public void setPayCallback(PayCallback callback) {
		payCallback = callback;
		if (payCallback != null) {
			for (BasePayAgent payAgent : payAgents) {
				if (payAgent != null && payAgent.isInited()) {
					payCallback.onInitPayAgentFinish(payAgent);
				}
			}
		}
	}

	/**
	 * Sends the queued inventory results to the new callback in the order they arrived, then
	 * empties the queue so each result is delivered once.
	 */
	public void setInventoryCallback(InventoryCallback callback) {
		this.inventoryCallback = callback;
		if (this.pendingInventoryParams != null && this.pendingInventoryParams.size() > 0) {
			for (PayParams payParams : this.pendingInventoryParams) {
				this.inventoryCallback.onFinish(payParams);
			}
			this.pendingInventoryParams.clear();
		}
	}

	/**
	 * Any positive mode opens second pay. The initial value 0 keeps it closed.
	 */
	public boolean isSecondPayOpened() {
		return secondPayMode > 0;
	}

	/**
	 * Mode 2 is sticky. Once it is set, later calls cannot change it: setSecondPay(2) followed by
	 * setSecondPay(0) leaves the mode at 2.
	 */
	public void setSecondPay(int mode) {
		if (this.secondPayMode != 2) {
			this.secondPayMode = mode;
		}
	}

	public void setPaySecondCallback(PaySecondCallback callback) {
		this.paySecondCallback = callback;
	}

	public void setDefaultPayType(int payType) {
		this.defaultPayType = payType;
	}

	/**
	 * With airplane mode on, a configured market type replaces a default below 10. For example,
	 * default 3 with market type 12 returns 12, while a default of 10 or above is returned
	 * unchanged. Otherwise the value stored by setDefaultPayType is returned.
	 */
	public int getDefaultPayType() {
		if (DeviceUtils.IsAirModeOn(activity) && getMarketType() != 0 && defaultPayType < 10) {
			return getMarketType();
		} else {
			return defaultPayType;
		}
	}

	/**
	 * Looks up a name loaded from wbPayFiles. An unknown name, or a map that is not filled yet,
	 * gives 0.
	 */
	public int getPayTypeByName(String name) {
		if (payTypeByName != null && payTypeByName.size() > 0) {
			if (payTypeByName.get(name) != null) {
				return payTypeByName.get(name);
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * The last switch value applied, with -1 meaning none yet, so the first call with any other
	 * value applies.
	 */
	public int qPayOnOffState = -1;

	/**
	 * Returns at once if activity is not set. Pay type selection runs on the UI thread only when
	 * the switch value changes, but the provFee download check runs on every call.
	 */
	public void setQPayOnOff(final int qPayOnOff) {
		if (activity == null) {
			return;
		}

		// Runs before the switch check, so the user protocol can appear on the first call whatever
		// the value is.
		checkUserProtocol();

		// The value is stored before the posted selection runs. A repeated value therefore skips
		// reselection, even if the earlier selection has not run yet.
		if (this.qPayOnOffState != qPayOnOff) {
			qPayOnOffState = qPayOnOff;

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int payType = selectPayType(qPayOnOff);
					if (payType != getDefaultPayType()) {
						setDefaultPayType(payType);
					}
				}
			});
		}

		// A non-empty provFee value that differs from the last one is downloaded on a background
		// thread into the app's files directory. provFeeUrl is updated first, so a later call with
		// the same value starts no second download.
		final String provFee = MmChnlManager.nativeGetValue("provFee");
		if (provFee.length() > 0 && !provFeeUrl.equals(provFee)) {
			provFeeUrl = provFee;
			new Thread() {
				public void run() {
					downloadFile(getActivity().getFilesDir().getAbsolutePath(), provFee);
				}
			}.start();
		}
	}

	/**
	 * Set once agreementFlag is available, so the protocol is shown at most once per instance.
	 * While the value is null, the check repeats on later calls.
	 */
	public boolean protocolShown = false;

	private void checkUserProtocol() {
		if (protocolShown) {
			return;
		}
		// A flag of "0" marks the protocol as handled without showing it. Any other value is
		// parsed as an int and passed to showUserProtocol.
		String agreementMode = MmChnlManager.nativeGetValue("agreementFlag");
		if (agreementMode != null) {
			protocolShown = true;
			if (!agreementMode.equals("0")) {
				EvtevelLoader.showUserProtocol(Integer.parseInt(agreementMode));
			}
		}
	}

	// Maps the pay switch value to a pay type; 0, 1, 12 and 13 may fall back to the operator default.
	public int selectPayType(int qPayOnOff) {
		// Stays 0 when the switch value is not listed, such as 7 or 9, or when the chosen agent
		// fails to initialize and the case has no fallback.
		int payType = 0;
		if (qPayOnOff == 0 || 1 == qPayOnOff) {
			payType = selectPayTypeByOperator();
		} else {
			// Switch values are not the pay types themselves. 2 selects type 1, 4 selects 5, 5
			// selects 6, 6 selects 7 and 8 selects 2, while 3, 10, 11 and 13 select the same
			// number.
			if (2 == qPayOnOff) {
				if (initPayType(1)) {
					payType = 1;
				}
			} else if (3 == qPayOnOff) {
				if (initPayType(3)) {
					payType = 3;
				}
			} else if (4 == qPayOnOff) {
				if (initPayType(5)) {
					payType = 5;
				}
			} else if (5 == qPayOnOff) {
				if (initPayType(6)) {
					payType = 6;
				}
			} else if (6 == qPayOnOff) {
				if (initPayType(7)) {
					payType = 7;
				}
			} else if (8 == qPayOnOff) {
				if (initPayType(2)) {
					payType = 2;
				}
			} else if (10 == qPayOnOff) {
				if (initPayType(10)) {
					payType = 10;
				}
			} else if (11 == qPayOnOff) {
				if (initPayType(11)) {
					payType = 11;
				}
			} else if (12 == qPayOnOff) {
				if (initPayType(PAY_MarketType)) {
					payType = PAY_MarketType;
				} else {
					payType = selectPayTypeByOperator();
				}
			} else if (13 == qPayOnOff) {
				if (initPayType(13)) {
					payType = 13;
				} else {
					payType = selectPayTypeByOperator();
				}
			} else if (14 == qPayOnOff) {
				payType = 10;
			}
		}
		return payType;
	}

	// Picks the pay type for the SIM operator: 1 CMCC, 2 UNICOM, 3 TELECOM, anything else uses the "Other" default.
	private int selectPayTypeByOperator() {
		// The operator code comes from DeviceUtils. The preferred types come from the
		// DefalultOperator attributes read in initConfig, so with no config every default is 0.
		int payOperator = DeviceUtils.getPayOperator(this.getContext());
		int payType = 0;
		if (payOperator == 1) {
			// When a market type is configured, the CMCC default is tried first and returned only
			// if it initializes. Otherwise the normal CMCC fallbacks below run.
			if (PAY_MarketType != 0) {
				payType = PAY_DEFAULT_OPERATOR_CMCC;
				if (initPayType(payType)) {
					return payType;
				}
			}
			payType = PAY_DEFAULT_OPERATOR_CMCC;
			// When the default is 3, an empty mmid, or one equal to the string compared here, puts
			// type 2 ahead of 3. Otherwise 3 is tried first. If neither initializes, 0 is
			// returned.
			if (payType == 3) {
				String mmid = Utils.get_mmid();
				if (mmid.length() == 0 || mmid.equals("000000000000")) {
					if (initPayType(2)) {
						payType = 2;
					} else if (initPayType(3)) {
						payType = 3;
					} else {
						payType = 0;
					}
				} else {
					if (initPayType(3)) {
						payType = 3;
					} else if (initPayType(2)) {
						payType = 2;
					} else {
						payType = 0;
					}
				}
			} else if (payType == 2) {
				if (initPayType(2)) {
					payType = 2;
				} else if (initPayType(3)) {
					payType = 3;
				} else {
					payType = 0;
				}
			} else if (payType != 1) {
				initPayType(payType);
			} else {
				if (initPayType(1)) {
					payType = 1;
				} else if (initPayType(2)) {
					payType = 2;
				} else if (initPayType(3)) {
					payType = 3;
				} else {
					payType = 0;
				}
			}
		} else if (payOperator == 2) {
			// Unlike the CMCC case, a market type here returns the UNICOM default without checking
			// whether its init succeeded.
			if (PAY_MarketType != 0) {
				payType = PAY_DEFAULT_OPERATOR_UNICOM;
				initPayType(payType);
			} else {
				payType = PAY_DEFAULT_OPERATOR_UNICOM;
				// Defaults 5 and 4 each fall back to the other, and default 1 tries 1, then 5,
				// then 4. The result is 0 if none initializes.
				if (payType == 5) {
					if (initPayType(5)) {
						payType = 5;
					} else if (initPayType(4)) {
						payType = 4;
					} else {
						payType = 0;
					}
				} else if (payType == 4) {
					if (initPayType(4)) {
						payType = 4;
					} else if (initPayType(5)) {
						payType = 5;
					} else {
						payType = 0;
					}
				} else if (payType != 1) {
					initPayType(payType);
				} else {
					if (initPayType(1)) {
						payType = 1;
					} else if (initPayType(5)) {
						payType = 5;
					} else if (initPayType(4)) {
						payType = 4;
					} else {
						payType = 0;
					}
				}
			}
		} else if (payOperator == 3) {
			if (PAY_MarketType != 0) {
				payType = PAY_DEFAULT_OPERATOR_TELECOM;
				initPayType(payType);
			} else {
				payType = PAY_DEFAULT_OPERATOR_TELECOM;
				// Defaults 6 and 7 each fall back to the other, and default 1 tries 1, then 7,
				// then 6. The result is 0 if none initializes.
				if (payType == 6) {
					if (initPayType(6)) {
						payType = 6;
					} else if (initPayType(7)) {
						payType = 7;
					} else {
						payType = 0;
					}
				} else if (payType == 7) {
					if (initPayType(7)) {
						payType = 7;
					} else if (initPayType(6)) {
						payType = 6;
					} else {
						payType = 0;
					}
				} else if (payType != 1) {
					initPayType(payType);
				} else {
					if (initPayType(1)) {
						payType = 1;
					} else if (initPayType(7)) {
						payType = 7;
					} else if (initPayType(6)) {
						payType = 6;
					} else {
						payType = 0;
					}
				}
			}
		} else {
			// Operators outside 1 to 3 use the Other default, which is returned whether or not its
			// init succeeds.
			payType = PAY_DEFAULT_OPERATOR_OTHER;
			initPayType(payType);
		}
		return payType;
	}

	/**
	 * Only the first agent with a matching pay type is tried. Returns false when no loaded agent
	 * has that type, for example before init has filled payAgents, or when initAgent fails.
	 */
	public boolean initPayType(int payType) {
		for (BasePayAgent payAgent : payAgents) {
			if (payAgent.getPayType() == payType) {
				return initAgent(payAgent);
			}
		}
		return false;
	}

	/**
	 * Created on the first getInstance call and kept in this static field afterwards.
	 */
	public static PayManager instance = null;

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

    /**
     * Preferred pay types per operator, filled from ConfigPay.xml by initConfig. Each is 0 until
     * then, or when its name is not in payTypeByName.
     */
    public int PAY_DEFAULT_OPERATOR_CMCC = 0;
    public int PAY_DEFAULT_OPERATOR_UNICOM = 0;
    public int PAY_DEFAULT_OPERATOR_TELECOM = 0;
    public int PAY_DEFAULT_OPERATOR_OTHER = 0;
    /**
     * The pay type named by the Market element. 0 means no market type, which turns off the market
     * branches in getDefaultPayType and selectPayTypeByOperator.
     */
    public int PAY_MarketType = 0;

    /**
     * Maps names to pay types, built by loadAgentFiles from typename and typevalue pairs. A later
     * file with the same name overwrites the earlier value.
     */
    public HashMap<String, Integer> payTypeByName = new HashMap<String, Integer>();

    /**
     * Filled by init in the order of agentClassNames. Lookups by pay type return the first match,
     * so when two agents share a type, the earlier class wins.
     */
    public List<BasePayAgent> payAgents = new ArrayList<BasePayAgent>();
    /**
     * Filled by initApplicationAgents. initAgent removes entries once they report inited, so the
     * list shrinks to the agents still pending.
     */
    public List<BasePayApplicationAgent> applicationAgents = new ArrayList<BasePayApplicationAgent>();
    public List<PayParams> pendingInventoryParams = new ArrayList<PayParams>();

    /**
     * Static and shared across instances. loadAgentFiles clears and refills both lists, and init
     * and initApplicationAgents read them, so initConfig must run first for any agent to load.
     */
    public static List<String> applicationAgentClassNames = new ArrayList<String>() {
    };

    public static List<String> agentClassNames = new ArrayList<String>() {
    };

    /**
     * Each Runnable is optional, and whether it is set decides the matching query. For example,
     * isExitGame is true when either exit callback is set.
     */
    public Runnable cmExitGameCallback = null;
    public Runnable exitGameCallback = null;

    public Runnable moreGameCallback = null;
    public Runnable certificationOpenCallback = null;
    public Runnable onGameExitCallback = null;

    public LogoWaitListener logoWaitListener = null;

    public void setOnGameExitCallback(Runnable callback) {
        onGameExitCallback = callback;
    }

    /**
     * Runs the exit callback directly on the caller's thread, unlike the open methods, which post
     * to the UI thread.
     */
    public void onConfirmExitGame() {
        if (onGameExitCallback != null) {
            onGameExitCallback.run();
        }
    }

    public void setOnRequestLogoWait(LogoWaitListener listener) {
        logoWaitListener = listener;
    }

    /**
     * Posts to the UI thread without checking activity for null, so it needs activityOnCreate to
     * have run.
     */
    public void requestAddLogoWait(final BasePayAgent agent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (logoWaitListener != null) {
                    logoWaitListener.onRequestAddLogoWait(agent.getPayType() + "");
                }
            }
        });
    }

    public void requestRemoveLogoWait(final BasePayAgent agent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (logoWaitListener != null) {
                    logoWaitListener.onRequestRemoveLogoWait(agent.getPayType() + "");
                }
            }
        });
    }

    public String openActivityName = "";
    /**
     * Set by the selection in setQPayOnOff or by setDefaultPayType. It is read through
     * getDefaultPayType, which may replace it with the market type.
     */
    public int defaultPayType = 0;

    public void setOpenActivityName(String name) {
        openActivityName = name;
    }

    public void setopenCertificationCallback(Runnable certificationCallback) {
        certificationOpenCallback = certificationCallback;
    }

    /**
     * Reports true when no certification callback is registered, and false while one is set.
     */
    public boolean isCertificationed() {
        return certificationOpenCallback == null;
    }

    public void setOpenMoreGameCallback(Runnable moreGameCallback) {
        this.moreGameCallback = moreGameCallback;
    }

    public boolean isMoreGame() {
        return moreGameCallback != null;
    }

    public void setOpenExitGameCallback(Runnable exitGameCallback) {
        this.exitGameCallback = exitGameCallback;
    }

    public void setOpenCMExitGameCallback(Runnable exitGameCallback) {
        this.cmExitGameCallback = exitGameCallback;
    }

    public boolean isOpenCMExitGameCallback() {
        return cmExitGameCallback != null;
    }

    public boolean isExitGame() {
        return exitGameCallback != null || cmExitGameCallback != null;
    }

    public void openCertification(OnCertificationResultListener listener) {
        setCCertificationListener(listener);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (certificationOpenCallback != null) {
                        certificationOpenCallback.run();
                    }
                }
            });
        }
    }

    public void openMoreGame() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (moreGameCallback != null) {
                        moreGameCallback.run();
                    }
                }
            });
        }
    }

    /**
     * Priority order: the general exit callback, then the CM exit callback, then the built-in
     * confirm dialog when neither is set.
     */
    public void openExitGame() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (exitGameCallback == null) {
                        if (cmExitGameCallback != null) {
                            cmExitGameCallback.run();
                        } else {
                            showExitDialog();
                        }
                    } else {
                        exitGameCallback.run();
                    }

                }
            });
        }
    }

    public void openCmExitGame() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cmExitGameCallback != null) {
                        cmExitGameCallback.run();
                    }
                }
            });
        }
    }

    /**
     * Prefers the Activity and falls back to the Application. It returns null if neither
     * applicationAttachBaseContext nor activityOnCreate has run.
     */
    public Context getContext() {
        return activity != null ? activity : application;
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public Application application = null;
    public Activity activity = null;

    public int getRecordPriceMonth() {
        return payRecord.getRecordPriceMonth();
    }

    public int getRecordPriceAll() {
        return payRecord.getRecordPriceAll();
    }

    public int getRecordPriceDay() {
        return payRecord.getRecordPriceDay();
    }

    /**
     * Set inside the lock before the work begins, so any later call returns at once, even if the
     * first call threw partway through.
     */
    public boolean initialized = false;

    /**
     * Runs once per instance. It loads agents from agentClassNames by reflection, initializes
     * those that do not need SMS, asks for the SEND_SMS permission if any agent does, then starts
     * OrderManager. Agent init and OrderManager both use the stored activity, which
     * activityOnCreate sets before calling this.
     */
    public void init(Context context) {
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                payRecord.init("evtevel_pay_record");

                // Each class is loaded with this class's loader and kept only if it extends
                // BasePayAgent and can be created with newInstance. Any failure skips that name
                // silently.
                for (String agentClassName : agentClassNames) {
                    BasePayAgent payAgent = null;
                    ClassLoader classLoader = getClass().getClassLoader();
                    try {
                        Class<?> classImpl = classLoader.loadClass(agentClassName);
                        Class<BasePayAgent> clsAgent = BasePayAgent.class;
                        if (clsAgent.isAssignableFrom(classImpl)) {
                            payAgent = (BasePayAgent) classImpl.newInstance();
                            payAgents.add(payAgent);
                        }
                    } catch (Exception e) {
                    }
                }

                // Only records that at least one agent needs SMS. Those agents are left for later
                // initAgent calls, such as those made from selectPayType.
                boolean needSmsPermission = false;

                // Agents with pay attribute 1 are not initialized here; they need the SMS permission.
                for (BasePayAgent payAgent : payAgents) {
                    if (payAgent.getPayAttribute() != 1) {
                        initAgent(payAgent);
                    } else {
                        if (!needSmsPermission) {
                            needSmsPermission = true;
                        }
                    }
                }

                // The request is posted 1.5 s later on a Handler tied to the calling thread's
                // Looper. It is sent only on Android M (API 23) and above, with request code 110.
                if (needSmsPermission) {
                    if (!com.google.psoffers.Utils.checkPermission(context, "android.permission.SEND_SMS")) {
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        String[] permissions = new String[]{
                                                "android.permission.SEND_SMS"
                                        };
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            getActivity().requestPermissions(permissions, 110);
                                        }
                                    }
                                },
                                1500);
                    }
                }
                OrderManager.getInstance().init(activity);
            }
        }
    }

    /**
     * Runs once. It fills applicationAgents from applicationAgentClassNames using the same
     * reflection rules as init. applicationAttachBaseContext calls it after initConfig has loaded
     * the names.
     */
    public void initApplicationAgents() {
        synchronized (this) {
            if (!applicationAgentsInited) {
                applicationAgentsInited = true;
                for (String agentClassName : applicationAgentClassNames) {
                    BasePayApplicationAgent payAgent = null;
                    ClassLoader classLoader = getClass().getClassLoader();
                    try {
                        Class<?> classImpl = classLoader.loadClass(agentClassName);
                        Class<BasePayApplicationAgent> clsAgent = BasePayApplicationAgent.class;
                        if (clsAgent.isAssignableFrom(classImpl)) {
                            payAgent = (BasePayApplicationAgent) classImpl.newInstance();
                            applicationAgents.add(payAgent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * For an agent that is already inited, pushes its fee info to native code and returns true;
     * the fee info is an empty string while the agent's init is still finishing. Otherwise it
     * returns the result of agent.init(activity), unless the check below blocks it.
     */
    private boolean initAgent(BasePayAgent agent) {
        if (agent.isInited()) {
            if (agent.isInitFinished()) {
                PayManagerNative.nativeInsertFeeInfo(agent.getPayType(), agent.getFeeInfoString());
            } else {
                PayManagerNative.nativeInsertFeeInfo(agent.getPayType(), "");
            }
            return true;
        }
        // An application agent of the same pay type that is not ready yet blocks the init.
        Iterator<BasePayApplicationAgent> iterator = applicationAgents.iterator();
        while (iterator.hasNext()) {
            BasePayApplicationAgent appAgent = iterator.next();
            // Inited application agents are removed during the scan, so they no longer block any
            // pay type.
            if (appAgent.isInited()) {
                iterator.remove();
            } else if (appAgent.getPayType() == agent.getPayType()) {
                return false;
            }
        }
        return agent.init(activity);
    }

    public BasePayAgent getPayAgent(int payType) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.getPayType() == payType) {
                return payAgent;
            }
        }
        return null;
    }

    /**
     * Returns null when no loaded agent has this pay type.
     */
    public FeeInfo getFeeInfo(int payType) {
        BasePayAgent payAgent = getPayAgent(payType);
        if (payAgent != null && payAgent.getPayType() == payType) {
            return payAgent.getFeeInfo();
        }
        return null;
    }

    public PayCallback payCallback = null;
    public InventoryCallback inventoryCallback = null;

    /**
     * 0 keeps second pay closed. See setSecondPay for the sticky value 2.
     */
    public int secondPayMode = 0;
    /**
     * The default retry pays again with the type 13 agent, reusing the failed PayParams. It does
     * nothing if that agent is missing or not inited.
     */
    public PaySecondCallback paySecondCallback = new PaySecondCallback() {
        @Override
        public void onPay(PayParams payParams) {
            BasePayAgent payAgent = getPayAgent(13);
            if (payAgent != null && payAgent.isInited()) {
                payAgent.pay(getActivity(), payParams);
            }
        }
    };

    public PayRecordManager payRecord = new PayRecordManager();

    public String getOpenActivityName() {
        return openActivityName;
    }

    public int getMarketType() {
        return PAY_MarketType;
    }

    /**
     * Runs once. loadAgentFiles goes first because the getPayTypeByName lookups below need
     * payTypeByName filled. Any error while reading or parsing ConfigPay.xml is swallowed, and
     * fields already set before the failure keep their new values.
     */
    public void initConfig(Context context) {
        synchronized (this) {
            if (!configLoaded) {
                configLoaded = true;
                loadAgentFiles(context);

                try {
                    InputStream configPay = context.getAssets().open("ConfigPay.xml");
                    Element docElem = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configPay).getDocumentElement();
                    if (docElem != null) {
                        Element market = (Element) docElem.getElementsByTagName("Market").item(0);
                        if (market != null) {
                            // For example, Market text that matches a typename whose typevalue is
                            // 12 sets PAY_MarketType to 12. An unknown name gives 0.
                            PAY_MarketType = getPayTypeByName(market.getTextContent());
                        }

                        // Tag names are matched exactly as spelled here. Only the first
                        // DefalultPay and its first DefalultOperator are read, and a missing
                        // attribute is an empty string, which maps to 0.
                        Element defaultPay = (Element) docElem.getElementsByTagName("DefalultPay").item(0);
                        if (defaultPay != null) {
                            Element defaultOperator = (Element) defaultPay.getElementsByTagName("DefalultOperator").item(0);
                            if (defaultOperator != null) {
                                PAY_DEFAULT_OPERATOR_CMCC = getPayTypeByName(defaultOperator.getAttribute("CMCC"));
                                PAY_DEFAULT_OPERATOR_UNICOM = getPayTypeByName(defaultOperator.getAttribute("UNICOM"));
                                PAY_DEFAULT_OPERATOR_TELECOM = getPayTypeByName(defaultOperator.getAttribute("TELECOM"));
                                PAY_DEFAULT_OPERATOR_OTHER = getPayTypeByName(defaultOperator.getAttribute("Other"));
                            }
                        }

                        // When the resource /META-INF/mm.dt is on the classpath, the CMCC default
                        // is replaced by the type registered as "mm", or by 0 if no file named it.
                        if (this.getClass().getResource("/META-INF/mm.dt") != null) {
                            PAY_DEFAULT_OPERATOR_CMCC = getPayTypeByName("mm");
                        }
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    // Reads agent class names and pay type names from the XML files in assets/wbPayFiles.
    private void loadAgentFiles(Context context) {
        // Clearing first makes the load start empty. The lists are static, so this also changes
        // what init and initApplicationAgents load.
        agentClassNames.clear();
        applicationAgentClassNames.clear();
        payTypeByName.clear();

        try {
            String[] pathList = context.getAssets().list("wbPayFiles");
            if (pathList != null && pathList.length > 0) {
                // Only .xml entries are parsed. In each file only the first agentname,
                // applicationagentname, typename and typevalue elements count, and a class name is
                // added once even when several files repeat it.
                for (String path : pathList) {
                    if (!path.endsWith(".xml")) {
                        continue;
                    }
                    InputStream is = context.getAssets().open("wbPayFiles/" + path);
                    Element docElem = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
                    if (docElem == null) {
                        continue;
                    }
                    Element agentNode = (Element) docElem.getElementsByTagName("agentname").item(0);
                    if (agentNode != null) {
                        if (!agentClassNames.contains(agentNode.getTextContent())) {
                            agentClassNames.add(agentNode.getTextContent());
                        }
                    }

                    Element applicationAgentNode = (Element) docElem.getElementsByTagName("applicationagentname").item(0);
                    if (applicationAgentNode != null) {
                        if (!applicationAgentClassNames.contains(applicationAgentNode.getTextContent())) {
                            applicationAgentClassNames.add(applicationAgentNode.getTextContent());
                        }
                    }

                    Element typeNameNode = (Element) docElem.getElementsByTagName("typename").item(0);
                    String typeName = "";
                    // A file with a typename but no typevalue registers value 1, and a file
                    // without a typename registers nothing. A non-numeric typevalue throws
                    // NumberFormatException, which passes out to initConfig's catch, so the
                    // remaining files are skipped.
                    Integer typeValue = 1;
                    if (typeNameNode != null) {
                        typeName = typeNameNode.getTextContent();
                    }

                    Element typeValueNode = (Element) docElem.getElementsByTagName("typevalue").item(0);
                    if (typeValueNode != null && typeValueNode.getTextContent() != null && typeValueNode.getTextContent().length() > 0) {
                        typeValue = Integer.parseInt(typeValueNode.getTextContent());
                    }
                    if (typeName.length() > 0) {
                        payTypeByName.put(typeName, typeValue);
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

    public String provFeeUrl = "";
    public ProgressDialog progressDialog = null;

    public boolean applicationAgentsInited = false;
    public boolean configLoaded = false;

    /**
     * Saves fileUrl under path. The file is named by the Content-Disposition filename when present
     * and otherwise by the URL's last path segment, so a URL ending in /a/b.xml with no header
     * saves b.xml. Every error is logged and swallowed.
     */
    public void downloadFile(String path, String fileUrl) {
        try {
            long totalTime = System.currentTimeMillis();
            URL url = new URL(fileUrl);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setConnectTimeout(15 * 1000);
            urlConnection.connect();
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            String disposition = urlConnection.getHeaderField("Content-Disposition");
            if (disposition != null) {
                // The greedy pattern takes the text between the last filename=" and the final
                // quote. For example, attachment; filename="fee.xml" gives fee.xml.
                Pattern pattern = Pattern.compile(".*filename=\"(.*)\"");
                Matcher matcher = pattern.matcher(disposition);
                if (matcher.find()) {
                    fileName = matcher.group(1);
                }
            }
            // Keep only the last path segment so the file stays inside the target folder.
            fileName = new File(fileName).getName();
            InputStream stream = urlConnection.getInputStream();
            // An unknown or zero length is only logged, and the copy still reads until the end of
            // the stream.
            int size = urlConnection.getContentLength();
            if (size <= 0) {
                Debug.Error("无法获知文件大小 " + fileUrl);
            }
            if (stream == null) {
                throw new RuntimeException("stream is null");
            }
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Writes in 1 KB chunks and replaces any existing file of the same name.
            FileOutputStream fileOutputStream = new FileOutputStream(path + "/" + fileName);
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = stream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            Debug.Log("download success");
            totalTime = System.currentTimeMillis() - totalTime;
            Debug.Log("totalTime=" + totalTime);
            stream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            Debug.Error("error: " + e.getMessage());
        }
    }

    /**
     * Maps the build channel to the package of that channel's store. Google is matched by a
     * case-sensitive substring, the others by case-insensitive equality, and an unknown channel
     * gives an empty string.
     */
    private String getChannelStorePackage() {
        String channelStore = "";
        String channel = Utils.getChannel();
        if (channel.equalsIgnoreCase("tencent")) {
            channelStore = "com.tencent.android.qqdownloader";
        } else if (channel.equalsIgnoreCase("huawei")) {
            channelStore = "com.huawei.gamebox";
        } else if (channel.equalsIgnoreCase("oppo")) {
            channelStore = "com.oppo.market";
        } else if (channel.equalsIgnoreCase("vivo")) {
            channelStore = "com.bbk.appstore";
        } else if (channel.equalsIgnoreCase("xiaomi")) {
            channelStore = "com.xiaomi.market";
        } else if (channel.equalsIgnoreCase("qihoo")) {
            channelStore = "com.qihoo.appstore";
        } else if (channel.contains("google")) {
            channelStore = "com.android.vending";
        } else if (channel.equalsIgnoreCase("baidu")) {
            channelStore = "com.baidu.appsearch";
        } else if (channel.equalsIgnoreCase("meizu")) {
            channelStore = "com.meizu.mstore";
        } else if (channel.equalsIgnoreCase("lenovo")) {
            channelStore = "com.lenovo.leos.appstore";
        }
        return channelStore;
    }

    public boolean openMarket(String packageName) {
        boolean ret = false;
        Intent mIntent = null;
        String channelPackageName = getChannelStorePackage();
        if (!TextUtils.isEmpty(packageName) && channelPackageName.length() > 0) {
            String url = "market://details?id=" + packageName;
            mIntent = new Intent("android.intent.action.VIEW");
            if (isPackageInstalled(activity, channelPackageName)) {
                mIntent.setPackage(channelPackageName);
            }
            mIntent.setData(Uri.parse(url));
            activity.startActivity(mIntent);
            ret = true;
        }
        return ret;
    }

    public boolean openAppraise() {
        return openMarket(activity.getPackageName());
    }

    /**
     * Checks by listing every installed package and searching their names, so the cost grows with
     * the number of installed apps.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;

        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * The activity lifecycle methods forward events only to agents that have finished init. An
     * agent that is not inited yet misses any events sent before its init.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onDestroy(activity);
            }
        }
    }

    /**
     * Stores the Activity before init, because init and initAgent pass this activity on to agents
     * and OrderManager.
     */
    public void activityOnCreate(Activity activity) {
        this.activity = activity;
        init(activity);
    }

    public void activityOnNewIntent(Intent intent) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onNewIntent(intent);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onPause(activity);
            }
        }
    }

    public void activityOnResume(Activity activity) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onResume(activity);
            }
        }
    }

    public void activityOnStart(Activity activity) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onStart(activity);
            }
        }
    }

    public void activityOnRestart(Activity activity) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onRestart(activity);
            }
        }
    }

    public void activityOnStop(Activity activity) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.onStop(activity);
            }
        }
    }

    /**
     * Must run before activityOnCreate. It loads the config and class name lists that init needs,
     * then creates the application agents and forwards attachBaseContext to each one.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        initConfig(application);

        initApplicationAgents();
        for (BasePayApplicationAgent agent : applicationAgents) {
            agent.attachBaseContext(application, base);
        }
    }

    /**
     * Reaches only the agents still in applicationAgents. Any agent already removed by initAgent
     * is not called.
     */
    public void applicationOnCreate(Application application) {
        for (BasePayApplicationAgent agent : applicationAgents) {
            agent.onCreate(application);
        }
    }

    public void reportUserGameInfo(String userId, String userName, int userLevel, String serverId, String serverName,
            String partyName, int vipLevel, int balance, String extra) {
        for (BasePayAgent payAgent : payAgents) {
            if (payAgent.isInited()) {
                payAgent.reportUserGameInfo(userId, userName, userLevel, serverId, serverName, partyName, vipLevel,
                        balance, extra);
            }
        }
    }


    /**
     * All checks run on the UI thread in this order: payment limit, positive price, an agent
     * present with a nonzero type, then an inited agent. Each failure sets PAY_RESULT_FAIL with a
     * reason and reports through onPayFinish, and only a fully inited agent receives pay().
     */
    public void orderPay(final PayParams payParams) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payParams.setContext(getActivity());
                int iPrice = payParams.getPayPrice();
                int iRealPayType = payParams.getPayType();

                setCurrentPayType(iRealPayType);

                // The limit check comes before the price check, so isReachLimit also sees zero or
                // negative prices.
                if (payRecord != null) {
                    if (payRecord.isReachLimit(iPrice)) {
                        payParams.setPayResult(PAY_RESULT_FAIL);
                        payParams.setReason("支付失败！超过支付限额！");
                        onPayFinish(payParams);
                        return;
                    }
                }

                if (iPrice <= 0) {
                    payParams.setPayResult(PAY_RESULT_FAIL);
                    payParams.setReason("支付失败！支付金额错误！");
                    onPayFinish(payParams);
                    return;
                }


                BasePayAgent payAgent = getPayAgent(iRealPayType);
                if (payAgent == null || payAgent.getPayType() == 0) {
                    payParams.setPayResult(PAY_RESULT_FAIL);
                    payParams.setReason("支付失败！暂时没有可用的计费方式，请稍后再试！");
                    onPayFinish(payParams);
                    return;
                }
                payParams.setPayAgent(payAgent);

                // An uninited agent gets an init attempt, but this order still fails. The caller
                // has to order again once init completes.
                if (!payAgent.isInited()) {
                    payAgent.init(getActivity());
                    payParams.setPayResult(PAY_RESULT_FAIL);
                    payParams.setReason("支付失败！尚未初始化完成，请稍后再试！！");

                    onPayFinish(payParams);
                    return;
                } else {
                    // Orders with a trade id are tracked in OrderManager until onPayFinish removes
                    // them on a first-time result.
                    if (payParams.getTradeId().length() > 0) {
                        OrderManager.getInstance().addOrder(payParams);
                    }
                    payAgent.pay(getActivity(), payParams);
                }
            }
        });
    }

    public void onInitPayAgentFinish(BasePayAgent basePayAgent) {
        if (payCallback != null) {
            payCallback.onInitPayAgentFinish(basePayAgent);
        }
    }

    /**
     * onPayFinish treats any result other than 0 as a failure.
     */
    private static final int PAY_RESULT_SUCCESS = 0;
    private static final int PAY_RESULT_FAIL = 1;

    /**
     * Only pay times 1 and 2 reach payCallback. Every call, whatever its pay times, is recorded in
     * payRecord on the calling thread.
     */
    public void onPayFinish(final PayParams payParams) {
        if (payParams.getPayTimes() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (payCallback != null) {
                        payCallback.onPayFinish(payParams);
                    }
                    OrderManager.getInstance().removeOrder(payParams.getTradeId());
                    // A failed first payment of pay attribute 1 is retried through the second pay callback.
                    if (isSecondPayOpened()) {
                        if (payParams.getPayResult() != PAY_RESULT_SUCCESS) {
                            if (payParams.getPayAttribute() == 1) {
                                paySecondCallback.onPay(payParams);
                            }
                        }
                    }
                }
            });
        } else if (payParams.getPayTimes() == 2) {
            // A second-time result is only forwarded. Its order is not removed and no further
            // retry starts, so retries cannot chain.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (payCallback != null) {
                        payCallback.onPayFinish(payParams);
                    }
                }
            });
        }
        if (payRecord != null) {
            payRecord.recordOnPayFinish(payParams);
        }
    }

    /**
     * Always forwards the params as a map to native code as well, whether the Java callback was
     * present or the result was queued.
     */
    public void onGotInventoryFinish(final PayParams payParams) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inventoryCallback != null) {
                    inventoryCallback.onFinish(payParams);
                } else {
                    pendingInventoryParams.add(payParams);
                }
                PayManagerNative.nativeOnGotInventoryFinish(PayParams.PayParams2HashMap(payParams));
            }
        });
    }

    /**
     * The field is cleared on the UI thread, so a later showProgressDialog starts from an empty
     * field.
     */
    public void hideProgressDialog() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            });
        }
    }

    /**
     * Country code CN selects the Chinese text, and any other country gets the English text.
     */
    public void showProgressDialog() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.getCountry().equals("CN")) {
                        progressDialog = ProgressDialog.show(getActivity(),
                                "Tips", "Please wait a moment is getting orders...");
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(),
                                "提示", "正在获取订单请稍等...");
                    }
                }
            });
        }
    }

    /**
     * Builds a confirm dialog that cannot be cancelled, in Chinese when the default locale's
     * language is Chinese and in English otherwise. The confirm button runs onGameExitCallback and
     * the cancel button only dismisses. openExitGame calls it on the UI thread.
     */
    private void showExitDialog() {

        String title, info, ok, cancel;
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            title = "提示";
            info = "退出游戏，休息一会？";
            ok = "确定";
            cancel = "取消";
        } else {
            title = "Tip";
            info = "Are you sure to exit?";
            ok = "Yes";
            cancel = "No";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title).setMessage(info);

        dialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onGameExitCallback != null) {
                    onGameExitCallback.run();
                }
            }
        });

        dialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false).create().show();
    }
}
