package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 4: the CV it saves carries model 4.
 */
public class Model_4 extends Model_1 {

    public Model_4() {
        nbr_model = 4;
    }
}
