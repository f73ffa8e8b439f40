/*
 * Holds one formation record: start and end dates, univ and diplom strings, an int tag and an
 * optional id. Fields are set through either constructor and then read or replaced through the
 * accessors; nothing is validated, so null or empty strings are stored as given.
 */
package com.welmelin.cv_creator;

public class formation_m1 {

    /**
     * Package-private with no accessor; it stays 0 unless the six-argument constructor supplies
     * idd.
     */
    int id;
    private String startDate,endDate;
    private String univ, diplom;
    private int tag;


    public formation_m1( String startDate, String endDate, String univ,String diplom,int tag) {

        this.startDate = startDate;
        this.endDate =endDate;
        this.univ = univ;
        this.diplom=diplom;
        this.tag=tag;
    }
    public formation_m1(int idd, String startDate, String endDate, String univ,String diplom,int tag) {

        this.id=idd;
        this.startDate = startDate;
        this.endDate =endDate;
        this.univ = univ;
        this.diplom=diplom;
        this.tag=tag;
    }

    /**
     * getDe and setDe work on startDate, and getA and setA on endDate.
     */
    public String getDe() {
        return startDate;
    }

    public String getA() {
        return endDate;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUniv() {
        return univ;
    }

    public String getDiplom() {
        return diplom;
    }

    public void setDe(String startDate) {
        this.startDate = startDate;
    }

    public void setA(String endDate) {
        this.endDate = endDate;
    }

    public void setUniv(String univ) {
        this.univ = univ;
    }

    public void setDiplom(String diplom) {
        this.diplom = diplom;
    }
}
