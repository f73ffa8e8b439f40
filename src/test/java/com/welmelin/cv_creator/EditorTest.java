/*
 * Drives the Model_1 editor through its dialogs and checks what it shows and what DBConnection
 * stores. Each section array lists, in fixed slots, the add button, the row container, a row's
 * edit and delete buttons, and then the dialog's text fields. That layout lets add, edit, row and
 * delete serve formations, experiences and skills alike. Tests open the editor with id 0 and from
 * "list" for a new CV, or with id 1 and from "saved" for a stored one.
 */
package com.welmelin.cv_creator;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EditorTest extends AppTest {

    /**
     * Slots 0 to 3 hold the add button, the container, and a row's edit and delete buttons. From
     * slot 4 on come the dialog's fields, in the order fill types them.
     */
    static final int[] FORMATION = {R.id.add_formation_m1, R.id.Formation, R.id.edit_formation, R.id.sup_formation,
            R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4};
    static final int[] EXPERIENCE = {R.id.add_exp_m1, R.id.Experience, R.id.edit_exp, R.id.sup_exp,
            R.id.editText5, R.id.editText6, R.id.editText7, R.id.editText8};
    /**
     * Skills have a single field, so fill types one value for them.
     */
    static final int[] COMPETENCE = {R.id.add_comp_m1, R.id.Competences, R.id.edit_comp, R.id.sup_comp, R.id.editText9};

    static Model_1 newCv() {
        return open(Model_1.class, editor(Model_1.class, 1, 0, "list"));
    }

    /** Fills the dialog's fields in order: OK is disabled while a field is empty, then enabled once all are filled. */
    static void fill(int[] section, boolean adding, String... values) {
        for (int i = 0; i < values.length; i++) {
            // Each field is cleared to check that OK turns off, then set. An add dialog starts
            // empty, so OK turns on only at the last field: with four formation fields, at i = 3.
            // An edit dialog starts filled, so OK is on again after every field.
            type(section[4 + i], "");
            assertFalse(ok().isEnabled());
            type(section[4 + i], values[i]);
            assertEquals(!adding || i == values.length - 1, ok().isEnabled());
        }
        click(ok());
    }

    static void add(Activity m, int[] section, String... values) {
        click(m.findViewById(section[0]));
        fill(section, true, values);
    }

    static View row(Activity m, int[] section, int i) {
        // Child 0 of each section container is not an entry row, so entry i is child i + 1.
        return ((ViewGroup) m.findViewById(section[1])).getChildAt(i + 1);
    }

    static void edit(Activity m, int[] section, int i, String... values) {
        click(row(m, section, i).findViewById(section[2]));
        fill(section, false, values);
    }

    static void delete(Activity m, int[] section, int i) {
        click(row(m, section, i).findViewById(section[3]));
        // Deleting asks for confirmation, and OK confirms it.
        click(ok());
    }

    static void save(Activity m, String name) {
        click(m.findViewById(R.id.button6));
        // A new CV first shows a name dialog whose OK stays off until a name is typed. Passing
        // null skips that dialog, for a CV that is already stored.
        if (name != null) {
            assertFalse(ok().isEnabled());
            type(R.id.editText9, name);
            click(ok());
        }
    }

    static String stored(DBConnection bd, int cv) {
        StringBuilder s = new StringBuilder();
        // Joins the stored entries as "de-a place title;", formations first, then experiences,
        // then skills, so one assertion compares everything stored for a CV.
        for (formation_m1 f : (ArrayList<formation_m1>) bd.get_all_formation(cv)) {
            s.append(f.getDe()).append('-').append(f.getA()).append(' ').append(f.getUniv()).append(' ').append(f.getDiplom()).append(';');
        }
        for (experience_m1 e : (ArrayList<experience_m1>) bd.get_all_experience(cv)) {
            s.append(e.getDe()).append('-').append(e.getA()).append(' ').append(e.getEntr()).append(' ').append(e.getFct()).append(';');
        }
        for (competence_m1 c : (ArrayList<competence_m1>) bd.get_all_competence(cv)) {
            s.append(c.getComp()).append(';');
        }
        return s.toString();
    }

    @Test
    public void newCvShowsPlaceholdersInTheChosenLanguage() {
        // lang 2 gives French placeholders and lang 1 English ones.
        Model_1 fr = open(Model_1.class, editor(Model_1.class, 2, 0, "list"));
        assertEquals("PRÉNOM ET NOM poste FORMATION", text(fr, R.id.textView5) + " " + text(fr, R.id.text_job) + " " + text(fr, R.id.textView17));
        Model_1 en = newCv();
        assertEquals("FIRST AND LAST NAME job title EDUCATION", text(en, R.id.textView5) + " " + text(en, R.id.text_job) + " " + text(en, R.id.textView17));
    }

    @Test
    public void headerFieldsAreEdited() {
        Model_1 m = newCv();
        int[][] fields = {{R.id.edit_name, R.id.textView5}, {R.id.edit_job, R.id.text_job}, {R.id.imageButton3, R.id.textView12},
                {R.id.imageButton4, R.id.textView15}, {R.id.imageButton5, R.id.textView16}};
        // The expected results show the name trimmed and upper-cased and the job trimmed and
        // lower-cased. The address, phone and email values appear exactly as typed.
        String[] typed = {" ann lee ", " Senior DEV ", "1 Main St", "+33 1 23", "ann@lee.org"};
        for (int i = 0; i < fields.length; i++) {
            click(m.findViewById(fields[i][0]));
            type(R.id.editText9, typed[i]);
            click(ok());
        }
        assertEquals("ANN LEE|senior dev|1 Main St|+33 1 23|ann@lee.org", text(m, R.id.textView5) + "|" + text(m, R.id.text_job)
                + "|" + text(m, R.id.textView12) + "|" + text(m, R.id.textView15) + "|" + text(m, R.id.textView16));

        // Reopening the name dialog shows the current value, and clearing it turns OK off.
        click(m.findViewById(R.id.edit_name));
        assertEquals("ANN LEE", ((TextView) dialog().findViewById(R.id.editText9)).getText().toString());
        type(R.id.editText9, "");
        assertFalse(ok().isEnabled());
    }

    @Test
    public void entriesAreAddedEditedAndDeleted() {
        Model_1 m = newCv();
        add(m, FORMATION, "2010", "2012", "Uni A", "BSc");
        add(m, FORMATION, "2012", "2014", "Uni B", "MSc");
        add(m, EXPERIENCE, "2014", "2016", "Acme", "dev");
        add(m, EXPERIENCE, "2016", "2020", "Initech", "lead");
        add(m, COMPETENCE, "Java");
        add(m, COMPETENCE, "SQL");
        edit(m, FORMATION, 1, "2012", "2015", "Uni C", "PhD");
        edit(m, EXPERIENCE, 0, "2014", "2017", "Acme", "senior");
        // Skill input is trimmed too: " Android " is stored as "Android".
        edit(m, COMPETENCE, 1, " Android ");
        assertEquals("2012 - 2015 Uni C PhD", text(row(m, FORMATION, 1), R.id.textView3, R.id.textView4, R.id.textView19));
        assertEquals("2014 - 2017 Acme senior", text(row(m, EXPERIENCE, 0), R.id.textView9, R.id.textView20, R.id.textView7));
        delete(m, FORMATION, 0);
        delete(m, EXPERIENCE, 1);
        delete(m, COMPETENCE, 0);
        // One entry is left in each section, plus the non-entry first child, so each container has
        // 2 children.
        assertEquals(2 + 2 + 2, ((ViewGroup) m.findViewById(R.id.Formation)).getChildCount()
                + ((ViewGroup) m.findViewById(R.id.Experience)).getChildCount() + ((ViewGroup) m.findViewById(R.id.Competences)).getChildCount());

        save(m, "Mine");
        // Entries made before the first save are written together with the CV, which gets id 1 in
        // the fresh database.
        assertEquals("2012-2015 Uni C PhD;2014-2017 Acme senior;Android;", stored(new DBConnection(m), 1));
    }

    static String text(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    @Test
    public void newCvIsSavedUnderItsNameThenUpdated() {
        Model_1 m = newCv();
        click(m.findViewById(R.id.edit_name));
        type(R.id.editText9, "ann lee");
        click(ok());
        add(m, FORMATION, "2010", "2012", "Uni A", "BSc");
        add(m, COMPETENCE, "Java");
        save(m, "My CV");
        DBConnection bd = new DBConnection(m);
        cv_obj cv = bd.get_cv(1);
        // The saved CV holds the name typed in the dialog, plus model 1 and lang 1 from the
        // editor.
        assertEquals("My CV 1 1 ANN LEE", cv.getName() + " " + cv.getModel() + " " + cv.getLang() + " " + cv.getPrenom_name());
        assertEquals("2010-2012 Uni A BSc;Java;", stored(bd, 1));

        click(m.findViewById(R.id.edit_job));
        type(R.id.editText9, "Nurse");
        click(ok());
        // A second save asks for no name and updates the same row: the count stays 1, the job
        // changes and the name is kept.
        save(m, null);
        assertEquals(1, bd.get_all_cv().size());
        assertEquals("nurse My CV", bd.get_cv(1).getJob() + " " + bd.get_cv(1).getName());
    }

    static void storeCv(DBConnection bd) {
        // Stored entries carry tag 0, and the editor still reaches each one through its own row,
        // as the next test checks.
        bd.add_cv(new cv_obj(1, 1, "Stored", 1, "ANN LEE", "dev", "1 Road", "555", "a@b.c", "", "", 1, 1, 1));
        for (int i = 1; i <= 2; i++) {
            bd.addd_formation(new formation_m1("200" + i, "201" + i, "Uni" + i, "Dip" + i, 0), 1);
            bd.addd_experience(new experience_m1("200" + i, "201" + i, "Co" + i, "Job" + i, 0), 1);
            bd.addd_competence(new competence_m1("Skill" + i, 0), 1);
        }
    }

    @Test
    public void storedCvOpensAndEachRowReachesItsOwnEntry() {
        DBConnection bd = new DBConnection(org.robolectric.RuntimeEnvironment.getApplication());
        storeCv(bd);
        // With id 1 and from "saved", the editor loads the stored CV and its entries instead of
        // placeholders.
        Model_1 m = open(Model_1.class, editor(Model_1.class, 1, 1, "saved"));
        assertEquals("ANN LEE dev 1 Road 555 a@b.c", text(m, R.id.textView5) + " " + text(m, R.id.text_job) + " "
                + text(m, R.id.textView12) + " " + text(m, R.id.textView15) + " " + text(m, R.id.textView16));
        assertEquals("2002 - 2012 Uni2 Dip2", text(row(m, FORMATION, 1), R.id.textView3, R.id.textView4, R.id.textView19));

        edit(m, FORMATION, 1, "2002", "2013", "UniX", "DipX");
        edit(m, EXPERIENCE, 1, "2002", "2013", "CoX", "JobX");
        edit(m, COMPETENCE, 1, "SkillX");
        delete(m, FORMATION, 0);
        delete(m, EXPERIENCE, 0);
        delete(m, COMPETENCE, 0);
        // Edits and deletes on a stored CV reach the database at once, without a save.
        assertEquals("2002-2013 UniX DipX;2002-2013 CoX JobX;SkillX;", stored(bd, 1));
    }

    @Test
    public void entryAddedAfterADeleteGetsATagOfItsOwn() {
        Model_1 m = newCv();
        // After the first of two entries is deleted, the new entry gets a tag of its own. Editing
        // and deleting row 1 then touch only that entry, and Uni B survives.
        add(m, FORMATION, "2010", "2011", "Uni A", "BSc");
        add(m, FORMATION, "2011", "2012", "Uni B", "MSc");
        delete(m, FORMATION, 0);
        add(m, FORMATION, "2012", "2013", "Uni C", "PhD");
        edit(m, FORMATION, 1, "2012", "2013", "Uni D", "PhD");
        delete(m, FORMATION, 1);
        save(m, "Mine");
        assertEquals("2011-2012 Uni B MSc;", stored(new DBConnection(m), 1));
    }

    @Test
    public void entriesAddedInTheEditorAreEditedAndDeletedInTheDatabase() {
        Model_1 m = newCv();
        add(m, FORMATION, "2010", "2012", "Uni A", "BSc");
        add(m, EXPERIENCE, "2014", "2016", "Acme", "dev");
        save(m, "Mine");
        // Once the CV is saved, new entries go to the database at once, and edits and deletes on
        // them reach their stored rows with no further save.
        add(m, COMPETENCE, "Java");
        add(m, COMPETENCE, "SQL");
        edit(m, FORMATION, 0, "2010", "2013", "Uni B", "MSc");
        edit(m, COMPETENCE, 0, "Kotlin");
        delete(m, EXPERIENCE, 0);
        delete(m, COMPETENCE, 1);
        assertEquals("2010-2013 Uni B MSc;Kotlin;", stored(new DBConnection(m), 1));
    }

    @Test
    public void previewHidesControlsAndExportWritesAPdf() throws Exception {
        Model_1 m = newCv();
        add(m, FORMATION, "2010", "2012", "Uni A", "BSc");
        add(m, FORMATION, "2012", "2014", "Uni B", "MSc");
        View export = m.findViewById(R.id.button5);
        // Export stays off until the preview is on.
        assertFalse(export.isEnabled());
        click(m.findViewById(R.id.button4));
        // Preview hides every edit control, each row's delete button, and here the Experience and
        // Competences sections, which hold no entries in this test. Formation stays visible.
        int[] hidden = {R.id.edit_name, R.id.edit_job, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5,
                R.id.add_formation_m1, R.id.add_exp_m1, R.id.add_comp_m1, R.id.Experience, R.id.Competences};
        for (int id : hidden) {
            assertEquals(View.GONE, m.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, row(m, FORMATION, 1).findViewById(R.id.sup_formation).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.Formation).getVisibility());
        assertTrue(export.isEnabled());

        click(export);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "cv_creator");
        // textView8 shows the export folder and textView30 the file name; together they give the
        // PDF path, and the file starts with the %PDF signature.
        assertEquals(folder.getPath(), text(m, R.id.textView8));
        File pdf = new File(folder, text(m, R.id.textView30));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(pdf)) {
            in.read(head);
        }
        assertArrayEquals("%PDF".getBytes(), head);
        assertEquals(View.VISIBLE, m.findViewById(R.id.Save_folder).getVisibility());
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cv_creator");
        // Exporting leaves no file in the cv_creator folder under Pictures.
        assertEquals(0, pictures.list().length);

        click(m.findViewById(R.id.button7));
        // button7 starts an intent that wraps, under EXTRA_INTENT, a view intent for the PDF path
        // typed application/pdf.
        Intent target = next(m).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " application/pdf " + pdf.getPath(), target.getAction() + " " + target.getType() + " " + target.getData().getPath());

        // Toggling the preview off restores the controls, hides the save-folder panel and turns
        // export off again.
        click(m.findViewById(R.id.button4));
        assertEquals(View.VISIBLE, m.findViewById(R.id.add_comp_m1).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.Competences).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.Save_folder).getVisibility());
        assertFalse(export.isEnabled());
    }

    @Test
    public void informationDialogHidesItsFourthRow() {
        Model_1 m = newCv();
        click(m.findViewById(R.id.button8));
        assertTrue(dialog().isShowing());
        // The dialog opened by button8 hides its T4 row.
        assertEquals(View.GONE, dialog().findViewById(R.id.T4).getVisibility());
    }

    @Test
    public void backAsksFirstForUnsavedEntriesThenGoesWhereTheEditorCameFrom() {
        Model_1 m = newCv();
        add(m, COMPETENCE, "Java");
        // With an unsaved entry, Back starts nothing until the dialog is confirmed; it then goes
        // to List_Model, where a "list" editor came from.
        m.onBackPressed();
        assertNull(next(m));
        click(ok());
        assertEquals(List_Model.class.getName(), next(m).getComponent().getClassName());

        m = newCv();
        // With no unsaved entries, Back leaves at once.
        m.onBackPressed();
        assertEquals(List_Model.class.getName(), next(m).getComponent().getClassName());

        storeCv(new DBConnection(m));
        m = open(Model_1.class, editor(Model_1.class, 1, 1, "saved"));
        m.onBackPressed();
        // An editor opened with from "saved" goes back to All_saved.
        assertEquals(All_saved.class.getName(), next(m).getComponent().getClassName());
    }
}
