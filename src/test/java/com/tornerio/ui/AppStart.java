package com.tornerio.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README: `mvn -B -P start test`): starts the app from its launcher under Robolectric
 * and prints the screen it opens - its title, and the texts and buttons that are on the screen.
 * Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Servers: " + ApiUrls.SERVER + ", chat " + AppConfig.getInstance().cimHost + ":"
                + AppConfig.getInstance().cimPort + " and " + AppConfig.getInstance().serverUrl);
        Activity screen = AppLauncher.start();
        StringBuilder out = new StringBuilder();
        out.append("Screen: ").append(screen.getClass().getName()).append('\n');
        out.append("Title: ").append(screen.getTitle()).append('\n');
        print(screen.getWindow().getDecorView(), screen, out);
        System.out.println(out);
    }

    /** The words that a button made of other views shows. */
    private static String wordsIn(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return " " + ((TextView) view).getText();
        }
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.append(wordsIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words.toString();
    }

    /** Each view that shows on the screen: its text, a field's hint, or that it is a button. */
    private static void print(View view, Activity screen, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String text = null;
        if (view instanceof EditText) {
            text = "[field] " + ((EditText) view).getText()
                    + (((EditText) view).getHint() == null ? "" : " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = (view instanceof Button || view.isClickable() ? "[button] " : "")
                    + ((TextView) view).getText();
        } else if (view.isClickable() && view.getId() > 0x00FFFFFF) {
            String words = wordsIn(view).trim();
            text = "[button] " + (view.getContentDescription() != null ? view.getContentDescription()
                    : words.length() > 0 ? words : screen.getResources().getResourceEntryName(view.getId()));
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
}
