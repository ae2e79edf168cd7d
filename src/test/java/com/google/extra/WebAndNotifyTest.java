/*
 * Drives the game's web pages, dialogs, notifications, update check, reminders and statistics
 * under Robolectric. Local HttpServer instances or a raw socket answer the network calls. Pages
 * opened for a result are built as real activities, and their result is fed back to the game,
 * which makes the native-core calls show up in the log. Alarms are fired by hand and the looper is
 * idled until the expected effect appears. Every server and socket opened in a test is closed
 * after it, so fixed ports can be reused.
 */
package com.google.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.evtevel.unitybridge.UniWbActivity;
import com.google.extra.not.Notier;
import com.selnoVio.CoreManagerNative;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelStartActivity;
import com.selnoVio.GCOffers.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class WebAndNotifyTest {
    /**
     * One day in milliseconds, used both for repeat intervals and for moving the recorded login
     * time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServers() {
        for (HttpServer server : servers) server.stop(0);
        // Closing the date socket also makes its accept throw, which ends the server thread
        // started in the login-days test.
        for (ServerSocket socket : sockets) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private HttpServer serve(int port) throws IOException {
        // A backlog of 0 asks HttpServer for the system default; binding to loopback keeps the
        // server local.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.start();
        servers.add(server);
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        // The length is sent up front; an empty body gives 0, which HttpServer treats as a chunked
        // reply that close ends.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The channel values of the native-core stand-in (the kept getMmparam reply). */
    private void setChannelValues(String json) {
        app.getSharedPreferences("evtevel_agreement_data", 0).edit().putString("config", json).commit();
    }

    /** The next started activity that matches, letting the main looper and threads run. */
    private Intent nextStarted(Predicate<Intent> matches) {
        Intent[] found = new Intent[1];
        GameLaunch.idleUntil(() -> {
            // Each poll drains every activity started so far and discards those that do not match,
            // so an earlier unrelated start cannot hide the wanted one.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (matches.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        // If the 5-second wait runs out without a match, this fails the test here.
        assertNotNull("an activity is started", found[0]);
        return found[0];
    }

    /** Waits for the page that game opened for a result and builds it. */
    private AppWebView openedPage(UniWbActivity game, ShadowActivity.IntentForResult[] request) {
        assertTrue(GameLaunch.idleUntil(() -> {
            // Only a start aimed at AppWebView counts; request[0] keeps it so the caller can pass
            // its requestCode back through callOnActivityResult.
            for (request[0] = shadowOf(game).getNextStartedActivityForResult(); request[0] != null; request[0] = shadowOf(game).getNextStartedActivityForResult()) {
                if (AppWebView.class.getName().equals(request[0].intent.getComponent().getClassName())) return true;
            }
            return false;
        }, 2000));
        // The intent is only recorded, never run, so the page activity is built and set up from it
        // by hand.
        return Robolectric.buildActivity(AppWebView.class, request[0].intent).setup().get();
    }

    private Object js(android.webkit.WebView view, String name) {
        return shadowOf(view).getJavascriptInterface(name);
    }

    @Test
    public void agreementPageOpensWithItsUrlAndItsRewardReachesTheCore() {
        UniWbActivity game = GameLaunch.start();
        game.openUserAgreementByWeb();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppWebView page = openedPage(game, request);

        // The expected URL joins the company index, the app's own name and a fixed channel name as
        // query values.
        String url = "https://host.example/pro/agreement.html?t=" + EvtevelLoader.getCompanyIndex()
                + "&appname=" + app.getString(com.selnoVio.R.string.app_name) + "&c=huawei";
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("《用户协议》", ((TextView) page.findViewById(com.selnoVio.R.id.dialog_title)).getText().toString());

        AppWebView.InJavaScriptLocalObj bridge = (AppWebView.InJavaScriptLocalObj) js(page.webView, "wb_js_object");
        // goback finishes the page with its result; feeding that result to the game is what
        // delivers the reward string to the core.
        bridge.giveReward("gold:100");
        bridge.goback();
        assertTrue(page.isFinishing());
        shadowOf(game).callOnActivityResult(request[0].requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(GameLaunch.logged("CoreNative", "nativeRewardFunc gold:100"));
    }

    @Test
    public void pagesOpenedInARestoredGameKeepTheAgreementReadable() {
        // This builds the game activity directly, not through the start screen, with the agreement
        // already marked as accepted in the Config preferences.
        GameLaunch.freshProcess();
        app.getSharedPreferences("Config", 0).edit().putBoolean("isAgreeWbProtocol", true).commit();
        UniWbActivity game = Robolectric.buildActivity(UniWbActivity.class).setup().get();
        game.openPrivacyPolicy();
        game.openUserAgreementByWeb();
        // Opening both protocol pages must not reset the stored acceptance.
        assertTrue(com.drameVio.ProtocolUtil.getInstance(game).isUserAgree());
    }

    @Test
    public void userAgreementShowsTheAssetPageAndItsJumpReachesTheCore() {
        UniWbActivity game = GameLaunch.start();
        game.openUserAgreement();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppWebView page = openedPage(game, request);
        assertEquals("file:///android_asset/agreement.html", shadowOf(page.webView).getLastLoadedUrl());

        ((AppWebView.InJavaScriptLocalObj) js(page.webView, "wb_js_object")).jumpTo("shop");
        // Leaving with back after a jump still returns the jump target, and no reward is reported.
        page.onBackPressed();
        shadowOf(game).callOnActivityResult(request[0].requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(GameLaunch.logged("CoreNative", "nativeJumpFunc shop"));
        assertFalse(GameLaunch.logged("CoreNative", "nativeRewardFunc"));
    }

    @Test
    public void downloadConfirmationShowsAgainAfterTheBackKeyClosesIt() {
        UniWbActivity game = GameLaunch.start();
        game.openUserAgreement();
        AppWebView page = openedPage(game, new ShadowActivity.IntentForResult[1]);
        DownloadListener downloads = shadowOf(page.webView).getDownloadListener();
        // An APK download from the page asks for confirmation in a dialog.
        downloads.onDownloadStart("http://portal.example/game.apk", "", "", "application/vnd.android.package-archive", 0);
        Dialog first = ShadowDialog.getLatestDialog();
        // Closing with back must not stop the next download from asking again: a new dialog has to
        // appear and show.
        first.onBackPressed();
        assertFalse(first.isShowing());
        downloads.onDownloadStart("http://portal.example/game.apk", "", "", "application/vnd.android.package-archive", 0);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noticePageShowsInAWebDialogAndReportsToTheCore() {
        UniWbActivity game = GameLaunch.start();
        // Values set after launch are read when the notice opens, so the notice URL is taken from
        // them.
        setChannelValues("{\"notice\":\"http://portal.example/notice.html\"}");
        game.openActivityNotice();
        GameLaunch.idle(100);

        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("http://portal.example/notice.html", shadowOf(dialog.webView).getLastLoadedUrl());
        // Finishing the page load is reported to the core as a success flag.
        shadowOf(dialog.webView).getWebViewClient().onPageFinished(dialog.webView, "http://portal.example/notice.html");
        assertTrue(GameLaunch.logged("CoreNative", "nativeWebDialogLoadFinish true"));

        ((WebDialog.InJavaScriptLocalObj) js(dialog.webView, "notice_js_object")).giveReward("pack7");
        assertTrue(GameLaunch.logged("CoreNative", "nativeRewardFunc pack7"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webEntriesOpenTheirPages() {
        UniWbActivity game = GameLaunch.start();
        // a preloaded dialog stays hidden until it is shown
        CoreManagerNative.preloadWebDialog("http://portal.example/event.html");
        GameLaunch.idle(100);
        // The latest dialog is noted first, so that a newly shown dialog can be told apart from
        // any dialog already on screen.
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        CoreManagerNative.showWebDialog();
        GameLaunch.idle(100);
        WebDialog preloaded = (WebDialog) ShadowDialog.getLatestDialog();
        assertTrue(preloaded != shownBefore && preloaded.isShowing());
        assertEquals("http://portal.example/event.html", shadowOf(preloaded.webView).getLastLoadedUrl());

        // the rank page needs the "bonus" channel value
        assertFalse(com.evtevel.Rank.open());
        setChannelValues("{\"bonus\":\"http://portal.example/rank.html\"}");
        game.openRank();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The rank page and the inner URL open the same page activity, with different titles as
        // extras.
        assertEquals("【最新排名】", openedPage(game, request).getIntent().getStringExtra("title"));

        game.openInnerUrl("http://portal.example/inner.html");
        assertEquals("Evtevel Game", openedPage(game, request).getIntent().getStringExtra("title"));

        CoreManagerNative.openUrl("http://portal.example/out.html");
        // An outside URL goes to a view intent for the system instead of the game's own page.
        assertEquals("http://portal.example/out.html", nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());

        // openActivity starts a class found by name and returns false for a name that does not
        // exist.
        assertTrue(CoreManagerNative.openActivity(AppWebView.class.getName()));
        assertFalse(CoreManagerNative.openActivity("com.selnoVio.NoSuchActivity"));
        CoreManagerNative.makeText("Saved");
        GameLaunch.idle(50);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationFiresAndItsTapOpensTheAppWithTheMap() throws Exception {
        UniWbActivity game = GameLaunch.start();
        // The time is given in seconds; the alarm is expected at that time plus one second,
        // converted to milliseconds.
        long at = System.currentTimeMillis() / 1000 + 60;
        HashMap<String, String> map = new HashMap<>();
        map.put("gift", "daily");
        // With repeat type 16 the alarm repeats daily.
        game.notifyNotification(7, "Energy is full", at, 16, map);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmWithRequestCode(alarms, 7);
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals((at + 1) * 1000, alarm.triggerAtTime);
        assertEquals(DAY, alarm.interval);
        alarms.fireAlarm(alarm);
        GameLaunch.idle(100);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Energy is full", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification must open the start screen once, carrying the given map as the
        // RUserinfo bundle.
        notification.contentIntent.send();
        Intent launch = nextStarted(i -> i.getComponent() != null);
        assertEquals(EvtevelStartActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("daily", launch.getBundleExtra("RUserinfo").getString("gift"));
        // Any other start left in the queue must not be the same launch again.
        for (Intent other = shadowOf(app).getNextStartedActivity(); other != null; other = shadowOf(app).getNextStartedActivity()) {
            assertFalse("started once", launch.filterEquals(other));
        }

        game.cancleNotification(7);
        // Cancelling by id removes the alarm whose PendingIntent carries that id as its request
        // code.
        assertEquals(null, alarmWithRequestCode(alarms, 7));
    }

    private ShadowAlarmManager.ScheduledAlarm alarmWithRequestCode(ShadowAlarmManager alarms, int code) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by the request code of their PendingIntent, which is the
            // notification id passed to the game.
            if (shadowOf(alarm.operation).getRequestCode() == code) return alarm;
        }
        return null;
    }

    @Test
    public void netStateOfAnEthernetConnectionWithoutMobileOrWifi() {
        UniWbActivity game = GameLaunch.start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is Ethernet; with mobile and then also Wi-Fi info absent, the state
        // stays 3, so the code neither needs those entries nor fails on them.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);   // no mobile radio
        assertEquals(3, game.getNetState());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);     // nor Wi-Fi
        assertEquals(3, game.getNetState());
    }

    @Test
    public void repeatTypesGiveTheirIntervals() {
        UniWbActivity game = GameLaunch.start();
        // Types pair with intervals by position: 1 and 3 do not repeat, 64 repeats every minute,
        // 256 weekly and 4 every 365 days.
        int[] types = {1, 64, 256, 4, 3};
        long[] intervals = {0, 60 * 1000, 7 * DAY, 365 * DAY, 0};
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < types.length; i++) {
            // 2000000000 seconds is a fixed time well after the current clock, so every alarm
            // stays scheduled.
            game.notifyNotification(100 + i, "t", 2000000000L, types[i], new HashMap<>());
            assertEquals("type " + types[i], intervals[i], alarmWithRequestCode(alarms, 100 + i).interval);
        }
    }

    @Test
    public void updateCheckShowsThePromptAndItsButtonDownloadsTheApp() throws Exception {
        byte[] apk = "the new game".getBytes(StandardCharsets.UTF_8);
        String[] query = new String[1];
        // The update request and the APK download both go to port 8998 of this machine.
        HttpServer server = serve(8998);
        server.createContext("/upac", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            reply(exchange, "{\"title\":\"New version\",\"desc\":\"Faster levels\",\"url\":\"http://update.example:8998/game.apk\"}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/game.apk", exchange -> reply(exchange, apk));
        GameLaunch.start();

        GameHelper.getInstance().checkUpdate();
        assertTrue(GameLaunch.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tittle) != null, 5000));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The check sends the version and package first and the channel id 20001 last; the device
        // id in between is not checked.
        assertTrue(query[0].startsWith("v=1.0&p=com.selnoVio&imei="));
        assertTrue(query[0].endsWith("&pid=20001"));
        assertEquals("New version", ((TextView) prompt.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("Faster levels", ((TextView) prompt.findViewById(R.id.tv_desc)).getText().toString());

        prompt.findViewById(R.id.tv_right_btn).performClick();
        // Pressing the right button downloads the APK and then starts an install view intent whose
        // data is the downloaded file.
        Intent install = nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("the new game", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));

        // Android 7 refuses file:// data leaving the process of an app that targets 24 or more
        if (app.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) StrictMode.enableDeathOnFileUriExposure();
        install.prepareToLeaveProcess(app);
        // Turning the penalty off again keeps it from leaking into later tests in the same
        // process.
        StrictMode.disableDeathOnFileUriExposure();
    }

    @Test
    public void comeBackReminderShowsAfterTheIntervalWithAnAssetTextOrTheGamesOwn() throws Exception {
        GameLaunch.start();
        // The reminder must be enabled, and RequestDay set, before a Wi-Fi change can schedule it.
        GameHelper.getInstance().getReminder().setRemindEnable(true);
        app.getSharedPreferences("RecordTime", 0).edit().putInt("RequestDay", 1).commit();   // a first day played
        List<String> texts = new ArrayList<>();
        for (String text : Notier.getInstance().getStringArray(app)) texts.add(text);
        // Without its own text the game picks one of the three asset texts, so only membership is
        // checked.
        assertEquals(3, texts.size());
        assertTrue(texts.contains(remindAfterWifiOn(1)));
        Notier.getInstance().setRemindText(app, "Your farm misses you");
        // Once set, the game's own text replaces the asset texts; here it shows after three days
        // away.
        assertEquals("Your farm misses you", remindAfterWifiOn(3));
    }

    /** The reminder's text, when Wi-Fi comes on after the reminder's interval (in days) has passed. */
    private String remindAfterWifiOn(int days) {
        // The recorded time is placed one second beyond the given number of days, so the interval
        // has already passed when Wi-Fi comes on.
        app.getSharedPreferences("RecordTime", 0).edit().putLong("RecordTime", System.currentTimeMillis() - days * DAY - 1000).commit();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        app.sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE"));
        GameLaunch.idle(100);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The reminder alarm has request code 0 and runs on elapsed time, unlike the notifications
        // scheduled by the game.
        ShadowAlarmManager.ScheduledAlarm alarm = alarmWithRequestCode(alarms, 0);
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        alarms.fireAlarm(alarm);
        GameLaunch.idle(100);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest notification is the one this firing posted.
        return shown.get(shown.size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void levelStatsArePostedWithTheirValues() throws Exception {
        String[] request = new String[2];
        serve(8998).createContext("/AlonePostServlet", exchange -> {
            request[0] = exchange.getRequestMethod();
            // The raw query keeps the Base64 text as it was sent, before any URL decoding.
            request[1] = exchange.getRequestURI().getRawQuery();
            reply(exchange, new byte[0]);
        });
        GameLaunch.start();

        Extra.postLevelData(3, 2, 15, 1);
        assertTrue(GameLaunch.idleUntil(() -> request[1] != null, 5000));
        assertEquals("POST", request[0]);
        // After the value= prefix the query is Base64 of the form text, which must name the
        // channel, then a lsn value, and end with the four numbers in order as level, score, coins
        // and total.
        String value = new String(Base64.getDecoder().decode(request[1].substring("value=".length())), StandardCharsets.UTF_8);
        assertTrue(value, value.startsWith("pid=20001&lsn="));
        assertTrue(value, value.endsWith("&level=3&score=2&coins=15&total=1"));
    }

    @Test
    public void loginDaysCountFromTheServersDateAcrossDays() throws Exception {
        AtomicLong serverTime = new AtomicLong(Instant.parse("2024-12-30T12:00:00Z").toEpochMilli());
        // the date server of the code (www.baidu.com:80, mapped to this machine); HttpServer writes its own Date
        ServerSocket dateServer = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
        sockets.add(dateServer);
        // The thread answers each connection with only a Date header built from serverTime, so the
        // test sets the date the code sees.
        new Thread(() -> {
            while (true) {
                try (Socket socket = dateServer.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // The request headers are read up to the blank line before the reply is
                    // written.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
                    String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(serverTime.get()).atOffset(ZoneOffset.UTC));
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + date + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        GameLaunch.start();
        Notier notier = Notier.getInstance();
        // On the first launch the server date counts as day one in both counts.
        assertDays(serverTime.get(), 1, 1);

        long[] steps = {1, 1, 3, 0};   // Dec 31, Jan 1 (new year), Jan 4 (two days missed), Jan 4 again
        // A missed day resets the continuous count to 1 while the total keeps growing; a second
        // record on the same day changes neither.
        int[][] expected = {{2, 2}, {3, 3}, {1, 4}, {1, 4}};
        for (int i = 0; i < steps.length; i++) {
            // The extra second makes the recorded time change even when no day is added, so
            // assertDays can wait for the new value.
            serverTime.addAndGet(steps[i] * DAY + 1000);
            notier.recordCurrentTime(app);
            assertDays(serverTime.get(), expected[i][0], expected[i][1]);
        }
    }

    private void assertDays(long recorded, int continuous, int total) {
        assertTrue("recorded " + recorded, GameLaunch.idleUntil(
                () -> app.getSharedPreferences("RecordTime", 0).getLong("RecordTime", 0) == recorded, 5000));
        assertEquals(continuous, Notier.getInstance().getContinuousLoginDays());
        assertEquals(total, Notier.getInstance().getAddupLoginDays());
    }
}
