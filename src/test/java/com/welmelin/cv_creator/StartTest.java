/*
 * Starts MainActivity and checks that its start creates the database file with no CVs. Then its
 * three buttons must open the model list, the saved-CV list and the PDF list in turn.
 */
package com.welmelin.cv_creator;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void homeScreenHasTheDatabaseAndOpensEachScreen() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The database file must exist right after setup, before the test opens a DBConnection of
        // its own.
        assertTrue(home.getDatabasePath(DBConnection.BDname).exists());
        assertEquals(0, new DBConnection(home).get_all_cv().size());

        click(home.findViewById(R.id.btn_new_cv));
        assertEquals(List_Model.class.getName(), next(home).getComponent().getClassName());
        click(home.findViewById(R.id.btn_saved_cv));
        assertEquals(All_saved.class.getName(), next(home).getComponent().getClassName());
        click(home.findViewById(R.id.btn_pdf_cv));
        assertEquals(All_cv.class.getName(), next(home).getComponent().getClassName());
    }
}
