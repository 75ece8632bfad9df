// Stand-in for Fragmentation 1.3 ExtraTransaction (type only), written for this app.
package me.yokeyword.fragmentation;

/**
 * Empty, unlike Fragmentation's, which declares tag, animation and start methods.
 */
public abstract class ExtraTransaction {
}
