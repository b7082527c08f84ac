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

import java.time.Duration;

/**
 * Starts the app as Android does, with Robolectric standing for the device. Robolectric has
 * already made the manifest's Application (MChatApplication) and run its onCreate; this hands the
 * manifest's services to bindService as the system would (Robolectric creates none), asks the
 * package manager for the launcher activity and starts it, then each activity that the one
 * before it starts, until one starts no other of the app's: the screen the launcher opens.
 */
final class AppLauncher {

    private static ActivityController<? extends Activity> current;

    private AppLauncher() {
    }

    /** Starts the app from its launcher and returns the screen that it opens. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
            Intent bind = new Intent().setClassName(app, service.name);
            Service created = Robolectric.buildService(
                    Class.forName(service.name).asSubclass(Service.class), bind).create().get();
            IBinder binder = created.onBind(bind);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(
                        new ComponentName(app, service.name), binder);
            }
        }
        current = null;
        Activity screen = open(pm.getLaunchIntentForPackage(app.getPackageName()));
        // An intent that names no activity of the app (the system's permission request) is the
        // system's to show, over the app's screen.
        for (Intent next = shadowOf(screen).getNextStartedActivity();
                next != null && next.getComponent() != null;
                next = shadowOf(screen).getNextStartedActivity()) {
            screen = open(next);
        }
        return screen;
    }

    /**
     * Opens the activity that intent names over the current one, which stops (or is destroyed
     * when it has finished itself), and runs the app until its requests have come back.
     */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = current;
        current = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.pause().stop();
            if (below.get().isFinishing()) {
                below.destroy();
            }
        }
        settle();
        return current.get();
    }

    /**
     * Runs the main looper for a few seconds of the app's time, while the app's requests in
     * other threads fail or come back and their answers are handed to it.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
