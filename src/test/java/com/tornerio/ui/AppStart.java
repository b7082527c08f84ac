/*
 * Boots the app through AppLauncher, prints the resulting screen, then reads the tornerio.actions
 * file a line at a time and prints the screen after each action. Around the run, start restores
 * and saves a phone folder (storage, granted permissions and the album list) in Robolectric's temp
 * storage. run installs Album as the MediaStore, sound durations, a silent microphone and disk
 * sizes. act turns each verb into taps, touches, keys, system-screen answers or receiver calls,
 * finding views through windows, collect and find; show renders the screen with print and rowText.
 */
package com.tornerio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.push.MyReceiver;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import cn.jpush.android.api.JPushInterface;

/**
 * The start (README: `mvn -B -P start test`): starts the app from its launcher under Robolectric
 * and prints the screen it opens - its title, and the texts and buttons that are on the screen.
 * With -Dtornerio.actions=FILE it then does the user's actions in FILE, one a line, and prints the
 * screen after each. Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp") // a tall phone: a long form's or list's lower part shows unscrolled
@LazyApplication(LazyApplication.LazyLoad.ON) // the app's process starts when the start asks for it, after the phone's storage is back
public class AppStart {

    /** The toasts printed so far. */
    private static int toasts;
    /** The sounds that the phone played since the start printed them, by their player. */
    private static final Map<Object, String> sounds = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The permissions that the user allowed, the ones kept from an earlier start on the same phone included. */
    private static final java.util.Set<String> allowed = new java.util.TreeSet<>();

    /**
     * Order matters here: the phone's storage is copied in before the first getApplication() call
     * creates the app, which the lazy application setting allows.
     */
    @Test
    public void start() throws Exception {
        // -Dtornerio.phone=FOLDER: the same phone as the last start's, its storage (files, preferences, databases) put back before the app's process starts
        String phone = System.getProperty("tornerio.phone");
        Path storage = RuntimeEnvironment.getTempDirectory().getBasePath();
        // A missing or non-directory folder means a fresh phone, and nothing is copied.
        if (phone != null && Files.isDirectory(Paths.get(phone))) {
            copy(Paths.get(phone), storage);
        }
        Path permissions = storage.resolve("granted-permissions"); // and the permissions that the user gave it
        // One permission per line; a missing file means none were granted.
        allowed.addAll(Files.exists(permissions) ? Files.readAllLines(permissions) : new ArrayList<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(allowed.toArray(new String[0]));
        Path album = storage.resolve("album"); // and its album's pictures (those in its storage by their place there)
        // Album entries are saved relative to storage and resolved back to files there.
        for (String picture : Files.exists(album) ? Files.readAllLines(album) : new ArrayList<String>()) {
            Album.pictures.add(storage.resolve(picture).toFile());
        }
        // The finally block saves even when the run throws, so a failed start still keeps the
        // phone's state.
        try {
            run();
        } finally {
            if (phone != null) { // the process ends; the phone keeps its storage
                Files.write(permissions, allowed);
                // Pictures inside storage are saved relative to it and others by their own path;
                // resolving an absolute path returns it unchanged, so both come back on the next
                // start.
                Files.write(album, Album.pictures.stream().map(picture -> picture.toPath().startsWith(storage)
                        ? storage.relativize(picture.toPath()).toString() : picture.getPath()).collect(java.util.stream.Collectors.toList()));
                // The old folder is deleted first, so files the app removed do not return.
                delete(Paths.get(phone));
                copy(storage, Paths.get(phone));
            }
        }
    }

    private static void run() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Servers: " + ApiUrls.SERVER + ", chat " + AppConfig.getInstance().cimHost + ":"
                + AppConfig.getInstance().cimPort + " and " + AppConfig.getInstance().serverUrl);
        // Album answers every MediaStore query for the rest of the run.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // The media player asks sound for each source's duration.
        ShadowMediaPlayer.setMediaInfoProvider(AppStart::sound);
        // Each read waits as long as the asked samples would take to record: size * 1000 /
        // sampleRate ms, e.g. 1600 samples at 16000 Hz wait 100 ms; it returns size and leaves the
        // buffer as it is.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size * 1000L / record.getSampleRate()); // the microphone's silence, as it comes
                } catch (InterruptedException stopped) {
                    // Restores the interrupt flag so the recording thread can still see that it
                    // was stopped.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // a phone's storage, where pictures are saved
        File disk = RuntimeEnvironment.getTempDirectory().getBasePath().toFile(); // with the room its disk has (Robolectric's StatFs has none)
        // Sizes become block counts by integer division, so the space reported is rounded down to
        // whole blocks.
        int block = org.robolectric.shadows.ShadowStatFs.BLOCK_SIZE;
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), (int) (disk.getTotalSpace() / block),
                (int) (disk.getFreeSpace() / block), (int) (disk.getUsableSpace() / block));
        System.out.println(show(AppLauncher.start()));
        String actions = System.getProperty("tornerio.actions");
        // Without the property, lines stays null and the loop below runs zero times.
        java.io.BufferedReader lines = actions == null ? null : Files.newBufferedReader(Paths.get(actions), StandardCharsets.UTF_8);
        for (String line; lines != null && (line = lines.readLine()) != null; ) { // read as done: a FIFO can feed it, e.g. an SMS code read from the stand-in's output
            // Blank lines and lines starting with # are skipped.
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                System.out.println("> " + line.trim());
                // The verb is the first word and the rest is kept whole; for example, "type Name =
                // Li" gives verb type and rest "Name = Li".
                String[] action = line.trim().split("\\s+", 2);
                String said = act(AppLauncher.current(), action[0], action.length > 1 ? action[1] : "");
                System.out.print(said == null ? "" : "! " + said + "\n");
                // The app settles three seconds, then each window's pagers finish their scroll,
                // then one more second without sleeping before follow takes in what started or
                // finished.
                AppLauncher.settle();
                for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                    frames(WindowManagerGlobal.getInstance().getRootView(name));
                }
                AppLauncher.settle(1, 0);
                System.out.println(show(AppLauncher.follow()));
            }
        }
    }

    /**
     * What the phone's media player knows of a sound, the app's raw sounds and sound files alike: a
     * WAV file lasts as long as its samples (its header's byte rate); one it can't read, nothing.
     */
    private static ShadowMediaPlayer.MediaInfo sound(DataSource source) {
        // Robolectric's DataSource keeps its source string in a private field, read by reflection.
        String named = ReflectionHelpers.getField(source, "dataSource");
        // An android.resource: address ends in a raw resource id; any other source is read as a
        // file path, with 0 marking that case.
        int raw = named.startsWith("android.resource:") ? Integer.parseInt(Uri.parse(named).getLastPathSegment()) : 0;
        android.content.res.Resources resources = RuntimeEnvironment.getApplication().getResources();
        try (java.io.InputStream in = raw != 0 ? resources.openRawResource(raw) : new java.io.FileInputStream(named)) {
            byte[] wav = org.apache.commons.io.IOUtils.toByteArray(in);
            // Anything shorter than the 44-byte WAV header has no rate; otherwise the
            // little-endian int at offset 28 is the header's byte rate.
            int byteRate = wav.length < 44 ? 0 : java.nio.ByteBuffer.wrap(wav, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
            if (byteRate <= 0) {
                return null;
            }
            // Duration in ms is the data after the header over the byte rate; e.g. 176444 bytes at
            // 176400 bytes/s gives (176444 - 44) * 1000 / 176400 = 1000 ms.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) ((wav.length - 44) * 1000L / byteRate), 0);
            String played = (raw != 0 ? "R.raw." + resources.getResourceEntryName(raw) : new File(named).getName()) + ", " + info.duration / 1000.0 + " s";
            // The event one millisecond into playback records the sound, so only sounds that
            // really start playing are printed.
            info.scheduleEventAtOffset(1, (player, shadow) -> sounds.put(player, played)); // the phone's speaker plays it
            return info;
        } catch (java.io.IOException | RuntimeException unreadable) {
            return null;
        }
    }

    /** Copies a folder's files and folders into another. */
    private static void copy(Path from, Path to) throws java.io.IOException {
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits a folder before its contents, so each target folder exists before
            // files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string allows from and to to belong to
                // different file systems.
                Path into = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(into);
                } else {
                    Files.copy(file, into, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Deletes a folder and all that it holds, if it is there. */
    private static void delete(Path folder) throws java.io.IOException {
        try (Stream<Path> files = Files.exists(folder) ? Files.walk(folder) : Stream.empty()) {
            // Reverse order puts each folder's contents before the folder, so it is empty when
            // deleted.
            for (Path file : (Iterable<Path>) files.sorted(java.util.Comparator.reverseOrder())::iterator) {
                Files.delete(file);
            }
        }
    }

    /**
     * Runs the frames that finish each pager's smooth move to a tab's page, as a phone's drawing
     * would: the first reaches its end, the second completes it.
     */
    private static void frames(View view) {
        if (view instanceof ViewPager) {
            view.computeScroll();
            view.computeScroll();
        }
        // Recurses into every child, so pagers nested anywhere in the window are finished.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frames(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Does one action on the screen, as the user would; says why not, when it can't. */
    private static String act(Activity screen, String verb, String rest) throws Exception {
        List<View> shown = new ArrayList<>();
        // Views are collected from the top window down and collection stops after the first window
        // that is not a popup, so a popup adds its views to those of the window under it, while a
        // dialog hides everything below.
        for (View root : windows(screen)) {
            collect(root, shown);
            if (!root.getClass().getName().contains("Popup")) {
                break; // the activity's window, or a dialog's, which takes every tap
            }
        }
        // Splits at the first space: for row, an optional #name and then the row number.
        String[] words = rest.split(" ", 2);
        // The permission names are present only when the system screen is a permission request.
        String[] asked = AppLauncher.system == null ? null
                : AppLauncher.system.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (verb.matches("tap|hold|drag|type|row|swipe|script|back") && screen.isFinishing()) {
            return "the app has closed";
        } else if (AppLauncher.systemFor != null && verb.matches("tap|hold|drag|type|row|swipe|script")) {
            return "the system's screen is over the app: allow, deny, pick N or back";
        } else if (verb.equals("tap")) {
            View view = find(shown, rest, false);
            // The found view or its nearest tappable ancestor; the messages separate not found,
            // nothing tappable and disabled.
            View tapped = tapped(view);
            if (tapped == null || !tapped.isEnabled()) {
                return view == null ? "nothing on the screen shows " + rest : tapped == null ? "it can't be tapped" : "it is disabled";
            } else if (tapped.isClickable()) {
                tapped.performClick();
            } else {
                // A non-clickable target here is a list row, since tapped returns such a view only
                // as an AdapterView's child, so the list's item click runs with the row's
                // position.
                tap((View) tapped.getParent(), ((AdapterView<?>) tapped.getParent()).getPositionForView(tapped));
            }
        } else if (verb.equals("hold")) {
            View view = find(shown, rest, false);
            // Walks up from the found view to the first long-clickable view, or the first row
            // whose list has a long-click listener.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isLongClickable()) {
                    v.performLongClick();
                    return null;
                } else if (v.getParent() instanceof AdapterView && ((AdapterView<?>) v.getParent()).getOnItemLongClickListener() != null) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int n = list.getPositionForView(v);
                    list.getOnItemLongClickListener().onItemLongClick(list, v, n, list.getItemIdAtPosition(n));
                    return null;
                }
            }
            if (view == null) {
                return "nothing on the screen shows " + rest;
            }
            // Else a finger held on its middle for two seconds, as a phone hands it on: to the activity (dispatchTouchEvent)
            // or the dialog or popup whose window it is on, in the window's coordinates; for a control that reads its own
            // touches (a gesture detector's long press) or a screen that reads them (the chat's hold to talk).
            int[] at = new int[2];
            // Window coordinates plus half the size give the view's centre.
            view.getLocationInWindow(at);
            long down = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                        at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
                // A touch on the activity's window goes through the activity, so its
                // dispatchTouchEvent sees it; a dialog's or popup's goes to that window's root.
                if (view.getRootView() == screen.getWindow().getDecorView()) {
                    screen.dispatchTouchEvent(event);
                } else {
                    view.getRootView().dispatchTouchEvent(event);
                }
                event.recycle();
                // Two seconds of looper time pass after the down, so a long-press timer fires
                // before the up.
                AppLauncher.settle(action == MotionEvent.ACTION_DOWN ? 2 : 0, 100);
            }
        } else if (verb.equals("drag")) {
            // A finger drawn on the control through the points given in its own pixels: down at the first, up at the last.
            String[] parts = rest.split("\\s+");
            // Trailing numbers are the points and the words before them name the control; an odd
            // count gives its first number back to the name, e.g. "Slider 2 10 20 30 40" keeps the
            // name "Slider 2" and two points.
            int n = parts.length;
            while (n > 0 && parts[n - 1].matches("-?[0-9.]+")) {
                n--;
            }
            n += (parts.length - n) % 2;
            View view = find(shown, String.join(" ", Arrays.copyOf(parts, n)), false);
            // At least four numbers are needed, that is two points.
            if (view == null || parts.length - n < 4) {
                return view == null ? "nothing on the screen shows " + rest : "a drag goes through two points or more: X1 Y1 X2 Y2 ...";
            }
            long down = android.os.SystemClock.uptimeMillis();
            // One event per point and one more: DOWN at the first point, MOVE at each later one,
            // and UP again at the last. For example, two points give DOWN, MOVE and UP at 0, 20
            // and 40 ms.
            for (int i = n; i <= parts.length; i += 2) {
                int at = Math.min(i, parts.length - 2); // the finger lifts where it last moved to
                MotionEvent event = MotionEvent.obtain(down, down + (i - n) * 10, i == n ? MotionEvent.ACTION_DOWN
                        : i == parts.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                        Float.parseFloat(parts[at]), Float.parseFloat(parts[at + 1]), 0);
                // Sent straight to the control in its own coordinates, bypassing the window.
                view.dispatchTouchEvent(event);
                event.recycle();
            }
        } else if (verb.equals("type")) {
            // With " = " the field's name may contain spaces; without it the first word names the
            // field and the rest is the text.
            String[] field = rest.contains(" = ") ? rest.split(" = ", 2) : words;
            // With field true only EditTexts are matched.
            View view = find(shown, field[0], true);
            if (view == null) {
                return "no field is " + field[0];
            }
            view.requestFocus();
            // As a keyboard types: the field cleared, then a character at a time, so that each watcher sees each change.
            ((EditText) view).setText("");
            for (int c : (field.length > 1 ? field[1] : "").codePoints().toArray()) {
                ((EditText) view).getText().append(new String(Character.toChars(c)));
                // Idling after each character runs whatever the watchers posted before the next
                // one comes.
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        } else if (verb.equals("row")) {
            View list = null;
            for (View view : shown) {
                // Takes the first list in tree order, or with #name the first whose id name
                // matches.
                list = list == null && isList(view) && (words.length == 1 || words[0].equals("#" + name(view))) ? view : list;
            }
            // The row number is the last word.
            int n = Integer.parseInt(words[words.length - 1]);
            if (list == null || n >= count(list)) {
                return list == null ? "no list is shown" : "the list has " + count(list) + " rows";
            }
            tap(list, n);
        } else if (verb.equals("swipe")) {
            ViewPager pages = null;
            for (View view : shown) {
                // Takes the first pager in tree order.
                pages = pages == null && view instanceof ViewPager ? (ViewPager) view : pages;
            }
            if (pages == null) {
                return "no pages are shown";
            }
            // back moves one page left and anything else one right, jumping without a smooth
            // scroll; ViewPager keeps the index within its pages.
            pages.setCurrentItem(pages.getCurrentItem() + (rest.equals("back") ? -1 : 1), false);
        } else if (verb.equals("back") && AppLauncher.system != null) {
            AppLauncher.answer(Activity.RESULT_CANCELED, null);
        } else if (verb.equals("back")) {
            for (int key : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                // Down then up on the top window's root, so a dialog or popup gets the key before
                // the activity.
                windows(screen).get(0).dispatchKeyEvent(new KeyEvent(key, KeyEvent.KEYCODE_BACK));
            }
        } else if (verb.equals("wait")) {
            // Defaults to five seconds, with 100 ms of real sleep per step.
            AppLauncher.settle(rest.isEmpty() ? 5 : Integer.parseInt(rest), 100);
        } else if (verb.equals("album")) {
            // The path is added even when no file is there; the message only reports it.
            Album.pictures.add(new File(rest).getAbsoluteFile());
            return new File(rest).isFile() ? null : "no such file: " + rest;
        } else if (verb.matches("allow|deny|pick") && (AppLauncher.systemFor == null || asked == null == !verb.equals("pick"))) {
            return AppLauncher.systemFor == null ? "no screen of the system's waits for an answer" : "the system's screen waits for " + (asked != null ? "allow or deny" : "pick N or back");
        } else if (verb.matches("allow|deny")) {
            // Every asked permission gets the same answer; allow also grants them to the app and
            // records them for the saved phone.
            int[] granted = new int[asked.length];
            Arrays.fill(granted, verb.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (verb.equals("allow")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                allowed.addAll(Arrays.asList(asked));
            }
            AppLauncher.answer(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        } else if (verb.equals("pick")) {
            // The gallery answers with the picture's address in the album, the camera with the picture in the file at its
            // output address (the album's address of the file that the MediaStore scanned, or the file's own).
            Uri output = AppLauncher.system.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // N counts from 1 in the order pictures were added, the same as the album's ids.
            int n = Integer.parseInt(rest);
            if (output != null) {
                // The chosen picture is copied over the camera's output file, and the answer then
                // carries no data.
                Files.copy(Album.pictures.get(n - 1).toPath(), Album.file(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The crop answers with the cropped picture itself, as "data", when it writes no file.
            boolean crop = "com.android.camera.action.CROP".equals(AppLauncher.system.getAction());
            // Three answers: no data when a file was written, a bitmap under "data" for a crop,
            // otherwise the picture's content address with id N.
            AppLauncher.answer(Activity.RESULT_OK, output != null ? null : crop
                    ? new Intent().putExtra("data", android.graphics.BitmapFactory.decodeFile(Album.pictures.get(n - 1).getPath()))
                    : new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, n)));
        } else if (verb.equals("script")) {
            // Each WebView's JavaScript bridges are searched for a public method with the first
            // word's name and as many parameters as arguments; e.g. "script send 3 hi there" with
            // send(int, String) passes 3 and "hi there".
            for (View web : shown) {
                Map<String, Object> bridges = web instanceof WebView
                        ? ReflectionHelpers.getField(shadowOf((WebView) web), "javascriptInterfaces") : new HashMap<>();
                for (Object bridge : bridges.values()) {
                    for (Method method : bridge.getClass().getMethods()) {
                        Class<?>[] types = method.getParameterTypes();
                        // The arguments are split at spaces into at most as many parts as the
                        // method has parameters; with no parameters the limit is 1, so any
                        // argument stops the match.
                        String[] given = words.length < 2 ? new String[0] : words[1].split(" ", Math.max(types.length, 1));
                        if (method.getName().equals(words[0]) && types.length == given.length) {
                            Object[] args = Arrays.copyOf(given, given.length, Object[].class);
                            for (int i = 0; i < args.length; i++) {
                                // int parameters are parsed, and every other parameter gets the
                                // string.
                                args[i] = types[i] == int.class ? Integer.valueOf(given[i]) : given[i];
                            }
                            System.out.println("= " + method.invoke(bridge, args));
                            return null;
                        }
                    }
                }
            }
            return "no page on the screen has a script method " + rest;
        } else if (verb.equals("push")) {
            // As JPush's service: the notification comes, and the user opens it; or a message comes.
            boolean message = rest.startsWith("message ");
            // The extras are everything from the first brace, or empty without one.
            String extras = rest.contains("{") ? rest.substring(rest.indexOf('{')) : "";
            Intent push = new Intent().putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1)
                    .putExtra(JPushInterface.EXTRA_MESSAGE, message ? rest.substring(8, rest.length() - extras.length()).trim() : "");
            // A notification is delivered as received and then as opened, in that order; a message
            // only as received.
            for (String action : message ? new String[]{JPushInterface.ACTION_MESSAGE_RECEIVED}
                    : new String[]{JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_NOTIFICATION_OPENED}) {
                // A new receiver is called directly for each action, not through a broadcast.
                new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(push).setAction(action));
            }
        } else {
            return "no such action: tap, drag, type, row, swipe, back, wait, album, pick, allow, deny, script, push";
        }
        return null;
    }

    /** Taps row n of a list, brought onto the screen first. */
    private static void tap(View list, int n) throws InterruptedException {
        // A row with no view on screen yet is scrolled to, and the list gets a second to lay it
        // out.
        if (row(list, n, false) == null) {
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(n);
            } else if (list instanceof AbsListView) {
                ((AbsListView) list).setSelection(n);
            }
            AppLauncher.settle(1, 0);
        }
        // A RecyclerView row is clicked itself; an AdapterView gets an item click with the row's
        // id.
        if (list instanceof RecyclerView) {
            row(list, n, false).performClick();
        } else {
            ((AdapterView<?>) list).performItemClick(row(list, n, false), n, ((AdapterView<?>) list).getItemIdAtPosition(n));
        }
    }

    /**
     * The shown view (a field, if asked) whose words or hint are these, or whose id is #these: the
     * first that can be tapped, else the first; else the same for one whose words hold these.
     */
    private static View find(List<View> shown, String words, boolean field) {
        // Four ranks: 0 for exact text or #id and tappable, 1 for exact but not tappable, 2 for
        // contained and tappable, 3 for contained only; the first view of the best rank wins.
        // Fields skip the tappable test, so they use only ranks 0 and 2.
        View[] best = new View[4];
        for (View view : shown) {
            // An EditText is named by its hint, a TextView by its text or else its hint, and any
            // other view by its content description.
            CharSequence said = view instanceof EditText ? ((EditText) view).getHint()
                    : view instanceof TextView ? hinted((TextView) view) : view.getContentDescription();
            String text = said == null ? "" : said.toString().trim();
            int rank = words.equals(text) || words.equals("#" + name(view)) ? 0 : !text.isEmpty() && text.contains(words) ? 2 : -1;
            // Empty words match nothing.
            if (rank >= 0 && !words.isEmpty() && (!field || view instanceof EditText)) {
                rank += field || tapped(view) != null ? 0 : 1;
                best[rank] = best[rank] == null ? view : best[rank];
            }
        }
        return best[0] != null ? best[0] : best[1] != null ? best[1] : best[2] != null ? best[2] : best[3];
    }

    /** What a tap on view reaches: it or the nearest of its parents that takes taps, or a list's row. */
    private static View tapped(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A spinner's row is not a tap target; any other AdapterView's row is, clickable or
            // not.
            if (v.isClickable() || v.getParent() instanceof AdapterView && !(v.getParent() instanceof AbsSpinner)) {
                return v;
            }
        }
        return null;
    }

    /** The windows of the screen that show, the top one first: the activity's, a dialog's, a popup's. */
    private static List<View> windows(Activity screen) {
        List<View> windows = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            Context owner = root == null ? null : root.getContext();
            // Unwraps context wrappers until it reaches an Activity or a context that wraps
            // nothing.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if ((owner == screen || root == screen.getWindow().getDecorView()) && root.isShown()) {
                // Adding at index 0 reverses the window manager's order, so the last root comes
                // first.
                windows.add(0, root);
            }
        }
        return windows;
    }

    /** Each view that shows (a page's, even with no size yet), in the order of the window's tree. */
    private static void collect(View view, List<View> shown) {
        if (view.isShown() && (view.getGlobalVisibleRect(new Rect()) || view instanceof WebView)) {
            shown.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /** The screen: what opened and closed, its activity's window, its dialogs' and popups', the toasts and the system's screen. */
    private static String show(Activity screen) {
        // Moves are printed once and then cleared.
        StringBuilder out = new StringBuilder(AppLauncher.moves.isEmpty() ? "" : "Moves: " + String.join(", ", AppLauncher.moves) + "\n");
        AppLauncher.moves.clear();
        out.append("Screen: ").append(screen.getClass().getName()).append(screen.isFinishing() ? " (the app has closed)" : "").append('\n');
        out.append("Title: ").append(screen.getTitle()).append('\n');
        List<View> windows = windows(screen);
        for (int i = windows.size() - 1; i >= 0; i--) {
            // Printed from the bottom window up; the bottom one gets no heading, and popups are
            // told from dialogs by their class name.
            out.append(i == windows.size() - 1 ? "" : windows.get(i).getClass().getName().contains("Popup") ? "Popup:\n" : "Dialog:\n");
            print(windows.get(i), screen, out);
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // The text comes from the toast's shadow; a toast with its own view is printed from
            // that view's texts instead.
            String text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text");
            out.append("Toast: ").append(text != null && !text.isEmpty() ? text : rowText(shown.get(toasts).getView())).append('\n');
        }
        // Copied before iterating, since player events add to the map.
        for (String sound : new ArrayList<>(sounds.values())) {
            out.append("Sound: ").append(sound).append('\n');
        }
        sounds.clear();
        Intent system = AppLauncher.system;
        if (system != null) {
            String[] asked = system.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            out.append("System: ").append(asked != null ? "asks for " + Arrays.toString(asked) + " (allow / deny)"
                    : system.getAction() + " " + (system.getData() != null ? system.getData() : system.getType() != null ? system.getType() : "")
                    + (AppLauncher.systemFor != null ? " (pick N / back)" : "")).append('\n');
            // A system screen that nobody waits on is shown once and then forgotten; one that
            // waits stays until it is answered.
            AppLauncher.system = AppLauncher.systemFor == null ? null : system;
        }
        return out.toString();
    }

    /** What a text shows: its words, or while it has none its hint (a picker's "choose ..."). */
    private static CharSequence hinted(TextView view) {
        return view.getText().length() > 0 || view.getHint() == null ? view.getText() : view.getHint();
    }

    /**
     * Gives the id's resource entry name, or empty for no id or for one that getResourceEntryName
     * cannot find.
     */
    private static String name(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException noName) {
            return "";
        }
    }

    private static boolean isList(View view) {
        // Spinners are AdapterViews but are not treated as lists.
        return view instanceof AdapterView && !(view instanceof AbsSpinner) || view instanceof RecyclerView;
    }

    private static int count(View list) {
        // A RecyclerView without an adapter counts as empty.
        return list instanceof RecyclerView ? (((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount())
                : ((AdapterView<?>) list).getCount();
    }

    /** Row n of a list: the one on the screen, or (made) one that its adapter makes for it. */
    @SuppressWarnings("unchecked")
    private static View row(View list, int n, boolean made) {
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) list).getAdapter();
            // With made, an off-screen row is created and bound from the adapter without being
            // attached; print uses this for rows beyond the visible ones.
            if (holder == null && made) {
                holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(n));
                adapter.bindViewHolder(holder, n);
            }
            return holder == null ? null : holder.itemView;
        }
        AdapterView<?> rows = (AdapterView<?>) list;
        // An AdapterView's children are only its visible rows, so n is shifted by the first
        // visible position; e.g. first visible 5 and n 7 give child 2.
        int child = n - rows.getFirstVisiblePosition();
        return child >= 0 && child < rows.getChildCount() ? rows.getChildAt(child)
                : made ? rows.getAdapter().getView(n, null, rows) : null;
    }

    /** The texts that a row, a button made of other views or a toast shows. */
    private static String rowText(View view) {
        // Invisible and gone views contribute nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String words = rowText(((ViewGroup) view).getChildAt(i));
            // Child texts are joined by " | " and empty ones skipped; e.g. texts A, empty and B
            // give "A | B".
            text.append(text.length() > 0 && words.length() > 0 ? " | " : "").append(words);
        }
        return text.toString();
    }

    /** Each view that shows on the screen: its text, a field's hint, or that it is a button; a list's rows. */
    private static void print(View view, Activity screen, StringBuilder out) {
        // The same test as collect, so only what is shown is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()) && !(view instanceof WebView)) {
            return;
        }
        String text = null;
        if (isList(view)) {
            out.append("  [list").append(name(view).isEmpty() ? "" : " #" + name(view)).append("] ").append(count(view)).append(" rows\n");
            // At most the first 20 rows are printed, each made from the adapter when it is not on
            // screen.
            for (int i = 0; i < Math.min(count(view), 20); i++) {
                out.append("    ").append(i).append(". ").append(rowText(row(view, i, true))).append('\n');
            }
            // A list's children are not printed again.
            return;
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // Pages are counted from 1; e.g. item 0 of 3 prints "1 of 3".
            text = "[pages] " + (((ViewPager) view).getCurrentItem() + 1) + " of " + ((ViewPager) view).getAdapter().getCount();
        } else if (view instanceof WebView) {
            text = "[page] " + shadowOf((WebView) view).getLastLoadedUrl();
        } else if (view instanceof EditText) {
            text = "[field #" + name(view) + "] " + ((EditText) view).getText()
                    + (((EditText) view).getHint() == null ? "" : " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && hinted((TextView) view).length() > 0) {
            // A text counts as a button when it is a Button or clickable; an empty one prints its
            // hint in parentheses.
            text = (view instanceof Button || view.isClickable() ? "[button] " : "")
                    + (((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : "(" + ((TextView) view).getHint() + ")");
        } else if (view.isClickable() && view.getId() > 0x00FFFFFF) {
            String words = rowText(view);
            text = "[button] " + (view.getContentDescription() != null ? view.getContentDescription()
                    : words.length() > 0 ? words : screen.getResources().getResourceEntryName(view.getId()));
            // A button with texts takes one line and its children are skipped; one without texts
            // falls through, so its children still print.
            if (words.length() > 0) {
                out.append("  ").append(text).append('\n');
                return;
            }
        }
        if (text != null) {
            out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen, out);
            }
        }
    }

    /**
     * The device's album (`album FILE`, and the files it scans): the MediaStore's images and their
     * thumbnails, in the columns that the app's pickers ask for, newest first, and each one's file.
     */
    public static class Album extends ContentProvider {

        /**
         * Pictures in the order added; a picture's id is its index plus one, so ids stay fixed
         * while nothing is removed.
         */
        static final List<File> pictures = new ArrayList<>();
        /**
         * The columns a query may name; any other requested column gets null.
         */
        private static final List<String> COLUMNS = Arrays.asList("_id", "image_id", "_data", "_display_name", "bucket_id",
                "bucket_display_name", "mime_type", "date_added", "_size");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No projection means all the known columns.
            MatrixCursor rows = new MatrixCursor(projection != null ? projection : COLUMNS.toArray(new String[0]));
            // A query narrows to one id when the address ends in a number or the selection starts
            // with _id=? (spaces ignored); e.g. an address ending in /3, or "_id = ?" with args
            // {"3"}, returns only picture 3.
            String only = uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment()
                    : selection != null && selection.replace(" ", "").startsWith("_id=?") ? args[0] : null;
            // Ids count down from the newest, so rows come newest first whatever order was asked
            // for.
            for (int id = pictures.size(); id >= 1; id--) {
                File file = pictures.get(id - 1);
                // The parent path's hash is the bucket id, so pictures in one folder share a
                // bucket; image_id repeats the id.
                Object[] values = {id, id, file.getPath(), file.getName(), file.getParent().hashCode(), file.getParentFile().getName(),
                        file.getName().endsWith(".png") ? "image/png" : "image/jpeg", file.lastModified() / 1000, file.length()};
                // A row that is not the asked id gets no builder, and its column loop runs over an
                // empty array.
                MatrixCursor.RowBuilder row = only == null || only.equals(String.valueOf(id)) ? rows.newRow() : null;
                for (String column : row == null ? new String[0] : rows.getColumnNames()) {
                    row.add(COLUMNS.contains(column) ? values[COLUMNS.indexOf(column)] : null);
                }
            }
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is the picture's id; the file is opened read-only.
            return ParcelFileDescriptor.open(pictures.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /** The file at an address: a picture's in the album (content://), or a file's own (file://). */
        static File file(Uri address) {
            // A content address picks pictures by id minus one; any other is read as a file path.
            return "content".equals(address.getScheme()) ? pictures.get((int) ContentUris.parseId(address) - 1) : new File(address.getPath());
        }

        /**
         * MediaStore.scanFile, as a phone's MediaStore answers it: the file joins the album, and the
         * answer is its address there (Android asks so of a camera's file:// output, for apps that
         * target below SDK 30).
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only scan_file is handled; other calls go to ContentProvider's default.
            if (!"scan_file".equals(method)) {
                return super.call(method, arg, extras);
            }
            File file = new File(arg).getAbsoluteFile();
            // A file scanned twice keeps its first place and id.
            if (!pictures.contains(file)) {
                pictures.add(file);
            }
            Bundle out = new Bundle();
            // The answer is the content address whose id is the file's index plus one.
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.indexOf(file) + 1));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every address reports the same generic image type.
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
