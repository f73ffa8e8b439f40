package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 5: the CV it saves carries model 5.
 */
public class Model_5 extends Model_1 {

    public Model_5() {
        nbr_model = 5;
    }
}
