package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 2: the CV it saves carries model 2.
 */
public class Model_2 extends Model_1 {

    public Model_2() {
        nbr_model = 2;
    }
}
