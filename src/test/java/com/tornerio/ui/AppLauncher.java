/*
 * Keeps a back stack of Robolectric ActivityControllers and moves the app's activities through
 * their lifecycles in the platform's way. start binds the manifest's services and opens the launch
 * intent. open pushes an activity, honouring singleTask, CLEAR_TASK and CLEAR_TOP, and follow
 * repeatedly takes in what the top activity started or whether it finished. settle pumps the main
 * looper and any started services between steps. The static stack, forResult, system and systemFor
 * are shared across calls and with AppStart, which reads system and systemFor and calls answer to
 * close a system screen.
 */
package com.tornerio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android does, with Robolectric standing for the device. Robolectric has
 * already made the manifest's Application (MChatApplication) and run its onCreate; this hands the
 * manifest's services to bindService as the system would (Robolectric creates none), asks the
 * package manager for the launcher activity and starts it, then each activity that the one
 * before it starts, until one starts no other of the app's: the screen the launcher opens.
 * It keeps the activities in a back stack, as the system does: one that finishes goes, hands its
 * result to the one below if that one started it for a result, and the one below comes back.
 */
final class AppLauncher {

    /** The app's activities, the one on the screen last. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intent that started an activity for a result, by the activity. */
    private static final Map<Activity, Intent> forResult = new HashMap<>();
    /** A screen of the system's (no activity of the app) that the app opened, and who waits for its result. */
    static Intent system;
    static Activity systemFor;
    /** The activities opened and closed since the start printed them. */
    static final List<String> moves = new ArrayList<>();

    private AppLauncher() {
    }

    /** Starts the app from its launcher and returns the screen that it opens. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        // A manifest with no services gives null here, so an empty array is iterated instead.
        for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
            Intent bind = new Intent().setClassName(app, service.name);
            // Each service is created once and bound with its own intent; its binder is registered
            // so that a later bindService to that component connects to this instance.
            Service created = Robolectric.buildService(
                    Class.forName(service.name).asSubclass(Service.class), bind).create().get();
            IBinder binder = created.onBind(bind);
            // A service whose onBind returns null is left unregistered.
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(
                        new ComponentName(app, service.name), binder);
            }
        }
        // Static state survives from earlier starts in the same JVM, so it is reset before the
        // launcher opens.
        stack.clear();
        forResult.clear();
        system = null;
        open(pm.getLaunchIntentForPackage(app.getPackageName()));
        // follow walks through each activity the launcher starts in turn, so the returned screen
        // is the first that starts nothing further.
        return follow();
    }

    /** The activity on the screen. */
    static Activity current() {
        // Throws on an empty stack, so callers must use it after start has pushed an activity.
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Opens the activity that intent names over the current one, which stops (or is destroyed
     * when it has finished itself), and runs the app until its requests have come back.
     */
    static Activity open(Intent intent) throws Exception {
        return open(intent, false);
    }

    private static Activity open(Intent intent, boolean result) throws Exception {
        // The intent must name a component explicitly; one with no component fails here.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // a singleTask activity that is open comes back, and the ones above it go
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            // The stack is searched from the bottom, so the lowest open instance is reused; every
            // activity above it is finished and torn down, top first, before it gets the new
            // intent and restarts.
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).get().finish();
                        stack.remove(j).pause().stop().destroy();
                    }
                    stack.get(i).newIntent(intent).restart().resume();
                    moves.add("back to " + type.getSimpleName());
                    settle();
                    return current();
                }
            }
        }
        // Compared by identity, since each test's environment has its own Application instance.
        if (!stack.isEmpty() && stack.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            stack.clear(); // an earlier test's activities, whose app has gone
        }
        if (stack.isEmpty()) {
            // AMap's location service, which the manifest does not declare, can't be bound, as on
            // Android (Robolectric would connect it with no binder, and AMap's client would then
            // send its locations there and never answer the app)
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                    new ComponentName(RuntimeEnvironment.getApplication(), "com.amap.api.location.APSService"));
        }
        // The task cleared, or the activities from one of this type up, as the intent's flags ask.
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        // Once clear becomes true it stays true: CLEAR_TOP finishes the first activity of the same
        // type and every one above it, and CLEAR_TASK finishes them all. For example, stack A, B,
        // C with CLEAR_TOP for B finishes B and C and leaves A; dropFinished destroys them below.
        for (ActivityController<? extends Activity> under : stack) {
            clear = clear || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && under.get().getClass() == type;
            if (clear) {
                under.get().finish();
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // setup() takes the new activity to resumed; the one below is then paused and stopped.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.pause().stop();
        }
        // Activities finished by the clear flags now sit under the new top and are destroyed here.
        dropFinished();
        moves.add("opened " + type.getSimpleName());
        // Only an activity started with a non-negative request code is recorded, so only it hands
        // a result back when it finishes.
        if (result) {
            forResult.put(current(), intent);
        }
        settle();
        return current();
    }

    /**
     * Follows what the app did since the last call, as the system would: opens the activity that
     * it started (a screen of the system's is kept in system), lets one that finished go (the
     * one below comes back, with its result if it asked for one), and returns the screen on top.
     */
    static Activity follow() throws Exception {
        while (true) {
            Activity top = current();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                // Popping the plain list as well keeps both of Robolectric's started-activity
                // queues in step.
                shadowOf(top).getNextStartedActivity(); // the same one, from the list without request codes
                // An explicit intent for a component in the app's package opens on the stack; an
                // implicit or foreign one is a system screen and is only recorded.
                if (next.intent.getComponent() != null && top.getPackageName().equals(next.intent.getComponent().getPackageName())) {
                    open(next.intent, next.requestCode >= 0);
                } else {
                    system = next.intent;
                    systemFor = next.requestCode >= 0 ? top : null;
                    // Only a system screen that the app waits on and that covers it stops the top
                    // activity; a permission request leaves it resumed.
                    if (systemFor != null && covers(system)) {
                        stack.get(stack.size() - 1).pause().stop();
                    }
                }
            } else if (stack.size() > 1 && top.isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                gone.pause();
                // forResult is keyed by activity instance, so removing it both finds and clears
                // the pending request.
                Intent asked = forResult.remove(top);
                if (asked != null) {
                    // The result reaches the activity below before it restarts and resumes, so
                    // onActivityResult runs ahead of onResume.
                    shadowOf(current()).receiveResult(asked, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
                // The closed activity is stopped and destroyed only after the one below has
                // resumed.
                gone.stop().destroy();
                moves.add("closed " + top.getClass().getSimpleName());
                settle();
            } else {
                dropFinished();
                return top;
            }
        }
    }

    /** Destroys the activities under the top one that have finished. */
    private static void dropFinished() {
        // Walking down from the entry under the top means a removal never shifts an index still to
        // be visited; the top is left for follow to close with its result.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                moves.add("closed " + stack.get(i).get().getClass().getSimpleName());
                stack.remove(i).destroy();
            }
        }
    }

    /** Whether the system's screen covers the app's, which stops: a camera, gallery or crop does, a permission request does not. */
    private static boolean covers(Intent screen) {
        // Any action but the permission request counts as covering, an intent with no action
        // included.
        return !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(screen.getAction());
    }

    /**
     * Answers the system's screen that the app waits on with a result, as the user leaves it: the
     * app's screen that it covered starts again, has the result, and resumes.
     */
    static void answer(int resultCode, Intent data) {
        // With nobody waiting nothing is delivered, but the pending screen is still cleared below.
        if (systemFor != null) {
            ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
            // The order is restart, then the result, then resume, so the activity handles the
            // result between coming back and resuming.
            if (covers(system)) {
                under.restart();
            }
            shadowOf(systemFor).receiveResult(system, resultCode, data);
            if (covers(system)) {
                under.resume();
            }
        }
        system = null;
        systemFor = null;
    }

    /**
     * Runs the main looper for a few seconds of the app's time, while the app's requests in
     * other threads fail or come back and their answers are handed to it.
     */
    static void settle() throws InterruptedException {
        // Three seconds in 100 ms steps with 20 ms of real sleep each: 30 steps and about 0.6 s of
        // wall time.
        settle(3, 20);
    }

    /** Runs the main looper for seconds of the app's time, sleeping pause ms each tenth of one. */
    static void settle(int seconds, int pause) throws InterruptedException {
        // seconds * 10 steps of 100 ms of looper time; for example, settle(1, 0) advances one
        // second with no real waiting.
        for (int i = 0; i < seconds * 10; i++) {
            // idleFor advances the paused main looper's clock and runs every task that comes due
            // in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Services started by the tasks just run are handled within the same step.
            runStartedServices();
            // The real sleep gives the app's other threads time to finish and post their answers
            // back to the main looper.
            Thread.sleep(pause);
        }
    }

    /**
     * Runs each service that the app started (startService), as Android does: its onCreate and
     * onStartCommand (HttpPostFormService's uploads: the register, a product, a series).
     */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Pops until the queue is empty, so a service started by another service in this pass also
        // runs.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            try {
                // Each start builds a new service instance; startCommand passes flags 0 and start
                // id 1.
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
