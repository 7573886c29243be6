/*
 * Supplies four library use cases, each built from a LibraryRepository, the ui_thread and
 * executor_thread schedulers, and a subset of the values given to the chosen constructor. The
 * constructor decides which of those values are set; the rest keep Java defaults.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.DeleteLibMaterialUsecase;
import gov.norrerix.it.domain.GetLibGradesUsecase;
import gov.norrerix.it.domain.GetLibMaterialsUsecase;
import gov.norrerix.it.domain.PostLibMaterialUsecase;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.repository.LibraryRepository;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class LibraryModule {

    /**
     * Passed to every use case this module builds, and set by all three constructors.
     */
    private int userId;
    private int materialId;
    private int gradeId;
    /**
     * Null unless the three-argument constructor is used, in which case it carries a value marked
     * with the MATERIAL_TYPE annotation.
     */
    private String type;

    public LibraryModule(int userId) {
        this.userId = userId;
    }

    /**
     * Sets materialId for the post and delete use cases; gradeId stays 0 and type stays null here.
     */
    public LibraryModule(int userId, int materialId) {
        this.userId = userId;
        this.materialId = materialId;
    }

    public LibraryModule(int userId, int gradeId, @MATERIAL_TYPE String type) {
        this.userId = userId;
        this.gradeId = gradeId;
        this.type = type;
    }

    @Provides
    @Context
    GetLibGradesUsecase provideGetLibGradesUsecase(LibraryRepository repository, @Named("ui_thread") Scheduler uiThread,
                                                   @Named("executor_thread") Scheduler executorThread) {
        return new GetLibGradesUsecase(uiThread, executorThread, userId, repository);
    }

    @Provides
    @Context
    GetLibMaterialsUsecase provideGetLibMaterialsUsecase(LibraryRepository repository, @Named("ui_thread") Scheduler uiThread,
                                                         @Named("executor_thread") Scheduler executorThread) {
        // Example: a module made with new LibraryModule(5) passes userId 5, type null and gradeId
        // 0 here, so only the three-argument constructor fills every value this use case takes.
        return new GetLibMaterialsUsecase(uiThread, executorThread, userId, type, gradeId, repository);
    }

    @Provides
    @Context
    PostLibMaterialUsecase providePostLibMaterialUsecase(LibraryRepository repository, @Named("ui_thread") Scheduler uiThread,
                                                         @Named("executor_thread") Scheduler executorThread) {
        return new PostLibMaterialUsecase(uiThread, executorThread, userId, materialId, repository);
    }

    @Provides
    @Context
    DeleteLibMaterialUsecase provideDeleteLibMaterialUsecase(LibraryRepository repository, @Named("ui_thread") Scheduler uiThread,
                                                             @Named("executor_thread") Scheduler executorThread) {
        return new DeleteLibMaterialUsecase(uiThread, executorThread, userId, materialId, repository);
    }
}
