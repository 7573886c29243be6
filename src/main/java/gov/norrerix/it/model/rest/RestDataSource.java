package gov.norrerix.it.model.rest;

import android.app.Application;

import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.entities.Course;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Information;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.entities.ServerFile;
import gov.norrerix.it.model.entities.User;
import gov.norrerix.it.model.repository.BookRepository;
import gov.norrerix.it.model.repository.CourseRepository;
import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.repository.GradeRepository;
import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.repository.LibraryRepository;
import gov.norrerix.it.model.repository.MATERIAL_TYPE;
import gov.norrerix.it.model.repository.MaterialRepository;
import gov.norrerix.it.model.repository.UserRepository;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * <p> ---------------------------------------------------
 * <p>
 * <p>                    Node                                 Android
 * <p> list of grades   : [GET]  /grades                   -> GradeRepository
 * <p> grade by id (*)  : [GET]  /grades/:id                -> GradeRepository
 * <p> courses          : [GET]  /grades/:id/courses        -> CourseRepository
 * <p> materials by cat.: [GET]  /grades/:id/courses/:id/materials -> MaterialRepository
 * <p> materials by c. & t.: [GET]  /grades/:id/courses/:id/materials -> MaterialRepository
 * <p> material by id   : [GET]  /materials/:id             -> MaterialRepository
 * <p> search by key    : [GET]  /search?key                -> MaterialRepository
 * <p> explore materials: [GET]  /materials/explore         -> MaterialRepository
 * <p> similar materials: [GET]  /related-materials/:id     -> MaterialRepository
 * <p> about us         : [GET]  /about-us                  -> InformationRepository
 * <p> condition        : [GET]  /term-and-condition        -> InformationRepository
 * <p> lib. grades      : [GET]  /users/:id/libraries/grades-> LibraryRepository
 * <p> lib materials    : [GET]  /users/:id/libraries       -> LibraryRepository
 * <p> add material     : [POST] /users/:id/libraries       -> LibraryRepository
 * <p> remove material  : [DELETE] /users/:id/libraries/material/:id -> LibraryRepository
 * <p>
 * <p> user by id       : [GET]  /users/:id                 -> UserRepository
 * <p> edit user        : [PUT]  /users/:id                 -> UserRepository
 * <p> login (email)    : [POST] /login                     -> UserRepository
 * <p> login (fb|g+)    : [POST] /login/social              -> UserRepository
 * <p> change pwd       : [PUT]  /users/:id/change-password -> UserRepository
 * <p> register         : [POST] /register                  -> UserRepository
 * <p> reset pwd        : [POST] /register/forgot-password  -> UserRepository
 * <p> check email      : [POST] /register/confirm-email-exists   -> UserRepository
 * <p> upload           : [POST] /user/upload-avatar        -> FileRepository
 * =========================================================================================
 * <p>
 * RestDataSource implements all repositories
 */
public class RestDataSource implements GradeRepository, CourseRepository, MaterialRepository,
        UserRepository, FileRepository, InformationRepository, LibraryRepository, BookRepository {
    /**
     * The single Retrofit client behind every repository method, assigned once in the constructor.
     */
    private KizunaAPI mKizunaAPI = null;

    @Inject
    public RestDataSource(Application application, RestConfig config) {
        // Each method below is a one-line delegation. Retrofit's Rx Observables make no request
        // until subscribed, and each new subscription sends the request again.
        mKizunaAPI = KizunaService.createKizunaService(application, config);
    }

    @Override
    public Observable<Grade> getGrade(int id) {
        return mKizunaAPI.grade(id);
    }

    @Override
    public Observable<List<Grade>> getGrades() {
        return mKizunaAPI.grades();
    }

    @Override
    public Observable<List<Course>> getCourses(int gradeId) {
        return mKizunaAPI.courses(gradeId);
    }

    @Override
    public Observable<List<Material>> getMaterials(int gradeId, int categoryId, int limit, int offset) {
        // categoryId fills the {courseId} path segment, so category and course here refer to the
        // same id.
        return mKizunaAPI.materials(gradeId, categoryId, limit, offset);
    }

    @Override
    public Observable<List<Material>> getMaterialsByType(int gradeId, int categoryId, @MATERIAL_TYPE String type,
                                                         int limit, int offset) {
        // Same path as getMaterials with an added "type" query. A null type omits it and behaves
        // like the untyped call.
        return mKizunaAPI.materialsByType(gradeId, categoryId, type, limit, offset);
    }

    @Override
    public Observable<List<Material>> getRelatedMaterials(int materialId, int limit, int offset) {
        return mKizunaAPI.relatedMaterials(materialId, limit, offset);
    }

    @Override
    public Observable<Material> getMaterial(int materialId) {
        return mKizunaAPI.material(materialId);
    }

    @Override
    public Observable<List<Material>> searchMaterials(String key, int limit, int offset) {
        // The key is sent as the "key" query parameter and URL-encoded by Retrofit.
        return mKizunaAPI.search(key, limit, offset);
    }

    @Override
    public Observable<List<Material>> getExploreMaterials(int limit, int offset) {
        return mKizunaAPI.explore(limit, offset);
    }

    @Override
    public Observable<List<Course>> getAllCourses() {
        return mKizunaAPI.allCourses();
    }

    @Override
    public Observable<List<Material>> getMaterials(int courseId, int limit, int offset) {
        // Course-only listing on a different path from the four-int grade-and-category overload.
        return mKizunaAPI.materials(courseId, limit, offset);
    }

    @Override
    public Observable<Material> increaseMaterialViews(int materialId) {
        // Always adds exactly 1 view. Because each subscription sends another PUT, subscribing
        // twice counts two views.
        return mKizunaAPI.increaseMaterialView(materialId, 1);
    }

    @Override
    public Observable<User> getUserById(int userId) {
        return mKizunaAPI.getUserById(userId);
    }

    @Override
    public Observable<User> editUser(int userId, User user) {
        return mKizunaAPI.editUser(userId, user);
    }

    @Override
    public Observable<User> login(String email, String password) {
        return mKizunaAPI.login(email, password);
    }

    @Override
    public Observable<User> loginWithSocial(User user) {
        return mKizunaAPI.loginWithSocial(user);
    }

    @Override
    public Observable<User> register(User user) {
        return mKizunaAPI.register(user);
    }

    @Override
    public Observable<Message> changePassword(int userId, String oldPwd, String newPwd) {
        return mKizunaAPI.changePassword(userId, oldPwd, newPwd);
    }

    @Override
    public Observable<Message> resetPassword(String email) {
        return mKizunaAPI.resetPassword(email);
    }

    @Override
    public Observable<Message> checkEmail(String email) {
        return mKizunaAPI.checkEmail(email);
    }

    @Override
    public Observable<ServerFile> upload(String filePath) {
        // Only the last path segment is sent as the file name. For "/sdcard/pics/me.jpg" the
        // server sees "me.jpg" in the "avatar" form field.
        File file = new File(filePath);
        // OkHttp reads the file only when the request body is written, so a missing or unreadable
        // file fails at request time, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", new File(filePath).getName(), requestFile);
        return mKizunaAPI.upload(body);
    }

    @Override
    public Observable<Information> getAboutUs() {
        return mKizunaAPI.aboutUs();
    }

    @Override
    public Observable<Information> getTermAndConditions() {
        return mKizunaAPI.termsAndConditions();
    }

    //------------------------------------Library--------------------------------

    @Override
    public Observable<List<Grade>> getGrades(int userId) {
        // The library overloads share names with other repositories. getGrades(int) is the user's
        // library grades, while getGrades() is the full list.
        return mKizunaAPI.getLibGrades(userId);
    }

    @Override
    public Observable<List<Material>> getMaterials(int userId, @MATERIAL_TYPE String type, int gradeId, int limit, int offset) {
        // A null type leaves out the type query parameter. gradeId is always sent, even 0.
        return mKizunaAPI.getLibMaterials(userId, type, gradeId, limit, offset);
    }

    @Override
    public Observable<Message> postMaterial(int userId, int materialId) {
        return mKizunaAPI.postLibMaterial(userId, materialId);
    }

    @Override
    public Observable<Message> deleteMaterial(int userId, int materialId) {
        return mKizunaAPI.deleteLibMaterial(userId, materialId);
    }

    @Override
    public Observable<List<Material>> getMaterialsByBooks(int bookId, String type, int limit, int offset) {
        return mKizunaAPI.materialsByBook(bookId, type, limit, offset);
    }

    @Override
    public Observable<List<Book>> getSpecificBooks(int gradeId, int courseId, int limit, int offset) {
        // The untyped book list always sends id_course, even when it is 0, unlike the typed
        // variant below.
        return mKizunaAPI.books(gradeId, courseId, limit, offset);
    }

    @Override
    public Observable<List<Book>> getSpecificBooksByType(int gradeId, int courseId, String type, int limit, int offset) {
        // A course id of 0 means no course filter, so id_course is left out. For example (3, 0, t,
        // 10, 0) requests books with id_grade=3, type=t, limit=10 and offset=0, and no id_course.
        // Any other course id is sent as id_course.
        return courseId == 0 ? mKizunaAPI.books(gradeId, type, limit, offset)
                : mKizunaAPI.books(gradeId, courseId, type, limit, offset);
    }

    @Override
    public Observable<List<Book>> getBooks() {
        // No filters or paging: the whole book list in one response.
        return mKizunaAPI.books();
    }
}
