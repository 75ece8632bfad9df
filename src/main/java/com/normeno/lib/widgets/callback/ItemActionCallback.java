package com.normeno.lib.widgets.callback;

import com.normeno.lib.widgets.dialog.ValueCallback;

/**
 * A ValueCallback of any item; implementers override accept.
 */
public interface ItemActionCallback extends ValueCallback<Object> {
}
