/*
 * Generated implementation of BookComponent that builds book use cases from BookModule on top of a
 * parent AppComponent and injects them into three fragments. The repository and scheduler
 * providers are thin adapters that call the parent's provision methods on each get(). The three
 * use-case providers are wrapped in DoubleCheck, so each use case is created once per
 * DaggerBookComponent and shared by every fragment injected through it. Members injectors are
 * prepared once in initialize and reused by the inject methods.
 */
package gov.norrerix.it.learningenglish.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetBooksUsecase;
import gov.norrerix.it.domain.GetSpecificBooksByTypeUsecase;
import gov.norrerix.it.domain.GetSpecificBooksUsecase;
import gov.norrerix.it.learningenglish.fragment.BookChoosingContentFragment;
import gov.norrerix.it.learningenglish.fragment.BookChoosingContentFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.BookListingFragment;
import gov.norrerix.it.learningenglish.fragment.BookListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.fragment.MaterialBookListingFragment;
import gov.norrerix.it.learningenglish.fragment.MaterialBookListingFragment_MembersInjector;
import gov.norrerix.it.learningenglish.injector.modules.BookModule;
import gov.norrerix.it.learningenglish.injector.modules.BookModule_ProvideGetBooksUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.BookModule_ProvideGetSpecificBooksByTypeUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.BookModule_ProvideGetSpecificBooksUsecaseFactory;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.model.repository.BookRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerBookComponent implements BookComponent {
  private Provider<GetSpecificBooksUsecase> provideGetSpecificBooksUsecaseProvider;

  private Provider<GetSpecificBooksByTypeUsecase> provideGetSpecificBooksByTypeUsecaseProvider;

  private MembersInjector<MaterialBookListingFragment> materialBookListingFragmentMembersInjector;

  private Provider<GetBooksUsecase> provideGetBooksUsecaseProvider;

  private MembersInjector<BookChoosingContentFragment> bookChoosingContentFragmentMembersInjector;

  private MembersInjector<BookListingFragment> bookListingFragmentMembersInjector;

  private Provider<BookRepository> bookRepositoryProvider;

  private Provider<Scheduler> uiThreadProvider;

  private Provider<Scheduler> executorThreadProvider;

  private DaggerBookComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // When it is created during initialize, each adapter copies builder.appComponent into its own
    // final field, so later get() calls reach that parent directly. A null returned by the parent
    // method raises a NullPointerException with the given message.
    this.bookRepositoryProvider = new Factory<BookRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public BookRepository get() {
        return Preconditions.checkNotNull(
            appComponent.bookRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.uiThreadProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.uiThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.executorThreadProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.executorThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters: the three adapters above must exist before any use-case factory captures
    // them, and the use-case providers must exist before the members injectors that take them.
    this.provideGetSpecificBooksUsecaseProvider =
        DoubleCheck.provider(
            BookModule_ProvideGetSpecificBooksUsecaseFactory.create(
                builder.bookModule,
                bookRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.provideGetSpecificBooksByTypeUsecaseProvider =
        DoubleCheck.provider(
            BookModule_ProvideGetSpecificBooksByTypeUsecaseFactory.create(
                builder.bookModule,
                bookRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    this.materialBookListingFragmentMembersInjector =
        MaterialBookListingFragment_MembersInjector.create(
            provideGetSpecificBooksUsecaseProvider, provideGetSpecificBooksByTypeUsecaseProvider);

    this.provideGetBooksUsecaseProvider =
        DoubleCheck.provider(
            BookModule_ProvideGetBooksUsecaseFactory.create(
                builder.bookModule,
                bookRepositoryProvider,
                uiThreadProvider,
                executorThreadProvider));

    // BookChoosingContentFragment and BookListingFragment both draw from the same cached provider,
    // so fragments injected by one component instance hold the same GetBooksUsecase object.
    this.bookChoosingContentFragmentMembersInjector =
        BookChoosingContentFragment_MembersInjector.create(provideGetBooksUsecaseProvider);

    this.bookListingFragmentMembersInjector =
        BookListingFragment_MembersInjector.create(provideGetBooksUsecaseProvider);
  }

  @Override
  public void inject(MaterialBookListingFragment materialBookListingFragment) {
    // Fills the fragment's injected members from the cached providers; for example, two
    // MaterialBookListingFragment instances injected here get the same GetSpecificBooksUsecase.
    materialBookListingFragmentMembersInjector.injectMembers(materialBookListingFragment);
  }

  @Override
  public void inject(BookChoosingContentFragment bookChoosingContentFragment) {
    bookChoosingContentFragmentMembersInjector.injectMembers(bookChoosingContentFragment);
  }

  @Override
  public void inject(BookListingFragment bookListingFragment) {
    bookListingFragmentMembersInjector.injectMembers(bookListingFragment);
  }

  @Override
  public BookRepository bookRepository() {
    // Delegates to the parent on every call and keeps nothing itself. When the parent is a
    // DaggerAppComponent, which caches its BookRepository, this returns the parent's single
    // instance.
    return bookRepositoryProvider.get();
  }

  public static final class Builder {
    private BookModule bookModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * BookModule is optional and defaults to a new instance, while the parent AppComponent is
     * mandatory; a missing parent fails here with IllegalStateException.
     */
    public BookComponent build() {
      if (bookModule == null) {
        this.bookModule = new BookModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookComponent(this);
    }

    public Builder bookModule(BookModule bookModule) {
      this.bookModule = Preconditions.checkNotNull(bookModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      // Its only effect is to reject null with a NullPointerException; the argument is otherwise
      // discarded.
      Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null fails fast here rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
