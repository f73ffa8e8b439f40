package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 12: the CV it saves carries model 12.
 */
public class Model_12 extends Model_1 {

    public Model_12() {
        nbr_model = 12;
    }
}
