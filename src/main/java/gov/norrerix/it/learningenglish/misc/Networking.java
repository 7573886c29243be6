package gov.norrerix.it.learningenglish.misc;

import com.norneren.core.listener.NetworkingListener;

import gov.norrerix.it.domain.Usecase;

import java.util.List;

/**
 * Contract for data loaders. It supplies list and single use cases and receives their results or
 * errors.
 */
public interface Networking<T> extends NetworkingListener {

    Usecase<List<T>> getUseCaseList();

    Usecase<T> getUseCaseSingle();

    void onDataRequestReceived(List<T> results);

    void onDataRequestReceived(T result);

    void onDataRequestError(Throwable e);

}
