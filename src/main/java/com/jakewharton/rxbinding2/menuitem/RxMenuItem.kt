package com.jakewharton.rxbinding2.support.v4.view

import android.support.annotation.CheckResult
import android.view.MenuItem
import com.jakewharton.rxbinding2.view.MenuItemActionViewEvent
import io.reactivex.Observable
import io.reactivex.functions.Predicate

/** Create an observable of action view events for `menuItem`. */
@Deprecated(message = "Use {@link RxMenuItem#actionViewEvents(MenuItem)}.")
@CheckResult
public inline fun MenuItem.actionViewEvents(): Observable<MenuItemActionViewEvent> =
        RxMenuItemCompat.actionViewEvents(this)

/**
 * Create an observable of action view events for `menuItem`.
 *
 * @param handled Predicate invoked with each value to determine whether the event should be
 * emitted to subscribers.
 */
@Deprecated(message = "Use {@link RxMenuItem#actionViewEvents(MenuItem, Predicate)}.")
@CheckResult inline fun MenuItem.actionViewEvents(handled: Predicate<in MenuItemActionViewEvent>): Observable<MenuItemActionViewEvent> =
        RxMenuItemCompat.actionViewEvents(this, handled)
