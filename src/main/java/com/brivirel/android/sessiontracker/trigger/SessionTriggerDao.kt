package com.brivirel.android.sessiontracker.trigger

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Session triggers of the platforms SDK: the attribution result and the A/B config flow that the
 * init flows wait for. [kind] is the trigger's id.
 */
class SessionTriggerDao(val kind: Int) {

    /** Attribution results (the Houston engine publishes here). */
    val attributionSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /** A/B config flow events. */
    val flowSubject: PublishSubject<Any> = PublishSubject.create()

    val attribution: Observable<Any> get() = attributionSubject

    val flow: Observable<Any> get() = flowSubject
}
