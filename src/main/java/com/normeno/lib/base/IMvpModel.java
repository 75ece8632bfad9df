package com.normeno.lib.base;

/**
 * Marker of a model (the data side of a contract).
 */
public interface IMvpModel {
}
