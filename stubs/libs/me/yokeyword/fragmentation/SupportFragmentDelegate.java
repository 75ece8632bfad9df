// Stand-in for Fragmentation 1.3 SupportFragmentDelegate (type only), written for this app.
package me.yokeyword.fragmentation;

/**
 * Empty, unlike Fragmentation's, which carries the fragment's navigation and visibility logic.
 */
public class SupportFragmentDelegate {
}
