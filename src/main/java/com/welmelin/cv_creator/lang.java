/*
 * Stores a language entry in package-private fields nam_lang, val and tag; id is set only by the
 * four-argument constructor and is 0 otherwise.
 */
package com.welmelin.cv_creator;

public class lang {
    int id;
    String nam_lang,val;
    int tag;

    public lang(  String nam_lang,String val,int tag) {
        this.nam_lang = nam_lang;
        this.val=val;
        this.tag=tag;
    }
    public lang(int idd,  String nam_lang,String val,int tag) {
        this.id=idd;
        this.nam_lang = nam_lang;
        this.val=val;
        this.tag=tag;
    }
}
