/*
 * Runs a Coordinator's run method as a two-argument Kotlin suspend lambda, so it can be started
 * inside a CoroutineScope. invoke builds a fresh instance bound to the same coordinator and calls
 * its invokeSuspend, which runs the coordinator once and returns Unit.
 */
package app.sync;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class SyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Coordinator coordinator;

    public SyncCoroutine(Coordinator coordinator, Continuation continuation) {
        // The arity of 2 matches Function2's arguments, the scope and the continuation.
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override // Z2.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncCoroutine(this.coordinator, continuation);
    }

    @Override // f3.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SyncCoroutine coroutine = (SyncCoroutine) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // Z2.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // If the resume value is a failure result, this rethrows its exception so run is skipped.
        ResultKt.throwOnFailure(obj);
        this.coordinator.run();
        return Unit.INSTANCE;
    }
}
