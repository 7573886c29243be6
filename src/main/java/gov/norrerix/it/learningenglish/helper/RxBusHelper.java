/*
 * Connects a listener to the application's RxBus: subscribeBus forwards every emitted object to
 * the listener, and unsubscribeBus drops those subscriptions.
 */
package gov.norrerix.it.learningenglish.helper;

import gov.norrerix.it.learningenglish.app.AppController;

import rx.subscriptions.CompositeSubscription;

public class RxBusHelper {
  private RxBus rxBus = null;
  private CompositeSubscription rxSubscription = null;
  private AppController app = null;
  private OnRxBusSubscribeListener listener = null;

  public RxBusHelper(AppController app, OnRxBusSubscribeListener listener) {
    this.app = app;
    this.listener = listener;
  }

  /**
   * Each call adds another subscription, so calling twice without unsubscribing delivers each
   * event twice; getRxBus returns null until this runs.
   */
  public void subscribeBus() {
    if (rxSubscription == null) {
      rxSubscription = new CompositeSubscription();
    }
    rxBus = app.getRxBus();
    rxSubscription.add(rxBus.toObservable().subscribe(o -> {
      if (listener != null) {
        listener.onSubscribe(o);
      }
    }));
  }

  public void unsubscribeBus() {
    if (rxSubscription != null) {
      // clear unsubscribes but leaves the composite usable, so subscribeBus can be called again
      // afterwards.
      rxSubscription.clear();
    }
  }

  public RxBus getRxBus() {
    return rxBus;
  }

  public CompositeSubscription getRxSubscription() {
    return rxSubscription;
  }

  public interface OnRxBusSubscribeListener {
    void onSubscribe(Object ob);
  }
}
