package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 6: the CV it saves carries model 6.
 */
public class Model_6 extends Model_1 {

    public Model_6() {
        nbr_model = 6;
    }
}
