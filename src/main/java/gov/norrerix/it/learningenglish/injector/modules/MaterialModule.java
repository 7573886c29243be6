/*
 * Holds the lookup parameters for one screen's material queries and turns them into use cases for
 * Dagger. Each constructor fills only the fields its case needs; the rest keep Java defaults of 0
 * or null, and setters can change any field afterwards. Every provider method reads the field
 * values current at the time it is called. It combines them with the injected MaterialRepository
 * and the "ui_thread" and "executor_thread" schedulers, and returns a newly constructed use case.
 * Set the fields before the component asks for a use case.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.Provides;

import gov.norrerix.it.domain.GetExploreMaterialsUseCase;
import gov.norrerix.it.domain.GetMaterialUseCase;
import gov.norrerix.it.domain.GetMaterialsByBookUsecase;
import gov.norrerix.it.domain.GetMaterialsByCourseUseCase;
import gov.norrerix.it.domain.GetMaterialsByTypeUseCase;
import gov.norrerix.it.domain.GetMaterialsUseCase;
import gov.norrerix.it.domain.GetRelatedMaterialsUseCase;
import gov.norrerix.it.domain.GetSearchMaterialUseCase;
import gov.norrerix.it.domain.IncreaseMaterialViews;
import gov.norrerix.it.learningenglish.injector.Context;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Named;

import rx.Scheduler;

@dagger.Module
public class MaterialModule {

    /**
     * Read only by provideGetMaterialsByBookUsecase. It stays 0 unless set by the (bookId, type)
     * constructor or by setBookId.
     */
    private int bookId;
    /**
     * Read by provideGetMaterialsUseCase and provideGetMaterialsByTypeUseCase.
     */
    private int gradeId;
    /**
     * Read by the plain, by-type and by-course material use cases.
     */
    private int courseId;
    /**
     * Shared by three providers: the single-material, related-materials and view-increase use
     * cases.
     */
    private int materialId;
    /**
     * Stays null unless a constructor that takes a type, or setType, fills it. It is read by the
     * by-type and by-book providers.
     */
    private @MATERIAL_TYPE String type;
    /**
     * Only the search provider reads this field.
     */
    private String key;

    public MaterialModule() {
    }

    public MaterialModule(int gradeId, int courseId) {
        this.gradeId = gradeId;
        this.courseId = courseId;
    }

    /**
     * Example: new MaterialModule(42) sets materialId to 42 and leaves gradeId and courseId at 0.
     * A module built this way would therefore give provideGetMaterialsUseCase grade 0 and course
     * 0.
     */
    public MaterialModule(int materialId) {
        this.materialId = materialId;
    }

    public MaterialModule(int gradeId, int courseId, @MATERIAL_TYPE String type) {
        this.gradeId = gradeId;
        this.courseId = courseId;
        this.type = type;
    }

    public MaterialModule(int bookId, @MATERIAL_TYPE String type) {
        this.bookId = bookId;
        this.type = type;
    }

    /**
     * The search key is stored as given. provideGetSearchMaterialUseCase passes it on unchanged.
     */
    public MaterialModule(String key) {
        this.key = key;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getType() {
        return type;
    }

    public void setType(@MATERIAL_TYPE String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Passes gradeId and then courseId. The by-type provider below passes the same two values in
     * the opposite order, courseId first. When editing, keep each argument order exactly as
     * written.
     */
    @Provides
    @Context
    GetMaterialsUseCase provideGetMaterialsUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                    @Named("executor_thread") Scheduler executorScheduler) {
        return new GetMaterialsUseCase(uiThreadScheduler, executorScheduler, materialRepository, gradeId, courseId);
    }

    /**
     * type is null if the module came from a constructor that takes no type and setType was never
     * called.
     */
    @Provides
    @Context
    GetMaterialsByTypeUseCase provideGetMaterialsByTypeUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                               @Named("executor_thread") Scheduler executorScheduler) {
        return new GetMaterialsByTypeUseCase(materialRepository, uiThreadScheduler, executorScheduler, courseId, gradeId, type);
    }

    /**
     * Uses materialId, the same value that the single-material and view-increase providers read.
     */
    @Provides
    @Context
    GetRelatedMaterialsUseCase provideGetRelatedMaterialsUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                                 @Named("executor_thread") Scheduler executorScheduler) {
        return new GetRelatedMaterialsUseCase(uiThreadScheduler, executorScheduler, materialId, materialRepository);
    }

    @Provides
    @Context
    GetMaterialUseCase provideGetMaterialUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                 @Named("executor_thread") Scheduler executorScheduler) {
        return new GetMaterialUseCase(uiThreadScheduler, executorScheduler, materialId, materialRepository);
    }

    @Provides
    @Context
    GetSearchMaterialUseCase provideGetSearchMaterialUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                             @Named("executor_thread") Scheduler executorScheduler) {
        return new GetSearchMaterialUseCase(uiThreadScheduler, executorScheduler, key, materialRepository);
    }

    /**
     * Reads no module field, so this use case comes out the same whichever constructor built the
     * module.
     */
    @Provides
    @Context
    GetExploreMaterialsUseCase provideGetExploreMaterialsUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                                 @Named("executor_thread") Scheduler executorScheduler) {
        return new GetExploreMaterialsUseCase(uiThreadScheduler, executorScheduler, materialRepository);
    }

    @Provides
    @Context
    GetMaterialsByCourseUseCase provideGetMaterialsByCourseUseCase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                                   @Named("executor_thread") Scheduler executorScheduler) {
        return new GetMaterialsByCourseUseCase(uiThreadScheduler, executorScheduler, courseId, materialRepository);
    }

    /**
     * Takes the same materialId as provideGetMaterialUseCase, so both act on one material.
     */
    @Provides
    @Context
    IncreaseMaterialViews provideIncreaseMaterialViews(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                       @Named("executor_thread") Scheduler executorScheduler) {
        return new IncreaseMaterialViews(uiThreadScheduler, executorScheduler, materialId, materialRepository);
    }

    /**
     * bookId and type both come from the (bookId, type) constructor or the setters. Any other
     * constructor leaves bookId at 0 and type null here.
     */
    @Provides
    @Context
    GetMaterialsByBookUsecase provideGetMaterialsByBookUsecase(MaterialRepository materialRepository, @Named("ui_thread") Scheduler uiThreadScheduler,
                                                               @Named("executor_thread") Scheduler executorScheduler) {
        return new GetMaterialsByBookUsecase(uiThreadScheduler, executorScheduler, materialRepository, bookId, type);
    }
}
