package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.norneren.core.helper.Utils;

import gov.norrerix.it.learningenglish.activity.CropImageActivity;
import gov.norrerix.it.learningenglish.activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The first start's grade fetch (splash screen), and the crop screen re-created while the camera is open. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndCropRulesTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    /** No grades stored, and the network drops and comes back while they load: one fetch, one next screen. */
    @Test
    public void startOpensTheNextScreenOnceAcrossANetworkChange() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AppJobsTest.network(NetworkInfo.State.DISCONNECTED);
        AppJobsTest.network(NetworkInfo.State.CONNECTED);
        Host.idleUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
        long later = System.currentTimeMillis() + 3_000;
        Host.idleUntil(() -> System.currentTimeMillis() > later);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** No grades stored and the server can't be reached: the splash screen says so and offers Refresh. */
    @Test
    public void startTellsWhenTheGradesFail() {
        Host.server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View screen = splash.getWindow().getDecorView();
        Host.idleUntil(() -> Host.texts(screen).contains("Something went wrong."));
        assertTrue(Host.texts(screen).contains("Refresh"));
    }

    /** Rotated while the camera is open: the camera is not opened again, and the picture it took shows, also after another rotation. */
    @Test
    public void cameraPictureShowsAfterARotation() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent take = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra(CropImageActivity.ARG_REQUEST_ACTION, CropImageActivity.ACTION.TAKE_PIC);
        ActivityController<CropImageActivity> screen = Robolectric.buildActivity(CropImageActivity.class, take).setup();
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        screen.recreate();
        CropImageActivity crop = screen.get();
        assertNull(shadowOf(crop).getNextStartedActivityForResult());
        // The camera app writes its picture into the MediaStore row it was given.
        File shot = new File(Utils.getRealPathFromURI(crop, output));
        shot.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(crop).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(photo(crop));
        // Rotated again: the picture stays.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(photo(screen.get()));
    }

    private static Drawable photo(Activity crop) {
        return ((ImageView) crop.findViewById(R.id.iv_photo)).getDrawable();
    }
}
