package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 7: the CV it saves carries model 7.
 */
public class Model_7 extends Model_1 {

    public Model_7() {
        nbr_model = 7;
    }
}
