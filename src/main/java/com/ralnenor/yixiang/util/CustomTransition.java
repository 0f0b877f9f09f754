/*
 * Fades views out first, then runs SecondStepTransition, because the set's ordering is sequential
 * rather than together.
 */
package com.ralnenor.yixiang.util;

import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class CustomTransition extends TransitionSet {
    public CustomTransition() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT)).addTransition(new SecondStepTransition());
    }
}
