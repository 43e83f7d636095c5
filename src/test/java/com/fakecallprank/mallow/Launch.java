/*
 * Starts the launcher activity Startmenu under Robolectric, lets one second of main-looper time
 * pass, and prints the visible views of its content as an indented tree, one line per view.
 * Nothing is asserted; the printout is the output.
 */
package com.fakecallprank.mallow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorritix.yourcall.Startmenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's launcher: Robolectric, the app's host here, starts the launcher activity
 * Startmenu as on a fresh install, and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(Startmenu.class).setup().get();
        // Work posted with a delay of up to one second runs before the printing.
        Flow.advance(1000);
        System.out.println("Screen of " + activity.getLocalClassName() + ":");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Views with no id get no "#name" part, because NO_ID is -1.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
