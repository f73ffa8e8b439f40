package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 8: the CV it saves carries model 8.
 */
public class Model_8 extends Model_1 {

    public Model_8() {
        nbr_model = 8;
    }
}
