/*
 * Declares the application-wide Dagger graph built from AppModule. It exposes the application
 * objects, eight repositories and two named RxJava schedulers. Dependent components such as the
 * book and course components can read bindings only through these provision methods. Because the
 * component is @Singleton, its scoped bindings are cached once per component instance.
 */
package gov.norrerix.it.learningenglish.injector.components;

import android.app.Application;

import dagger.Component;

import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.modules.AppModule;
import gov.norrerix.it.model.repository.BookRepository;
import gov.norrerix.it.model.repository.CourseRepository;
import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.repository.GradeRepository;
import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.repository.LibraryRepository;
import gov.norrerix.it.model.repository.MaterialRepository;
import gov.norrerix.it.model.repository.UserRepository;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    AppController app();
    Application application();

    GradeRepository gradeRepository();
    CourseRepository courseRepository();
    MaterialRepository materialRepository();
    UserRepository userRepository();
    FileRepository fileRepository();
    InformationRepository informationRepository();
    LibraryRepository libraryRepository();
    BookRepository bookRepository();

    // The names must match the @Named qualifiers that AppModule's scheduler providers carry, or
    // the graph will not compile.
    @Named("ui_thread") Scheduler uiThread();
    @Named("executor_thread") Scheduler executorThread();
}
