/*
 * Exposes a ViewGroup extension that delegates to RxViewGroup.changeEvents, yielding an observable
 * of hierarchy change events.
 */
package com.jakewharton.rxbinding2.view

import android.support.annotation.CheckResult
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.ViewGroupHierarchyChangeEvent
import io.reactivex.Observable

@CheckResult
public inline fun ViewGroup.changeEvents(): Observable<ViewGroupHierarchyChangeEvent> =
        RxViewGroup.changeEvents(this)
