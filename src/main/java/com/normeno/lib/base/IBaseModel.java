package com.normeno.lib.base;

/**
 * Marker of a contract's model interface.
 */
public interface IBaseModel extends IMvpModel {
}
