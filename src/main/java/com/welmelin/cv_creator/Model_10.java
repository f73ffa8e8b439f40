package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 10: the CV it saves carries model 10.
 */
public class Model_10 extends Model_1 {

    public Model_10() {
        nbr_model = 10;
    }
}
