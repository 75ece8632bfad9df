// Stand-in for Fragmentation 1.3 FragmentAnimator (type only), written for this app.
package me.yokeyword.fragmentation.anim;

/**
 * Empty, unlike Fragmentation's, which holds the enter, exit and pop animation ids.
 */
public class FragmentAnimator {
}
