/*
 * Calls DBConnection directly against the database that AppTest's setup put in place. It covers CV
 * rows, the five kinds of entries keyed by CV id, and the color row kept per CV. Each test writes
 * rows, reads them back through the getters and compares one joined string, so a failure shows
 * every field at once.
 */
package com.welmelin.cv_creator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DBConnectionTest extends AppTest {

    @Test
    public void cvRowIsAddedReadUpdatedAndDeletedWithItsEntries() {
        DBConnection bd = new DBConnection(RuntimeEnvironment.getApplication());
        // As the assertion below maps them, id 3 comes first, model 7 second and lang 2 fourth.
        // The 0 in thirteenth place is read back by getShow_about.
        bd.add_cv(new cv_obj(3, 7, "Mine", 2, "ANN LEE", "dev", "1 Road", "555", "a@b.c", "hi", "", 1, 0, 1));
        bd.add_cv(new cv_obj(4, 1, "Other", 1, "BOB", "", "", "", "", "", "", 1, 1, 1));
        cv_obj cv = bd.get_cv(3);
        assertEquals("Mine ANN LEE dev 1 Road 555 a@b.c hi 7 2 0",
                cv.getName() + " " + cv.getPrenom_name() + " " + cv.getJob() + " " + cv.getAdr() + " " + cv.getTel() + " "
                        + cv.getEmail() + " " + cv.getAbout() + " " + cv.getModel() + " " + cv.getLang() + " " + cv.getShow_about());
        ArrayList<cv_obj> all = bd.get_all_cv();
        assertEquals(2, all.size());
        // The CV with id 4, added second, is at index 1 of get_all_cv.
        assertEquals("Other BOB 1", all.get(1).getName() + " " + all.get(1).getPrenom_name() + " " + all.get(1).getLang());

        cv.setJob("boss");
        cv.setName("Renamed");
        // update_cv returns the number of rows changed, 1 here. The reread shows the new job but
        // the old name "Mine", so this update leaves the name column as stored.
        assertEquals(1, bd.update_cv(cv));
        assertEquals("boss Mine", bd.get_cv(3).getJob() + " " + bd.get_cv(3).getName());

        // Each addd_ method takes the entry and the id of the CV that owns it. One formation goes
        // to CV 4 to show that deleting CV 3 leaves other CVs' entries alone.
        bd.addd_formation(new formation_m1("2010", "2012", "Uni", "BSc", 1), 3);
        bd.addd_experience(new experience_m1("2013", "2015", "Acme", "dev", 1), 3);
        bd.addd_competence(new competence_m1("Java", 1), 3);
        bd.addd_langue(new lang("French", "native", 1), 3);
        bd.addd_info(new competence_m1("Chess", 1), 3);
        bd.addd_formation(new formation_m1("2000", "2001", "School", "A", 1), 4);
        bd.delete_cv(3);
        // get_cv returns null for an id with no row, both after a delete and for an id never used,
        // such as 99.
        assertNull(bd.get_cv(3));
        assertEquals(0, bd.get_all_formation(3).size() + bd.get_all_experience(3).size() + bd.get_all_competence(3).size()
                + bd.get_all_langue(3).size() + bd.get_all_info(3).size());
        assertEquals(1, bd.get_all_formation(4).size());
        assertEquals(1, bd.get_all_cv().size());
        assertNull(bd.get_cv(99));
    }

    @Test
    public void entriesAreAddedReadUpdatedAndDeletedByTheirOwnKey() {
        DBConnection bd = new DBConnection(RuntimeEnvironment.getApplication());
        // Two CVs, each with two entries of every kind. Values carry the entry index i or the CV
        // number, so each read shows which row it came from.
        for (int cv = 1; cv <= 2; cv++) {
            for (int i = 1; i <= 2; i++) {
                bd.addd_formation(new formation_m1("d" + i, "a" + i, "u" + i, "f" + cv, i), cv);
                bd.addd_experience(new experience_m1("d" + i, "a" + i, "e" + i, "x" + cv, i), cv);
                bd.addd_competence(new competence_m1("c" + i, i, i), cv);
                bd.addd_langue(new lang("l" + i, "v" + cv, i), cv);
                bd.addd_info(new competence_m1("i" + i, i), cv);
            }
        }
        ArrayList<formation_m1> fo = bd.get_all_formation(1);
        // Formations come back in the order they were added, and the last constructor argument is
        // read back by getTag.
        assertEquals("d1 a1 u1 f1 1 d2 a2 u2 f1 2", fo.get(0).getDe() + " " + fo.get(0).getA() + " " + fo.get(0).getUniv() + " "
                + fo.get(0).getDiplom() + " " + fo.get(0).getTag() + " " + fo.get(1).getDe() + " " + fo.get(1).getA() + " "
                + fo.get(1).getUniv() + " " + fo.get(1).getDiplom() + " " + fo.get(1).getTag());
        ArrayList<experience_m1> ex = bd.get_all_experience(1);
        ArrayList<competence_m1> co = bd.get_all_competence(1);
        ArrayList<lang> la = bd.get_all_langue(1);
        ArrayList<competence_m1> in = bd.get_all_info(1);
        assertEquals("e1 x1 c2 2 l2 v1 i2", ex.get(0).getEntr() + " " + ex.get(0).getFct() + " " + co.get(1).getComp() + " "
                + co.get(1).getNote() + " " + la.get(1).nam_lang + " " + la.get(1).val + " " + in.get(1).getComp());

        // update_ and delete_ take the entry's own id field, not the CV id, and each update
        // reports exactly one row changed.
        assertEquals(1, bd.update_formation(new formation_m1("D", "A", "U", "F", 0), fo.get(0).id));
        assertEquals(1, bd.update_experience(new experience_m1("D", "A", "E", "X", 0), ex.get(0).id));
        assertEquals(1, bd.update_competence(new competence_m1("C", 5, 0), co.get(0).id));
        assertEquals(1, bd.update_langue(new lang("L", "V", 0), la.get(0).id));
        assertEquals(1, bd.update_info(new competence_m1("I", 0), in.get(0).id));
        bd.delete_formation(fo.get(1).id);
        bd.delete_experience(ex.get(1).id);
        bd.delete_competence(co.get(1).id);
        bd.delete_langue(la.get(1).id);
        bd.delete_info(in.get(1).id);
        fo = bd.get_all_formation(1);
        ex = bd.get_all_experience(1);
        co = bd.get_all_competence(1);
        la = bd.get_all_langue(1);
        in = bd.get_all_info(1);
        assertEquals("1 D A U F 1 E X 1 C 5 1 L V 1 I", fo.size() + " " + fo.get(0).getDe() + " " + fo.get(0).getA() + " "
                + fo.get(0).getUniv() + " " + fo.get(0).getDiplom() + " " + ex.size() + " " + ex.get(0).getEntr() + " "
                + ex.get(0).getFct() + " " + co.size() + " " + co.get(0).getComp() + " " + co.get(0).getNote() + " "
                + la.size() + " " + la.get(0).nam_lang + " " + la.get(0).val + " " + in.size() + " " + in.get(0).getComp());
        // Edits and deletes on CV 1's entries leave CV 2's entries untouched.
        fo = bd.get_all_formation(2);
        assertEquals("u1 u2", fo.get(0).getUniv() + " " + fo.get(1).getUniv());

        // delete_all_ works by CV id: every entry of CV 1 goes (sum 0), while each kind for CV 2
        // still has 2.
        bd.delete_all_formation(1);
        bd.delete_all_experience(1);
        bd.delete_all_competence(1);
        bd.delete_all_langue(1);
        bd.delete_all_info(1);
        assertEquals("0 2 2 2 2 2", (bd.get_all_formation(1).size() + bd.get_all_experience(1).size()
                + bd.get_all_competence(1).size() + bd.get_all_langue(1).size() + bd.get_all_info(1).size()) + " "
                + bd.get_all_formation(2).size() + " " + bd.get_all_experience(2).size() + " " + bd.get_all_competence(2).size()
                + " " + bd.get_all_langue(2).size() + " " + bd.get_all_info(2).size());
    }

    @Test
    public void colorRowIsKeptPerCv() {
        DBConnection bd = new DBConnection(RuntimeEnvironment.getApplication());
        // Color rows are keyed by CV id: update_color and get_color both take 5, the first
        // constructor argument, read back by getIdcv.
        bd.addd_color(new color_class(5, 1, 2, 3, 4, 6));
        assertEquals(1, bd.update_color(new color_class(5, 10, 20, 30, 40, 60), 5));
        color_class c = bd.get_color(5);
        assertEquals("5 10 20 30 40 60", c.getIdcv() + " " + c.getText() + " " + c.getTitre() + " " + c.getNn() + " " + c.getJj() + " " + c.getBack());
        // CV 6 has no color row, so get_color returns null; after delete_color, CV 5 returns null
        // as well.
        assertNull(bd.get_color(6));
        bd.delete_color(5);
        assertNull(bd.get_color(5));
    }
}
