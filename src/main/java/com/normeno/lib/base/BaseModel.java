package com.normeno.lib.base;

/**
 * Base class of the models and repositories.
 */
public class BaseModel implements IBaseModel {
}
