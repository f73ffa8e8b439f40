/*
 * Holds one experience record as plain fields: start and end dates, entr and jobTitle strings, an
 * int tag and an optional id. Values come in through either constructor and are then read or
 * replaced through the accessors, with no checks, so null or empty strings are stored as given.
 */
package com.welmelin.cv_creator;

public class experience_m1 {
    /**
     * Package-private with no getter or setter; the five-argument constructor leaves it at 0, and
     * only the six-argument one assigns it.
     */
    int id;
   private String startDate, endDate;
   private  String entr,jobTitle;
    private int tag;

    public experience_m1( String startDate, String endDate, String entr, String jobTitle, int tag) {

        this.startDate = startDate;
        this.endDate= endDate;
        this.entr = entr;
        this.jobTitle = jobTitle;
        this.tag=tag;
    }

    public experience_m1(int idd, String startDate, String endDate, String entr, String jobTitle, int tag) {
        this.id=idd;
        this.startDate = startDate;
        this.endDate= endDate;
        this.entr = entr;
        this.jobTitle = jobTitle;
        this.tag=tag;
    }

    /**
     * The De accessors work on startDate, and the A accessors on endDate.
     */
    public void setDe(String startDate) {
        this.startDate = startDate;
    }

    public void setA(String endDate) {
        this.endDate = endDate;
    }

    public void setEntr(String entr) {
        this.entr = entr;
    }

    /**
     * The Fct accessors work on jobTitle.
     */
    public void setFct(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getDe() {
        return startDate;
    }

    public String getA() {
        return endDate;
    }

    public String getEntr() {
        return entr;
    }

    public String getFct() {
        return jobTitle;
    }

    public int getTag() {
        return tag;
    }
}
