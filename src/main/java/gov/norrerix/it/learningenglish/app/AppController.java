/*
 * Sets up the application when it starts: a dependency graph, the file downloader, Facebook, the
 * locale and a subscription to the event bus. After a file download completes, if a user is logged
 * in, it builds a per-event component that injects the use case for posting that material to the
 * user's library, runs it, and records the material with its file path in the local database. The
 * injector is built first in onCreate, before the bus subscription, because handling a download
 * event reads that component.
 */
package gov.norrerix.it.learningenglish.app;

import com.norneren.khcompo.KhApplication;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import gov.norrerix.it.domain.PostLibMaterialUsecase;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.AppUtils;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.helper.RxBusHelper;
import gov.norrerix.it.learningenglish.injector.components.AppComponent;
import gov.norrerix.it.learningenglish.injector.components.DaggerAppComponent;
import gov.norrerix.it.learningenglish.injector.components.DaggerLibraryComponent;
import gov.norrerix.it.learningenglish.injector.modules.AppModule;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.LibraryModule;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Material;
import gov.norrerix.it.model.entities.Message;

import java.net.Proxy;

import javax.inject.Inject;

import rx.Subscription;

public class AppController extends KhApplication implements RxBusHelper.OnRxBusSubscribeListener {

    private AppComponent mAppComponent = null;
    private RxBus rxBus = null;
    private DatabaseManager dbManager = null;

    @Inject
    PostLibMaterialUsecase postLibMaterialUsecase;
    Subscription postLibMaterialSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        // Setup Components
        initializeInjector();
        // Initialize file downloader and its configuration.
        initializeFileDownloader();
        // Initialize Facebook:
        initializeFacebook();
        // Update locale.
        AppUtils.updateLocale(this);

        // Bus
        RxBusHelper rxBusHelper = new RxBusHelper(this, this);
        // This class is passed in as the listener, so events from the bus arrive in onSubscribe.
        rxBusHelper.subscribeBus();
    }


    /**
     * Builds the application-wide {@link AppComponent}.
     */
    private void initializeInjector() {
        // reInitializeInjector runs this again and swaps in a fresh component for later
        // getAppComponent callers.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Initialize file downloader configuration.
     */
    private void initializeFileDownloader() {
        // Downloader logging is off; connections time out after 15,000 ms and go direct, with no
        // proxy.
        FileDownloadLog.NEED_LOG = false;
        FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000).proxy(Proxy.NO_PROXY))));
    }

    /**
     * Initalize Facebook
     */
    private void initializeFacebook() {
        // The SDK is initialized before activateApp logs the launch.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Set up enable debug logging for Facebook
        FacebookSdk.setIsDebugEnabled(true);
    }


    /**
     * Re-initialize dependency injection object.
     */
    public void reInitializeInjector() {
        initializeInjector();
    }


    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Initialize RXBUS.
     */
    public RxBus getRxBus() {
        // Made on first request and then reused; it is separate from the bus that RxBusHelper
        // subscribes to in onCreate.
        if (rxBus == null) {
            rxBus = new RxBus();
        }
        return rxBus;
    }

    @Override
    public void onSubscribe(Object object) {
        if (object instanceof BusEvents.FileDownloadCompletedEvent) {
            BusEvents.FileDownloadCompletedEvent event = (BusEvents.FileDownloadCompletedEvent) object;
            // The logged-in user comes from cookies. An id of 0 or below means nobody is logged
            // in, so neither the library post nor the database record happens.
            int userId = Cookies.newInstance(getApplicationContext()).getLoginUser().getId_user();
            if (userId > 0) {
                askToAddLibMaterial(userId, event.getMaterial());
                storeMaterial(event.getMaterial(), event.getPath());
            }
        }
    }

    /**
     * Subscribing adding material into User Library.
     */
    private void askToAddLibMaterial(int userId, Material m) {
        // A new component is built for every event with this user and material id, and injection
        // replaces postLibMaterialUsecase, so each download posts its own material.
        DaggerLibraryComponent.builder()
                .appComponent(getAppComponent())
                .contextModule(new ContextModule(getApplicationContext()))
                .libraryModule(new LibraryModule(userId, m.getId_material()))
                .build()
                .inject(this);

        // The subscription field is overwritten by each later event; results go to the two
        // handlers below.
        postLibMaterialSubscription = postLibMaterialUsecase.execute()
                .subscribe((message) -> onPostLibMaterialSuccess(message),
                        (throwable) -> onPostLibMaterialFailed(throwable));
    }

    final void onPostLibMaterialSuccess(Message message) {
    }

    final void onPostLibMaterialFailed(Throwable throwable) {
    }


    /**
     * <p>Store {@link Material} data into database.</p>
     *
     * @param material {@link Material} to be saved.
     * @param path String path of downloaded file.
     */
    private void storeMaterial(Material material, String path) {
        // The manager is reset to null after each use, so every call builds a new DatabaseManager.
        if (dbManager == null) {
            dbManager = new DatabaseManager(this);
        }
        // The download path is stored on the material before recording, so the database row points
        // at the local file.
        material.setFilePath(path);
        dbManager.recordMaterial(material);
        dbManager = null;
    }
}
