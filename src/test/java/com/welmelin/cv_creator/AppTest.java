/*
 * Base class for the Robolectric tests. Before each test it builds and sets up MainActivity, whose
 * onCreate copies the bundled database into place. It also offers static helpers for the
 * subclasses. open builds an activity from an intent, and editor builds the intent the Model
 * editors read. click performs a click, then idles the main looper so posted work finishes before
 * the next assertion. The dialog helpers act on whichever dialog was shown last.
 */
package com.welmelin.cv_creator;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app from its launcher, which puts the database in place, and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * Carries the same three extras that All_saved.open_cv sends: lang, id and from.
     */
    static Intent editor(Class<?> c, int lang, int id, String from) {
        return intent(c).putExtra("lang", lang).putExtra("id", id).putExtra("from", from);
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /**
     * The latest dialog may be a support-library AlertDialog or a framework one. Each class has
     * its own getButton, so the cast follows the dialog's actual class.
     */
    static Button ok() {
        Dialog d = dialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            return ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
