package com.ixtano.wuliu.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The README's start command: starts the app from the launcher under Robolectric (the server
 * stand-in too, unless one already runs), then plays the steps of -Dsteps, printing what the
 * screen shows after each and saving target/screenshots/start-N.png. Steps, separated by ';':
 * click:<view id name> | tap:<shown text> | type:<view id name>=<text> | pick:<picture file> |
 * allow | deny (the latest permission request) | back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        boolean own = !StandIn.running();
        if (own) {
            StandIn.start();
        }
        try {
            Host host = Host.launch();
            report(host, 0, "start");
            // With no steps property the split gives one empty step, so only the launch is
            // reported.
            String[] steps = System.getProperty("steps", "").split(";");
            for (int i = 0; i < steps.length; i++) {
                String step = steps[i].trim();
                if (step.isEmpty()) {
                    continue;
                }
                String arg = step.substring(step.indexOf(':') + 1);
                if (step.startsWith("click:")) {
                    host.click(id(arg));
                } else if (step.startsWith("tap:")) {
                    host.click(arg);
                } else if (step.startsWith("type:")) {
                    // Splits at the first '=', so "type:note=a=b" types "a=b" into the view named
                    // note. A step with no '=' throws StringIndexOutOfBoundsException.
                    host.type(id(arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1));
                } else if (step.startsWith("pick:")) {
                    // A relative path is resolved against the test's working directory.
                    host.answerAlbum(new File(arg));
                } else if (step.equals("allow") || step.equals("deny")) {
                    host.answerPermissions(step.equals("allow"));
                } else if (step.equals("back")) {
                    host.back();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                // For example, the steps "allow;;back" save start-1 and start-3.
                report(host, i + 1, step);
            }
        } finally {
            if (own) {
                StandIn.stop();
            }
        }
    }

    private static int id(String name) {
        // getIdentifier answers 0 for a name with no id resource in this package.
        int id = org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.ixtano.wuliu.activity");
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /**
     * Counts how many entries of host.outside have been printed, so each outgoing intent is
     * printed once across reports.
     */
    private static int reported;

    private static void report(Host host, int n, String step) throws Exception {
        System.out.println("== " + step + " -> " + host.top().getClass().getSimpleName());
        System.out.println("   shows: " + host.texts());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so that a toast is printed only after the step that showed it.
            ShadowToast.reset();
        }
        while (reported < host.outside.size()) {
            System.out.println("   sent to other apps: " + host.outside.get(reported++).intent);
        }
        System.out.println("   screenshot: " + host.screenshot("start-" + n));
    }
}
