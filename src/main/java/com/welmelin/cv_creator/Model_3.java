package com.welmelin.cv_creator;

/**
 * Model_1's editor for layout 3: the CV it saves carries model 3.
 */
public class Model_3 extends Model_1 {

    public Model_3() {
        nbr_model = 3;
    }
}
