/*
 * Plain holder of six int values for one CV, the first being its id, all set by the constructor
 * and read or replaced through matching getters and setters.
 */
package com.welmelin.cv_creator;

public class color_class {

    //color table
// id cv //texte color/titre color/ nom-prenom color/fond color/

    int idcv;
    int text;
    int titre;
    int nn;
    int jj;
    int back;


    /**
     * All six parameters are int, so arguments given in the wrong order still compile; pass them
     * as idcv, text, titre, nn, jj, back.
     */
    public color_class(int idcv, int text, int titre, int nn, int jj, int back) {
        this.idcv = idcv;
        this.text = text;
        this.titre = titre;
        this.nn = nn;
        this.jj = jj;
        this.back = back;
    }

    public void setIdcv(int idcv) {
        this.idcv = idcv;
    }

    public void setText(int text) {
        this.text = text;
    }

    public void setTitre(int titre) {
        this.titre = titre;
    }

    public void setNn(int nn) {
        this.nn = nn;
    }

    public void setJj(int jj) {
        this.jj = jj;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public int getIdcv() {
        return idcv;
    }

    public int getText() {
        return text;
    }

    public int getTitre() {
        return titre;
    }

    public int getNn() {
        return nn;
    }

    public int getJj() {
        return jj;
    }

    public int getBack() {
        return back;
    }
}
