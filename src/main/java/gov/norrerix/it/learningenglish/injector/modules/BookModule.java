/*
 * Builds the three book use cases, each wired to the BookRepository and to the "ui_thread" and
 * "executor_thread" schedulers from AppModule. The grade, course and type filters are fixed when
 * the module is constructed and copied into the two filtered use cases each time one is built. All
 * three bindings are @Context-scoped, so within one component instance each is built once.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.GetBooksUsecase;
import gov.norrerix.it.domain.GetSpecificBooksByTypeUsecase;
import gov.norrerix.it.domain.GetSpecificBooksUsecase;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.repository.BookRepository;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class BookModule {
  /**
   * These filter fields are set only through the constructors; an unset int stays 0 and an unset
   * type stays null.
   */
  private int gradeId;
  private int courseId;
  private String type;

  /**
   * Leaves gradeId and courseId at 0 and type at null, which are then passed as-is to the filtered
   * use cases if they are requested.
   */
  public BookModule() {
  }

  /**
   * With this constructor type stays null; for example new BookModule(3, 5) yields a by-type use
   * case built with grade 3, course 5 and a null type.
   */
  public BookModule(int gradeId, int courseId) {
    this.gradeId = gradeId;
    this.courseId = courseId;
  }

  public BookModule(int gradeId, int courseId, String type) {
    this.gradeId = gradeId;
    this.courseId = courseId;
    this.type = type;
  }

  @Provides @Context
  GetBooksUsecase provideGetBooksUsecase(BookRepository repository,
      @Named("ui_thread") Scheduler uiThread,
      @Named("executor_thread") Scheduler executorThread) {
    // The parameter order changes here: the module receives the repository first, but the use case
    // takes the UI scheduler, then the executor scheduler, then the repository.
    return new GetBooksUsecase(uiThread, executorThread, repository);
  }

  @Provides @Context
  GetSpecificBooksUsecase provideGetSpecificBooksUsecase(BookRepository repository,
      @Named("ui_thread") Scheduler uiThread,
      @Named("executor_thread") Scheduler executorThread) {
    return new GetSpecificBooksUsecase(uiThread, executorThread, repository, gradeId, courseId);
  }

  @Provides @Context
  GetSpecificBooksByTypeUsecase provideGetSpecificBooksByTypeUsecase(BookRepository repository,
      @Named("ui_thread") Scheduler uiThread,
      @Named("executor_thread") Scheduler executorThread) {
    // Reads the filter fields at build time, so the values are those given when this module was
    // constructed.
    return new GetSpecificBooksByTypeUsecase(uiThread, executorThread, repository, gradeId, courseId, type);
  }
}
