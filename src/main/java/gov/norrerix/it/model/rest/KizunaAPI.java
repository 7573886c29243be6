package gov.norrerix.it.model.rest;

import gov.norrerix.it.model.entities.Book;
import gov.norrerix.it.model.entities.Course;
import gov.norrerix.it.model.entities.Grade;
import gov.norrerix.it.model.entities.Information;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.entities.Message;
import gov.norrerix.it.model.entities.ServerFile;
import gov.norrerix.it.model.entities.User;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
 * Retrofit definition of the Kizuna API
 */
public interface KizunaAPI {
    //-----------------------------Grades----------------------------------------

    /**
     * get grades
     *
     * @return these grades
     */
    @GET("grades")
    Observable<List<Grade>> grades();

    /**
     * get the detail grade
     *
     * @param gradeId the grade id
     * @return the detail grade
     */
    @GET("grades/{gradeId}")
    Observable<Grade> grade(
            @Path("gradeId") int gradeId
    );
    //-----------------------------Courses----------------------------------------

    /**
     * get courses of specified grade
     *
     * @param gradeId the grade id
     * @return these courses
     */
    @GET("grades/{id}/courses")
    Observable<List<Course>> courses(
            @Path("id") int gradeId
    );

    //-----------------------------Materials----------------------------------------

    /**
     * get materials of specified grade
     *
     * @param gradeId  the  grade id
     * @param courseId the  course
     * @param limit    the limit
     * @param offset   the page
     * @return these materials
     */
    @GET("grades/{gradeId}/courses/{courseId}/materials")
    Observable<List<Material>> materials(
            @Path("gradeId") int gradeId, @Path("courseId") int courseId, @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * get materials of specified course
     *
     * @param courseId the  course id
     * @param limit    the limit
     * @param offset   the page
     * @return these materials
     */
    @GET("courses/{courseId}/materials")
    Observable<List<Material>> materials(
            @Path("courseId") int courseId, @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * get all courses
     *
     * @return all courses
     */
    @GET("courses")
    Observable<List<Course>> allCourses();

    /**
     * get materials by its type
     *
     * @param gradeId  the  grade id
     * @param courseId the  course
     * @param type     the type of material
     * @param limit    the limit of these
     * @param offset   the page
     * @return these materials
     */
    @GET("grades/{gradeId}/courses/{courseId}/materials")
    Observable<List<Material>> materialsByType(
            @Path("gradeId") int gradeId, @Path("courseId") int courseId, @Query("type") String type,
            @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * get related materials (similar this)
     *
     * @param materialId the id
     * @param limit      the limit of these
     * @param offset     the page
     * @return the related materials
     */
    @GET("related-materials/{materialId}")
    Observable<List<Material>> relatedMaterials(
            @Path("materialId") int materialId, @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * get the detail of this material
     *
     * @param materialId the id of material
     * @return the detail of this material
     */
    @GET("materials/{materialId}")
    Observable<Material> material(
            @Path("materialId") int materialId
    );

    /**
     * get list of materials by key
     *
     * @param search     the searched key
     * @param limit      the limit of result
     * @param offset     the page
     * @return the found materials
     */
    @GET("search")
    Observable<List<Material>> search(
            @Query("key") String search, @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * get recently added materials
     *
     * @param limit      the limit of result
     * @param offset     the page
     * @return the materials
     */
    @GET("materials/explore")
    Observable<List<Material>> explore(
            @Query("limit") int limit, @Query("offset") int offset
    );

    //-----------------------------Views----------------------------------------

    /**
     * increase the number of viewing this materials
     *
     * @param materialId the id of material
     * @param increase   the increasing value, default is 1
     * @return the detail of this materials
     */
    @FormUrlEncoded
    @PUT("materials/{materialId}")
    Observable<Material> increaseMaterialView(
            @Path("materialId") int materialId, @Field("view") int increase
    );

    //----------------------------Users-----------------------------------------
    // basic info
    @GET("users/{userId}")
    Observable<User> getUserById(@Path("userId") int userId);

    /**
     * Retrofit serializes the whole User as the request body with its configured converter. Only
     * the path id selects the record.
     */
    @PUT("users/{userId}")
    Observable<User> editUser(@Path("userId") int userId, @Body User user);

    // authentication
    @FormUrlEncoded
    @POST("login")
    Observable<User> login(@Field("username") String email, @Field("password") String password);

    /**
     * Unlike email login, social login posts the whole User as the body instead of form fields.
     */
    @POST("login/social")
    Observable<User> loginWithSocial(@Body User user);

    // password
    @FormUrlEncoded
    @PUT("users/{userId}/change-password")
    Observable<Message> changePassword(@Path("userId") int userId, @Field("old_psd") String oldPwd, @Field("new_psd") String newPwd);

    /**
     * Registration posts the whole User as the body, the same shape editUser sends.
     */
    @POST("register")
    Observable<User> register(@Body User user);

    @FormUrlEncoded
    @POST("register/forgot-password")
    Observable<Message> resetPassword(@Field("email") String email);

    /**
     * The answer comes back as a Message, not a typed flag.
     */
    @FormUrlEncoded
    @POST("register/confirm-email-exists")
    Observable<Message> checkEmail(@Field("email") String email);

    //---------------------------Files---------------------------------
    @Multipart
    @POST("user/upload-avatar")
    Observable<ServerFile> upload(
            @Part MultipartBody.Part avatar
    );

    //-----------------------Information-------------------------------
    @GET("about-us")
    Observable<Information> aboutUs();

    /**
     * Returns a single Information object, not a list.
     */
    @GET("term-and-condition")
    Observable<Information> termsAndConditions();

    //-----------------------------libraries-----------------------------------------
    @GET("users/{userId}/libraries/grades")
    Observable<List<Grade>> getLibGrades(
            @Path("userId") int userId
    );

    /**
     * Library materials are filtered by the "type" and "id_grade" query parameters. Retrofit
     * leaves out a query parameter whose value is null, so a null type sends no type at all. The
     * int gradeId is always sent, including 0.
     */
    @GET("users/{userId}/libraries")
    Observable<List<Material>> getLibMaterials(
            @Path("userId") int userId, @Query("type") String type, @Query("id_grade") int gradeId,
            @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * The material id goes in the "id_material" form field. The user id appears only in the path.
     */
    @FormUrlEncoded
    @POST("users/{userId}/libraries")
    Observable<Message> postLibMaterial(
            @Path("userId") int userId, @Field("id_material") int materialId
    );

    /**
     * Both ids are in the path and no body is sent.
     */
    @DELETE("users/{userId}/libraries/material/{materialId}")
    Observable<Message> deleteLibMaterial(
            @Path("userId") int userId, @Path("materialId") int materialId
    );

    //---------------------------Materials---------------------------------

    @GET("material/books/{id_book}")
    Observable<List<Material>> materialsByBook(
            @Path("id_book") int id_book, @Query("type") String type,
            @Query("limit") int limit, @Query("offset") int offset
    );

    //---------------------------Books---------------------------------
    @GET("books")
    Observable<List<Book>> books(
            @Query("id_grade") int gradeId, @Query("type") String type,
            @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * All books() overloads hit the same path and differ only in the query parameters they send.
     * Retrofit binds by Java signature, so the order of the int arguments decides which id lands
     * in id_grade and which in id_course. This one adds "id_course" to the typed query. A null
     * type drops "type".
     */
    @GET("books")
    Observable<List<Book>> books(
            @Query("id_grade") int gradeId, @Query("id_course") int courseId,
            @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * No "type" parameter. getSpecificBooks uses this overload.
     */
    @GET("books")
    Observable<List<Book>> books(
            @Query("id_grade") int gradeId, @Query("id_course") int courseId,
            @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * No query parameters, so no filter and no paging.
     */
    @GET("books")
    Observable<List<Book>> books();
}
