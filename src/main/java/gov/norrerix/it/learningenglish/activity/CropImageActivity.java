/*
 * Gets a photo from the camera, from the gallery, or from a link, and shows it in a zoomable,
 * rotatable PhotoView under a crop overlay. On Done it writes the cropped bitmap as JPEG to a new
 * cache file and returns that file's Uri as the activity result. onCreate reads the requested
 * ACTION: the camera and gallery paths start other activities whose results come back through
 * onActivityResult, which sets selectedImage and calls init. The link path loads a bitmap through
 * Picasso into init. A missing permission is requested first, and onRequestPermissionsResult
 * repeats the action once it is granted. imageUri and selectedImage are saved across re-creation.
 */
package gov.norrerix.it.learningenglish.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norneren.core.activity.BaseActivity;
import com.norneren.core.helper.PermissionHelper;
import com.norneren.core.helper.UIHelper;
import com.norneren.core.helper.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import gov.norrerix.it.learningenglish.R;

import io.togoto.imagezoomcrop.cropoverlay.CropOverlayView;
import io.togoto.imagezoomcrop.cropoverlay.edge.Edge;
import io.togoto.imagezoomcrop.photoview.PhotoView;
import io.togoto.imagezoomcrop.photoview.RotationSeekBar;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CropImageActivity extends BaseActivity {
    public static final String IMAGE_PATH = "gov.norrerix.it.learningenglish.IMAGE_PATH";
    /**
     * These two codes are checked in onActivityResult to decide where selectedImage comes from.
     */
    public final static int REQ_CODE_PICK_IMAGE = 1000;
    public final static int REQ_CODE_TAKE_PICTURE = 1001;
    public final static int REQ_CODE_CROP_IMAGE = 1002;
    /**
     * Callers must supply an ACTION under this key, because onCreate switches on it and a switch
     * on null throws NullPointerException.
     */
    public static final String ARG_REQUEST_ACTION = "arg-request-action";
    public static final String ARG_BITMAP = "arg-bitmap";
    /**
     * A URL string read only in the VIEW_PIC case and passed to Picasso.
     */
    public static final String ARG_IMG_LINK = "arg-img-link";
    private static final String STATE_IMAGE_URI = "state-image-uri";
    private static final String STATE_SELECTED_IMAGE = "state-selected-image";

    public enum ACTION {
        TAKE_PIC,
        PICK_PIC,
        VIEW_PIC
    }

    /**
     * Release threshold in the rotation bar's angle units; for example, releasing at 7.5 snaps the
     * image back to 0, while releasing at 12 keeps the rotation.
     */
    private final static int ANCHOR_CENTER_DELTA = 10;
    /**
     * Used with quality 90 in saveOutput, which is why the output files are named .jpg.
     */
    private final Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.JPEG;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_photo) PhotoView ivPhoto;
    @BindView(R.id.crop_overlay) CropOverlayView cropOverlay;
    @BindView(R.id.tv_move_resize_txt) TextView tvMoveResizeTxt;
    @BindView(R.id.bar_rotation) RotationSeekBar barRotation;
    @BindView(R.id.layout_main) View layoutMain;

    /**
     * The MediaStore row that the camera writes into; it is saved in the instance state so a
     * result that arrives after re-creation still finds it.
     */
    protected Uri imageUri = null;
    protected PermissionHelper permissionHelper = null;
    /**
     * The source that init(null) decodes: a new temp-file Uri at first, then replaced by the
     * gallery or camera result or by the saved state.
     */
    private Uri selectedImage = null;
    private ContentResolver mContentResolver = null;
    private Uri mSaveUri = null;
    /**
     * Picasso holds its targets weakly, so this field keeps the callback alive until the load
     * ends, and onDestroy uses it to cancel the load.
     */
    private Target pTarget = null;

    public CropImageActivity() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        enableTitle(this, false);

        permissionHelper = PermissionHelper.getInstance(this);
        mContentResolver = getContentResolver();

        ACTION action = (ACTION) getIntent().getSerializableExtra(ARG_REQUEST_ACTION);
        // The result is null when the cache folder cannot be created.
        selectedImage = createTempFile();
        if (savedInstanceState != null) {
            // Re-created (rotated, or the process was killed) while the camera or the gallery was
            // open or after an image was loaded: neither is opened again, and the image comes back.
            imageUri = savedInstanceState.getParcelable(STATE_IMAGE_URI);
            Uri loaded = savedInstanceState.getParcelable(STATE_SELECTED_IMAGE);
            if (loaded != null) {
                selectedImage = loaded;
                // Posting delays init until the view's message queue runs, after onCreate has
                // finished, so the restored image is set on attached views.
                layoutMain.post(() -> {
                    try {
                        init(null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }
        }
        // After re-creation the camera or gallery is not opened again, but a VIEW_PIC link is
        // loaded again each time.
        switch (action) {
            case TAKE_PIC:
                if (savedInstanceState == null) doTakePhoto();
                break;
            case PICK_PIC:
                if (savedInstanceState == null) doPickImage();
                break;
            case VIEW_PIC:
                String imgLink = getIntent().getStringExtra(ARG_IMG_LINK);
                handlePicassoImageRequest(imgLink);
                break;
        }

        // PhotoView asks for bounds each time it needs them, and the lambda returns the overlay's
        // current crop rectangle.
        ivPhoto.setImageBoundsListener(() -> cropOverlay.getImageBounds());
        barRotation.setOnSeekBarChangeListener(new RotationSeekBar.OnRotationSeekBarChangeListener(barRotation) {
            private float mLastAngle;

            @Override
            public void onRotationProgressChanged(@NonNull RotationSeekBar seekBar, float angle, float delta, boolean fromUser) {
                // The last angle is kept even for changes not made by the user, so the check on
                // release sees the bar's final position.
                mLastAngle = angle;
                if (fromUser) {
                    // Only drags rotate the image, and only by the change since the last callback;
                    // resets made in code leave the image alone.
                    ivPhoto.setRotationBy(delta, false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // snap back to zero when released close to the center
                if (Math.abs(mLastAngle) < ANCHOR_CENTER_DELTA) {
                    barRotation.reset();
                    ivPhoto.setRotationBy(0, true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * Builds a Uri in the cache folder, named from the current time down to the second as
     * day-month-year-hour-minutes-seconds-AM/PM; two calls in the same second give the same name.
     * It returns null when the folder is missing and mkdirs fails.
     */
    private Uri createTempFile() {
        File mediaStorageDir = new File(getCacheDir() + "/G7-G9 Learning English/thumb");
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy-h-mm-ss-a", Locale.ENGLISH);
        String TEMP_PHOTO_FILE_NAME = df.format(c.getTime()) + ".jpg";
        return !mediaStorageDir.exists() && !mediaStorageDir.mkdirs() ? null : Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + TEMP_PHOTO_FILE_NAME));
    }

    @OnClick(R.id.btn_action_retake_pic)
    void doTakePhoto() {
        // When REQUEST_WRITE_EXTERNAL_STORAGE is granted, onRequestPermissionsResult calls this method again.
        if (permissionHelper.checkPermission(PermissionHelper.REQUEST_WRITE_EXTERNAL_STORAGE)) {
            try {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The new row's Uri becomes the camera's EXTRA_OUTPUT; if insert returns null,
                // takePhoto starts the camera without an output Uri.
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                takePhoto(REQ_CODE_TAKE_PICTURE, imageUri);
            } catch (Exception ae) {
                ae.printStackTrace();
                UIHelper.createSnackBar(layoutMain, R.string.error_msg_sth_went_wrong).show();
            }
        } else {
            // The user's answer arrives in onRequestPermissionsResult, which calls this method
            // again if it is granted.
            permissionHelper.requestWriteStoragePermission(layoutMain);
        }
    }

    @OnClick(R.id.btn_action_from_gallery)
    void doPickImage() {
        if (permissionHelper.checkPermission(PermissionHelper.REQUEST_READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
        } else {
            permissionHelper.requestReadStoragePermission(layoutMain);
        }
    }

    /**
     * Picasso calls onBitmapLoaded later on the main thread with the downloaded bitmap; a failed
     * load shows nothing and reports nothing.
     */
    private void handlePicassoImageRequest(String url) {
        pTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                try {
                    init(bm);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(CropImageActivity.this).load(url).into(pTarget);
    }

    void takePhoto(int code, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write to the MediaStore Uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, code);
    }

    /**
     * A null bitmap means selectedImage is decoded and scaled to 70 percent, with the cast
     * dropping any fraction (4000x3000 becomes 2800x2100). Its orientation is then corrected, and
     * an IllegalArgumentException from that step leaves the bitmap as it was.
     */
    private void init(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.7), (int) (bitmap.getHeight() * 0.7), true);

            try {
                bitmap = UIHelper.updateImageOrientation(bitmap, Utils.getRealPathFromURI(this, selectedImage));

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        Drawable drawableImage = new BitmapDrawable(getResources(), bitmap);
        // The zoom levels follow from the fit scale: a minimum of 0.25 gives a medium of 0.5 and a
        // maximum of 0.75.
        float minScale = ivPhoto.setMinimumScaleToFit(drawableImage);
        ivPhoto.setMaximumScale(3.0f * minScale);
        ivPhoto.setMediumScale(2.0f * minScale);
        ivPhoto.setScale(minScale);
        ivPhoto.setImageDrawable(drawableImage);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvMoveResizeTxt.getLayoutParams();
        // Puts the hint text 20 pixels below the crop overlay's bottom edge, once that edge has a
        // coordinate.
        lp.setMargins(0, Math.round(Edge.BOTTOM.getCoordinate()) + 20, 0, 0);
        tvMoveResizeTxt.setLayoutParams(lp);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_IMAGE_URI, imageUri);
        // A picked or captured image is kept; a linked one (VIEW_PIC) is loaded again.
        if (ivPhoto.getDrawable() != null && getIntent().getSerializableExtra(ARG_REQUEST_ACTION) != ACTION.VIEW_PIC)
            outState.putParcelable(STATE_SELECTED_IMAGE, selectedImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending Picasso load from calling init on this destroyed activity.
        if (pTarget != null) {
            Picasso.with(this).cancelRequest(pTarget);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and any earlier image stays shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_PICK_IMAGE) {
                selectedImage = data.getData();

            } else if (requestCode == REQ_CODE_TAKE_PICTURE) {
                selectedImage = imageUri;
                // imageUri is null when the MediaStore insert failed: there is no row to read.
                if (selectedImage == null) return;
                // The camera wrote to the row outside this app's resolver, so observers of that
                // Uri are told its content changed.
                getContentResolver().notifyChange(selectedImage, null);
            }

            try {
                // Both request codes end here, and any other code that returns RESULT_OK also
                // calls init with the current selectedImage.
                init(null);
            } catch (IOException e) {
                e.printStackTrace();
                UIHelper.createSnackBar(layoutMain, R.string.error_msg_sth_went_wrong).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionHelper.REQUEST_READ_EXTERNAL_STORAGE) {
            // The action is repeated only when exactly one result comes back and it is a grant; a
            // denial does nothing.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doPickImage();
            }
        } else if (requestCode == PermissionHelper.REQUEST_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doTakePhoto();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.btn_undo)
    void undoRotation() {
        // Undo only removes the rotation; reset below also calls ivPhoto.reset().
        ivPhoto.setRotationBy(0, true);
        barRotation.reset();
    }

    @OnClick(R.id.btn_reset)
    void reset() {
        barRotation.reset();
        ivPhoto.reset();
    }

    @OnClick(R.id.btn_done)
    void saveUploadCroppedImage() {
        // The activity finishes with the saved Uri only on success; otherwise it stays open.
        boolean saved = saveOutput();
        if (saved) {
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Each call writes to a new temp file and returns false when that file cannot be created or
     * opening the stream throws IOException.
     */
    private boolean saveOutput() {
        boolean isSaved = false;
        Bitmap croppedImage = ivPhoto.getCroppedImage();

        mSaveUri = createTempFile();
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = mContentResolver.openOutputStream(mSaveUri);
                if (outputStream != null) {
                    croppedImage.compress(mOutputFormat, 90, outputStream);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return isSaved;
            } finally {
                // The stream is closed on both the normal path and the early return from the catch
                // block.
                closeSilently(outputStream);
            }

            // The cropped bitmap's pixels are freed here; it is not used after the JPEG has been
            // written.
            croppedImage.recycle();
            isSaved = true;
        } else {
            Log.e(getClass().toString(), "not defined image url");
        }

        return isSaved;
    }

    /**
     * Ignores a null argument and any Throwable thrown by close, so cleanup never hides the
     * outcome of the write.
     */
    public void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }
}
