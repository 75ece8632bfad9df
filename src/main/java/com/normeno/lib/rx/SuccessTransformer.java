package com.normeno.lib.rx;

import com.normeno.lib.data.protocol.BaseResponseBean;

/**
 * Same as ConvertBooleanTransformer.
 */
public class SuccessTransformer<T extends BaseResponseBean> extends ConvertBooleanTransformer<T> {
}
