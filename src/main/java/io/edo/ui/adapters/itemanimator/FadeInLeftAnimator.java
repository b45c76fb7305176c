package io.edo.ui.adapters.itemanimator;

/**
 * Items fade in sliding from the left and fade out sliding left: recyclerview-animators'
 * animator (jp.wasabeef:recyclerview-animators) under the name the lists use.
 */
public class FadeInLeftAnimator extends jp.wasabeef.recyclerview.animators.FadeInLeftAnimator {
}
