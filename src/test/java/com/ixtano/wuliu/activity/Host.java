/*
 * Drives the app in tests through a Host that keeps a stack of Screen records, one per open
 * activity, and a map of running services. Each public action (click, type, back, answering a
 * permission or an outside app) ends in settle, which calls step until things go quiet; step runs
 * the main looper, closes finishing activities, starts queued activities and services and stops
 * those the app stopped. Reading the screen goes through roots, which lists the top activity's
 * showing dialogs before its own window. Album stands in as the media provider behind answerAlbum,
 * serving pictures kept in a static list.
 */
package com.ixtano.wuliu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;



import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part around the app under Robolectric: starts it from the launcher, keeps the
 * back stack (activities the app starts are created, those it finishes are closed and their
 * result delivered, CLEAR_TOP and singleTask go back to MainActivity), runs the services the app
 * starts until it stops them, answers permission requests, runs the main looper while replies
 * arrive, and reads what the screen shows. Intents for other apps are kept in outside.
 */
public class Host {
    /**
     * Intents the app sent to other apps (album, dialer, installer, home screen), latest last.
     */
    public final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    /**
     * Bottom first; the last element is the activity on top. step never closes the bottom screen,
     * so the stack stays non-empty once launch has run.
     */
    private final LinkedList<Screen> stack = new LinkedList<>();
    /**
     * Keyed by the service's class name, so a second start of the same service reuses its
     * controller instead of creating another.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Pairs an activity's controller with the request code it was started with; a negative code
     * means no result goes back to the screen below.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    static {
        // Retrofit hands callbacks to the main thread only when it believes it runs on Android.
        String vm = System.getProperty("java.vm.name");
        // The real name is kept in vm so the finally below can restore it whether loading succeeds
        // or not.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Forcing the class to load now lets its static set-up see the Dalvik name; the rest
            // of the JVM then sees the real name again.
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Forgets what earlier runs in this JVM left in the app's singletons.
     */
    public static void reset() {
        // Sets each class's static field named instance to null by reflection, so a new launch in
        // the same JVM starts with nothing held there.
        ReflectionHelpers.setStaticField(UserSp.class, "instance", null);
        ReflectionHelpers.setStaticField(SystemSp.class, "instance", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "instance", null);
    }

    /**
     * Starts the app as the launcher does.
     */
    public static Host launch() {
        // Reset comes before the first activity is built, so that activity sees the cleared
        // fields.
        reset();
        Host host = new Host();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Request code -1 marks the launcher start, so close never delivers a result for this
        // screen.
        host.start(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1));
        // Lets the first screen's start-up work run (posted tasks, activities and services it
        // starts) before the test looks at it.
        host.settle();
        return host;
    }

    /**
     * Throws when the stack is empty.
     */
    public Activity top() {
        return stack.getLast().controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        // Gives a readable assertion failure naming both classes instead of a ClassCastException
        // at the caller.
        Activity top = top();
        if (!cls.isInstance(top)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " on top, found " + top.getClass().getSimpleName());
        }
        return (T) top;
    }

    /**
     * Runs the main looper until no call is under way and nothing has happened for 0.3 s.
     */
    public void settle() {
        // The quiet window restarts after each busy step: with a busy step at 0 ms and idle ones
        // every 20 ms after it, settle returns at about 300 ms, so each call takes at least that
        // long.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else {
                sleep(20);
            }
        }
    }

    /**
     * Runs the main looper until condition holds (15 s at most).
     */
    public void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds returns after a
        // single step without waiting.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + texts());
            }
            // Sleeps only when nothing happened, giving background network threads time to finish
            // without spinning.
            if (!step()) {
                sleep(20);
            }
        }
        // One more step after the condition holds runs what the change queued, such as an activity
        // it started, so top() reflects it.
        step();
    }

    /**
     * Does one round of work and reports whether anything happened or a network call was still
     * running; settle and waitFor treat true as "not quiet yet".
     */
    private boolean step() {
        // OkHttp names a thread after the call it runs.
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
        // Runs every task due on the main looper, including callbacks from finished calls.
        shadowOf(Looper.getMainLooper()).idle();
        // Closes finishing activities from the top down, one per loop, since closing one can
        // reveal another that is finishing.
        while (stack.size() > 1 && top().isFinishing()) {
            close();
            busy = true;
        }
        ShadowActivity.IntentForResult next;
        // Each start may put a new activity on top, so the loop reads the next request from
        // whichever activity is now on top.
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            start(next);
            busy = true;
        }
        Intent intent;
        // A service is built and created only on its first start; every start then delivers its
        // intent through onStartCommand.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                service = Robolectric.buildService(serviceClass(intent), intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            // Flags 0 and start id 1 are passed on every start, including repeated ones.
            service.withIntent(intent).startCommand(0, 1);
            busy = true;
        }
        // Stopping destroys the controller and forgets it; a stop for a service not in the map
        // still counts as activity.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
            busy = true;
        }
        return busy;
    }

    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            // Throws when the class cannot be found or is not a Service.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The running service of that class, or null.
     */
    public <T extends Service> T service(Class<T> cls) {
        // Looked up by class name, matching the keys step stores.
        ServiceController<? extends Service> service = services.get(cls.getName());
        return service == null ? null : cls.cast(service.get());
    }

    /**
     * Answers the top activity's latest permission request as the user would.
     */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        // One result per requested permission, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                // Granting also records the permission on the application, so later permission
                // checks by the app see it as held.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Calls the activity's callback directly, as the system would after the user answered,
        // then lets the app react.
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    private void start(ShadowActivity.IntentForResult next) {
        Intent intent = next.intent;
        android.content.Context app = RuntimeEnvironment.getApplication();
        // An implicit intent or one for another package creates no activity; it is only recorded
        // in outside for the test to answer.
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            outside.add(next);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Searched from the bottom; MainActivity always counts as singleTask, any other class is
        // reused only when CLEAR_TOP is set.
        for (Screen screen : stack) {
            // singleTask or CLEAR_TOP: back to the running instance with the new intent.
            if (screen.controller.get().getClass() == cls && (cls == MainActivity.class || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                // Every screen above the match is paused, stopped and destroyed; none of them
                // sends a result back.
                while (stack.getLast() != screen) {
                    Screen gone = stack.removeLast();
                    gone.controller.pause().stop().destroy();
                }
                // The reused instance gets onNewIntent between pause and resume, as Android
                // delivers it.
                screen.controller.pause().newIntent(intent).resume();
                return;
            }
        }
        Screen screen = new Screen();
        screen.requestCode = next.requestCode;
        Screen below = stack.peekLast();
        if (below != null) {
            // The screen below is paused before the new activity is created and stopped only after
            // it is shown, matching Android's order.
            below.controller.pause();
        }
        // setup runs create, start, postCreate, resume and visible on the new activity.
        screen.controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(screen);
        if (below != null) {
            below.controller.stop();
        }
    }

    private void close() {
        Screen gone = stack.removeLast();
        // The screen below becomes top; step calls close only while at least two screens remain,
        // so this always exists.
        Screen below = stack.getLast();
        Activity finished = gone.controller.get();
        gone.controller.pause();
        below.controller.restart();
        // Only starts made for a result carry a code of 0 or more; plain starts and the launch
        // carry -1 and deliver nothing.
        if (gone.requestCode >= 0) {
            // The code and data are whatever the finished activity passed to setResult before
            // finishing.
            shadowOf(below.controller.get()).callOnActivityResult(gone.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        // onActivityResult lands after restart and before resume, as on a device, so the screen
        // can act on the result before it is shown again.
        below.controller.resume();
        // The finished activity is stopped and destroyed only after the one below has resumed.
        gone.controller.stop().destroy();
    }

    /**
     * Answers the latest outside intent (say, the album) as that app would.
     */
    public void answerOutside(int resultCode, Intent data) {
        // The result goes to the current top activity with the request code of the latest outside
        // intent; an empty outside list throws.
        ShadowActivity.IntentForResult request = outside.get(outside.size() - 1);
        shadowOf(top()).callOnActivityResult(request.requestCode, resultCode, data);
        settle();
    }

    /**
     * Answers the latest outside intent as the album does when picture is picked.
     */
    public void answerAlbum(File picture) {
        // Registers Album for the "media" authority, so queries on the picture's content URI reach
        // it.
        Robolectric.setupContentProvider(Album.class, "media");
        Album.pictures.add(picture);
        // The id is the picture's index in the shared list: the first picture ever added in this
        // JVM gives ".../media/0".
        Uri uri = Uri.parse("content://media/external/images/media/" + (Album.pictures.size() - 1));
        // The bytes come from this supplier when the app opens the URI, while a query on it gets
        // the file's path from Album.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        answerOutside(Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The album's pictures as media content: the path in MediaStore's DATA column, no row for a
     * deleted one (their bytes are registered with the content resolver).
     */
    public static class Album extends ContentProvider {
        /**
         * Static, so pictures from earlier tests in the same JVM stay and new ones keep getting
         * higher indices.
         */
        static final List<File> pictures = new ArrayList<>();

        private static File picture(Uri uri) {
            // The last segment of the URI is the list index; one that is not a number throws
            // NumberFormatException.
            return pictures.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A single DATA column holding the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // A picture whose file has been deleted gives an empty cursor rather than a row.
            if (picture(uri).exists()) {
                cursor.addRow(new Object[]{picture(uri).getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    public void back() {
        // Calls onBackPressed directly; if that finishes the activity, the settle below closes it
        // and returns any result.
        top().onBackPressed();
        settle();
    }

    public View view(int id) {
        // Dialogs are searched before the activity, so an id shown in a dialog wins over the same
        // id behind it.
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return scrolledTo(view);
            }
        }
        throw new AssertionError("no view " + id + " shown; screen: " + texts());
    }

    /**
     * Taps the view; a disabled one ignores the tap.
     */
    public void click(int id) {
        View view = view(id);
        // settle runs even when the tap was ignored, so the test always continues from a quiet
        // state.
        if (view.isEnabled()) {
            view.performClick();
        }
        settle();
    }

    /**
     * Taps the shown view whose text is text (a dialog's button, a list row).
     */
    public void click(String text) {
        View view = shown(text);
        // Climbs from the text's view to the nearest clickable ancestor, because a label inside a
        // row or button usually does not handle clicks itself.
        while (!view.isClickable() && view.getParent() instanceof View) {
            // Reaching a list stops the climb: the row is tapped through the list, so its item
            // listener gets the row's position and id.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
        }
        // If no clickable ancestor turns up, the highest view reached gets the click.
        view.performClick();
        settle();
    }

    /**
     * The shown view whose text is text, the topmost window first.
     */
    public View shown(String text) {
        for (View root : roots()) {
            // find returns the first match depth-first within each window.
            View view = find(root, text);
            if (view != null) {
                return scrolledTo(view);
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\"; screen: " + texts());
    }

    /**
     * Drags the view upwards, as a user does to see more of a list.
     */
    public void swipeUp(int id) {
        View view = view(id);
        // With a view 1000 px tall, the finger goes down at y 900, moves 50 px every 20 ms to y
        // 400, and lifts at y 400 at 220 ms.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float bottom = view.getHeight() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, bottom - i * view.getHeight() * 0.05f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, bottom - view.getHeight() * 0.5f, 0));
        settle();
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        settle();
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Shown and at least partly inside its window (a ViewPager's other pages are not).
         */
    private static boolean visible(View view) {
        // getGlobalVisibleRect is false when no part of the view lies inside its window, as with a
        // ViewPager page off to the side.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Scrolls view into sight, as a user would before tapping it.
     */
    private static View scrolledTo(View view) {
        if (!visible(view)) {
            // Asks each scrolling parent to bring the whole view into sight at once, without
            // animation; idle then runs the layout this posts.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so the search skips it.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match exactly; a TextView that only contains text does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The windows on screen: the top activity's dialogs, then the activity.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first, and only those still showing whose context leads back to the top
        // activity; dialogs of activities below are left out.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i)) == top()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        // The activity's own window always comes last, after its dialogs.
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps context wrappers, such as a dialog's themed context, until an Activity is
        // reached; null if the chain ends elsewhere.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Every text shown, window by window.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Uses visible rather than isShown, so off-screen pages and views scrolled out of the
        // window add no text.
        if (!visible(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty fields show their hint in parentheses: an empty field with hint "Phone" adds
            // "(Phone)"; with neither text nor hint nothing is added.
            String text = tv.getText().length() > 0 ? tv.getText().toString() : tv.getHint() == null ? "" : "(" + tv.getHint() + ")";
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * A PNG of the top activity's window with its dialogs.
     */
    public File screenshot(String name) throws IOException {
        View decor = top().getWindow().getDecorView();
        // The picture is exactly the size of the activity's window as last laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = roots();
        // The last root is the activity already drawn; counting down from the one before it draws
        // the oldest dialog first, so the newest ends up on top.
        for (int i = roots.size() - 2; i >= 0; i--) {
            // A dialog's window, centred over the activity's.
            View window = roots.get(i);
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            // Dims the whole picture with translucent black before the clip, as behind a dialog.
            canvas.drawColor(0x66000000);
            // The dialog's area is then filled white, so parts its own views leave transparent do
            // not show the dimmed activity.
            canvas.clipRect(0, 0, window.getWidth(), window.getHeight());
            canvas.drawColor(0xFFFFFFFF);
            window.draw(canvas);
            canvas.restore();
        }
        // The folder comes from the test.screenshot.dir system property, target/screenshots by
        // default; an existing picture of the same name is overwritten.
        File dir = new File(System.getProperty("test.screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Interruption is turned into an unchecked exception, so the waits above need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
