package app.sync;

import T2.Unit;

import Z2.SuspendLambda;

import f3.Function2;

import p3.CoroutineScope;

import X2.Continuation;

import c0.ResultKt;

public final class SyncCoroutine extends SuspendLambda implements Function2 {
    public final Coordinator coordinator;

    public SyncCoroutine(Coordinator coordinator, Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override // Z2.SuspendLambda
    public final Continuation create(Continuation continuation, Object obj) {
        // Each start gets a fresh instance; the scope argument is not kept.
        return new SyncCoroutine(this.coordinator, continuation);
    }

    @Override // f3.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SyncCoroutine coroutine = (SyncCoroutine) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend always returns Unit here, so dropping its result loses nothing.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // Z2.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, so the coordinator never runs in that case.
        ResultKt.throwOnFailure(obj);
        this.coordinator.run();
        return Unit.INSTANCE;
    }
}
