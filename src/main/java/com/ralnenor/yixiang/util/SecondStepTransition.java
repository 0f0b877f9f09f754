/*
 * Runs a bounds change and a fade-in at the same time; CustomTransition plays it after its
 * fade-out.
 */
package com.ralnenor.yixiang.util;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class SecondStepTransition extends TransitionSet {
    public SecondStepTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new Fade(Fade.IN));
    }
}
