package app.scroll;

import androidx.compose.animation.core.DecayAnimationSpec;

/**
 * Holds the decay that a fling slows down by.
 */
public final class FlingController {

    public DecayAnimationSpec<Float> decayAnimation;

    public FlingController(DecayAnimationSpec<Float> decayAnimation) {
        this.decayAnimation = decayAnimation;
    }
}
