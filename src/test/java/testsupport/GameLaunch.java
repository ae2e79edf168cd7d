package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.evtevel.unitybridge.UniWbActivity;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelStartActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

/** Starts the app from its launcher as Android does, building each activity that the app starts. */
public class GameLaunch {

    /**
     * The app's statics outlive a test in Robolectric's sandbox; this puts back those of the start
     * flow as a new process has them, for tests that run the first launch.
     */
    public static void freshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        EvtevelLoader.evtevelStartLaunch = false;
        EvtevelLoader.mActivity = null;
        com.drameVio.ProtocolUtil.instance = null;
        com.drameVio.ProtocolUtil.agreementFlag = null;
        com.google.dmservice.Util.context = app;
        com.google.dmservice.Param.context = app;
    }

    /**
     * The SDK server of the code (api.example:6502, mapped to this machine): path answers
     * reply(query), or status 500 when that is null. The caller stops it.
     */
    public static HttpServer serveSdk(String path, Function<String, String> reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 6502), 0);
        server.createContext(path, exchange -> {
            String body = reply.apply(exchange.getRequestURI().getQuery());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A returning user: agreement accepted, permissions granted; ends on the game screen after its init. */
    public static UniWbActivity start() {
        return start(null);
    }

    /** As start(), the launcher opened with intent (null: the launcher's own). */
    public static UniWbActivity start(Intent intent) {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Config", 0).edit().putBoolean("isAgreeWbProtocol", true).commit();
        shadowOf(app).grantPermissions(EvtevelLoader.permissions);
        return run(Robolectric.buildActivity(EvtevelStartActivity.class, intent).setup().get(), null);
    }

    /** Follows the activities that the app starts from first, calling onScreen for each, until the game screen has run init. */
    public static UniWbActivity run(Activity first, Consumer<Activity> onScreen) {
        Activity current = first;
        if (onScreen != null) onScreen.accept(current);
        for (int i = 0; i < 20 && !(current instanceof UniWbActivity); i++) {
            Intent next = waitForStartedActivity(10000);
            if (next == null) throw new AssertionError("no activity started after " + current);
            current = build(next);
            if (onScreen != null) onScreen.accept(current);
        }
        if (!(current instanceof UniWbActivity)) throw new AssertionError("never reached the game screen");
        idleUntil(() -> logged("CoreNative", "init"), 5000);
        return (UniWbActivity) current;
    }

    public static Intent waitForStartedActivity(long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
            found[0] = intent;
            return intent != null;
        }, timeoutMs);
        return found[0];
    }

    /** Builds, creates and resumes the activity that intent names. */
    @SuppressWarnings("unchecked")
    public static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, letting time pass and background threads work, until condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Lets the main looper's clock run on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs action, keeping a System.exit that it or the main looper's work makes within timeoutMs from
     * ending the JVM; returns the exit status, or -1 when none came.
     */
    @SuppressWarnings("removal")
    public static int exitStatusOf(Runnable action, long timeoutMs) {
        SecurityManager previous = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
            idleUntil(() -> exitStatus[0] != -1, timeoutMs);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        return exitStatus[0];
    }

    /** True when some log line of tag starts with text. */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag) && item.msg != null && item.msg.startsWith(text)) return true;
        }
        return false;
    }

    /** True when the game was sent obj, method and msg through UnityPlayer.UnitySendMessage. */
    public static boolean sentToUnity(String obj, String method, String msg) {
        return logged("Unity", obj + " " + method + " " + msg);
    }
}
