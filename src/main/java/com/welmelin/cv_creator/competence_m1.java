/*
 * Holds one skill entry: its text comp and an int tag, plus an optional id and note that stay 0
 * when the chosen constructor does not set them.
 */
package com.welmelin.cv_creator;

public class competence_m1 {
    /**
     * id has no getter or setter, so classes in this package read it directly.
     */
    int id;
    private String comp;
    private int tag;
    int note;



    public competence_m1(String comp, int tag) {
        this.comp = comp;
        this.tag = tag;
    }

    public competence_m1(int idd, String comp, int tag) {
        id = idd;
        this.comp = comp;
        this.tag = tag;
    }

    /**
     * The note comes before the tag in the argument list: new competence_m1("Java", 4, 2) sets
     * note 4 and tag 2.
     */
    public competence_m1(String comp, int note, int tag) {
        this.comp = comp;
        this.tag = tag;
        this.note = note;
    }

    public competence_m1(int idd, String comp, int note, int tag) {
        id = idd;
        this.comp = comp;
        this.tag = tag;
        this.note = note;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public void setComp(String comp) {
        this.comp = comp;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }



    public String getComp() {
        return comp;
    }



    public int getTag() {
        return tag;
    }

}
