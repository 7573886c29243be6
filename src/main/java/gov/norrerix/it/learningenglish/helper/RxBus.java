package gov.norrerix.it.learningenglish.helper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus. Every instance shares one subject, so an event sent on a new RxBus() reaches the
 * subscribers of AppController's. Subscribers run on the sender's thread.
 */
public class RxBus {
  private static final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

  public void send(Object event) {
    bus.onNext(event);
  }

  public Observable<Object> toObservable() {
    return bus;
  }

  public boolean hasObservers() {
    return bus.hasObservers();
  }
}
