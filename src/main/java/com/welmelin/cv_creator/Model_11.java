package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 11: the CV it saves carries model 11.
 */
public class Model_11 extends Model_1 {

    public Model_11() {
        nbr_model = 11;
    }
}
