/*
 * Pairs a name with a pth string in mutable fields, both read and replaced through getters and
 * setters, with no checks on their values.
 */
package com.welmelin.cv_creator;

public class pdf_obj {
    String name ;
    String pth ;
    public pdf_obj( String name,String pth) {
        this.name = name;
        this.pth=pth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPth(String pth) {
        this.pth = pth;
    }

    public String getName() {
        return name;
    }

    public String getPth() {
        return pth;
    }
}
