/*
 * Pairs a template's button label with the base name of its preview image file; the one-argument
 * constructor leaves img_name null.
 */
package com.welmelin.cv_creator;

public class Model {

    String name;
     String img_name;

  public void setName(String name) {
        this.name = name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getName() {
        return name;
    }

    public String getImg_name() {
        return img_name;
    }

    public Model(String name) {
        this.name = name;
    }

    public Model(String name,String img_name) {
        this.name = name;
        this.img_name = img_name;
    }
}
