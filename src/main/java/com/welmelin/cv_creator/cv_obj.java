/*
 * Holds one saved CV: its id, template number, language, names, job, contact details, about text,
 * photo path and three int display flags. The short constructor sets only id, model, lang, name
 * and prenom_name, leaving the other strings null and the flags 0; the long one sets every field.
 * Getters and setters give field-by-field access.
 */
package com.welmelin.cv_creator;

public class cv_obj {

    /**
     * Every field is package-private, so classes in this package can read or change it without the
     * accessors.
     */
    int id;
    int model;
    int lang;
    String name;
    String prenom_name;
    String job;
    String adr;
    String tel;
    String email;
    String about;
    /**
     * The three show flags are kept as int, and the code here puts no limit on their values.
     */
    int show_img;
    int show_about;
    int show_info;
    String pth_img;



    public cv_obj(int id, int model, int lg, String name, String p_name) {
        this.id = id;
        this.model = model;
        this.lang = lg;
        this.name = name;
        this.prenom_name = p_name;

    }

    /**
     * Parameter order differs from field order: name comes before lang, and pth_img comes before
     * the three flags, which are taken as image, about, info. Because neighbouring parameters
     * share types, a swapped argument compiles without complaint.
     */
    public cv_obj(int id, int model, String name, int lang, String prenom_name, String job, String adr, String tel, String email, String abt
    ,String pth_img,int sh_img, int sh_abt, int sh_inf) {

        this.id = id;
        this.model = model;
        this.name = name;
        this.lang = lang;
        this.prenom_name = prenom_name;
        this.job = job;
        this.adr = adr;
        this.tel = tel;
        this.email = email;
        this.about = abt;
        this.show_img = sh_img;
        this.show_about = sh_abt;
        this.show_info = sh_inf;
        this.pth_img = pth_img;


    }
    public void setAbout(String about) {
        this.about = about;
    }

    public void setShow_img(int show_img) {
        this.show_img = show_img;
    }

    public void setShow_about(int show_about) {
        this.show_about = show_about;
    }

    public void setShow_info(int show_info) {
        this.show_info = show_info;
    }

    public String getAbout() {
        return about;
    }

    public int getShow_img() {
        return show_img;
    }

    public int getShow_about() {
        return show_about;
    }

    public int getShow_info() {
        return show_info;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setPrenom_name(String prenom_name) {
        this.prenom_name = prenom_name;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPth_img(String pth_img) {
        this.pth_img = pth_img;
    }

    public int getId() {
        return id;
    }

    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getLang() {
        return lang;
    }

    public String getPrenom_name() {
        return prenom_name;
    }

    public String getJob() {
        return job;
    }

    public String getAdr() {
        return adr;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getPth_img() {
        return pth_img;
    }
}
