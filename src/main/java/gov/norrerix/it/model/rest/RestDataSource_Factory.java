/*
 * Dagger factory that builds a new RestDataSource on every get call, taking the application and
 * REST config from their providers at that moment.
 */
package gov.norrerix.it.model.rest;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestDataSource_Factory implements Factory<RestDataSource> {
  private final Provider<Application> applicationProvider;

  private final Provider<RestConfig> configProvider;

  public RestDataSource_Factory(
      Provider<Application> applicationProvider, Provider<RestConfig> configProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider is stored
    // and fails only when get is called.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public RestDataSource get() {
    return new RestDataSource(applicationProvider.get(), configProvider.get());
  }

  public static Factory<RestDataSource> create(
      Provider<Application> applicationProvider, Provider<RestConfig> configProvider) {
    return new RestDataSource_Factory(applicationProvider, configProvider);
  }
}
