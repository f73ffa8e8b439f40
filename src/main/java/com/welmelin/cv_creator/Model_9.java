package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 9: the CV it saves carries model 9.
 */
public class Model_9 extends Model_1 {

    public Model_9() {
        nbr_model = 9;
    }
}
