package com.normeno.lib.rx;

/**
 * Same as ConvertTransformer.
 */
public class ResponseTransformer<T> extends ConvertTransformer<T> {
}
