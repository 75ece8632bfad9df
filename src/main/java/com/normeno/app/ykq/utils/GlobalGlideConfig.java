package com.normeno.app.ykq.utils;

/**
 * 全局 Glide 模块
 */
public class GlobalGlideConfig extends com.bumptech.glide.module.AppGlideModule {

}
