package com.normeno.lib.base;

/**
 * Same as BaseModel.
 */
public class BaseMvpModel extends BaseModel {
}
