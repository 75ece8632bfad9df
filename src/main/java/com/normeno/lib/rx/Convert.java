package com.normeno.lib.rx;

/**
 * Same as ConvertTransformer.
 */
public class Convert<T> extends ConvertTransformer<T> {
}
