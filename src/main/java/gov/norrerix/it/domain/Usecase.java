/*
 * Base for the domain operations: subclasses build an Observable in buildObservable, and execute
 * returns it as is. The class holds both schedulers for subclasses, and offset starts at -5 so a
 * paging subclass that adds five first requests offset 0.
 */
package gov.norrerix.it.domain;

import javax.inject.Named;

import rx.Observable;
import rx.Scheduler;

public abstract class Usecase<T> {

    public final Scheduler mUiThread;
    public final Scheduler mExecutorThread;
    protected int offset = -5;

    public Usecase(@Named("ui_thread") Scheduler mUiThread,
                   @Named("executor_thread") Scheduler mExecutorThread) {
        this.mUiThread = mUiThread;
        this.mExecutorThread = mExecutorThread;
    }

    public abstract Observable<T> buildObservable();

    public Observable<T> execute() {
        return buildObservable();
    }

    public void resetOffset() {
        offset = -5;
    }
}
