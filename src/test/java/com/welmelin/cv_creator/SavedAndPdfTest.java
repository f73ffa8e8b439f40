/*
 * Checks the saved-CV list and the PDF screens from end to end. Rows come from DBConnection, and
 * each row opens the editor class given by the CV's stored model, passing its id and language.
 * Deleting a CV must also remove its formation entries. Exported PDFs in a public Documents folder
 * must be listed, passed to Show_pdf and then to a viewer chooser. The back presses must lead
 * home, or from the viewer back to the PDF list.
 */
package com.welmelin.cv_creator;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SavedAndPdfTest extends AppTest {

    @Test
    public void savedCvsAreListedOpenedInTheirEditorAndDeleted() {
        DBConnection bd = new DBConnection(RuntimeEnvironment.getApplication());
        bd.add_cv(new cv_obj(1, 1, "First", 1, "ANN LEE", "dev", "", "", "", "", "", 1, 1, 1));
        // The assertions below expect this CV's row to open Model_3 with id 2 and lang 2.
        bd.add_cv(new cv_obj(2, 3, "Second", 2, "BOB RAY", "chef", "", "", "", "", "", 1, 1, 1));
        // A formation entry tied to CV 2 lets the delete step show that dependent rows are removed
        // along with the CV.
        bd.addd_formation(new formation_m1("2001", "2002", "Uni", "BSc", 0), 2);
        All_saved saved = open(All_saved.class, intent(All_saved.class));
        ListView list = (ListView) saved.findViewById(R.id.list_saved);
        // Both CVs must be laid out as rows, with CV 2 at index 1.
        assertEquals(2, list.getChildCount());
        assertEquals("Second BOB RAY", ((TextView) list.getChildAt(1).findViewById(R.id.txt_cv_name)).getText() + " "
                + ((TextView) list.getChildAt(1).findViewById(R.id.txt_cv_pname)).getText());

        click(list.getChildAt(1));
        Intent i = next(saved);
        assertEquals(Model_3.class.getName(), i.getComponent().getClassName());
        assertEquals("2 2 saved", i.getIntExtra("id", 0) + " " + i.getIntExtra("lang", 0) + " " + i.getStringExtra("from"));
        Model_1 m = open(Model_3.class, i);
        assertEquals("BOB RAY chef FORMATION", text(m, R.id.textView5) + " " + text(m, R.id.text_job)
                + " " + text(m, R.id.textView17));
        // After loading CV 2's single formation entry, the Formation container is expected to hold
        // two children.
        assertEquals(2, ((android.view.ViewGroup) m.findViewById(R.id.Formation)).getChildCount());

        // Deleting needs the confirmation from ok(). Afterwards the adapter must hold one row, and
        // the database must have no CV 2 and none of its formations.
        click(list.getChildAt(1).findViewById(R.id.sup_cv));
        click(ok());
        assertEquals(1, list.getAdapter().getCount());
        assertNull(bd.get_cv(2));
        assertEquals(0, bd.get_all_formation(2).size());
        assertEquals(1, bd.get_all_cv().size());

        saved.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(saved).getComponent().getClassName());
    }

    @Test
    public void exportedPdfsAreListedAndOpenedInTheViewer() throws Exception {
        // The test expects All_cv to list the files in this cv_creator folder under the public
        // Documents directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "cv_creator");
        folder.mkdirs();
        for (String name : new String[]{"1.pdf", "2.pdf"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Only a short header is written, because the assertions check names and paths,
                // not content.
                out.write("%PDF-1.4".getBytes());
            }
        }
        All_cv all = open(All_cv.class, intent(All_cv.class));
        ListView list = (ListView) all.findViewById(R.id.list_pdf);
        assertEquals(2, list.getChildCount());
        // The name is read from the row itself, so the test does not depend on the order in which
        // files are listed.
        String name = ((TextView) list.getChildAt(1)).getText().toString();
        // performItemClick at position 1 fires the list's item listener as a tap would.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent i = next(all);
        assertEquals(Show_pdf.class.getName(), i.getComponent().getClassName());
        String pth = new File(folder, name).getPath();
        assertEquals(pth, i.getStringExtra("pth"));
        all.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(all).getComponent().getClassName());

        // Show_pdf is opened with the intent captured from All_cv, so it gets the same pth extra.
        Show_pdf show = open(Show_pdf.class, i);
        assertEquals(pth, ((TextView) show.findViewById(R.id.textView47)).getText().toString());
        click(show.findViewById(R.id.imageButton7));
        Intent chooser = next(show);
        // The chooser wraps the actual view intent in EXTRA_INTENT, and that intent must carry the
        // PDF type and the same path.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_VIEW + " application/pdf " + pth, target.getAction() + " " + target.getType() + " " + target.getData().getPath());
        show.onBackPressed();
        // Back from the viewer returns to All_cv, not to home.
        assertEquals(All_cv.class.getName(), next(show).getComponent().getClassName());
    }

    @Test
    public void viewerWithNoPathShowsItsError() {
        // With no pth extra, opening the viewer is expected to show a toast that starts with
        // "Err".
        open(Show_pdf.class, intent(Show_pdf.class));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Err"));
    }
}
