/*
 * Lets the user replace a profile picture. Tapping the avatar view opens a dialog to take or pick
 * a photo, and CropImageActivity returns the image. The image is then decoded, shown and handed to
 * the subclass's uploadPhoto. Each subclass supplies the image view, the fragment that starts the
 * activity, and the upload itself, and it reports back through onUploadImageSuccess or
 * onUploadImageFailed. On success, the Cookies instance created on attach stores the updated user.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norneren.core.helper.UIHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.CropImageActivity;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.model.entities.User;

import icepick.State;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public abstract class AvatarFragment<T> extends BaseNetworkFragment<T> implements View.OnClickListener {
    private static final String TAG = AvatarFragment.class.toString();
    /**
     * The request code matched in onActivityResult. Results with any other code are passed over
     * here.
     */
    protected static final int REQUEST_CODE_CROP_IMAGE = 1002;
    @State
    protected String avatar;
    /**
     * The decoded bitmap, shown again when the view is recreated. It is not saved in instance
     * state, where a full-size photo would pass the binder limit; avatar brings it back instead.
     */
    protected Bitmap bitmap;
    /**
     * Set by the dialog choice and sent to CropImageActivity as the extra "arg-request-action". It
     * is kept in state so the choice survives recreation.
     */
    @State
    protected CropImageActivity.ACTION action;


    private MaterialDialog actionAvatarChoosingDialog = null;
    private Cookies cookies;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // cookies exists only after attach. onUploadImageSuccess skips storing the user while it
        // is null.
        cookies = Cookies.newInstance(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAvatarImageView().setOnClickListener(this);
        if (bitmap != null) {
            getAvatarImageView().setImageBitmap(bitmap);
        }
        // A kept bitmap and an avatar string can both be set. The Picasso load then replaces
        // the bitmap in the view once it arrives.
        if (avatar != null && !TextUtils.isEmpty(avatar)) {
            Picasso.with(getContext()).load(avatar).into(getAvatarImageView());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog uses getContext and getResources, which need the fragment to be attached to
        // its activity.
        actionAvatarChoosingDialog = createAvatarChoosingDialog();
    }

    @Override
    protected boolean getDefaultNetworkRequested() {
        return false;
    }

    private MaterialDialog createAvatarChoosingDialog() {
        return new MaterialDialog.Builder(getContext())
                .title("Select Mode")
                .items(getResources().getStringArray(R.array.avatar_choosing_choice))
                .itemsCallback((dialog, itemView, which, text) -> {

                    // which is the index of the chosen row: 0 takes a new photo and 1 picks an
                    // existing one. The rows come from R.array.avatar_choosing_choice, so that
                    // array's order must match. Any other index leaves action as it was.
                    switch (which) {
                        case 0:
                            action = CropImageActivity.ACTION.TAKE_PIC;
                            break;
                        case 1:
                            action = CropImageActivity.ACTION.PICK_PIC;
                            break;
                    }

                    requestCropImage();

                }).build();
    }

    private void requestCropImage() {
        Intent intent = new Intent(getActivity(), CropImageActivity.class);
        intent.putExtra("arg-request-action", action);
        // The result goes to the host fragment's onActivityResult. setPhoto runs only when that
        // result reaches this fragment's override.
        getHostFragment().startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a crop request that ended with RESULT_OK is handled. Canceled or other results
        // leave the avatar unchanged.
        if (requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            try {
                setPhoto(imageUri);
            } catch (IOException e) {
                e.printStackTrace();
                UIHelper.createSnackBar(getMainView(), R.string.error_msg_upload_file_failed).show();
            }
        }
    }

    protected void setPhoto(Uri selectedImage) throws IOException {
        // Asks the media scanner to index the image. From API 19 (KITKAT) on, it scans the single
        // Uri. Before that, it broadcasts a mounted event for the whole external storage
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(selectedImage);
            getContext().sendBroadcast(mediaScanIntent);
        } else {
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        // If decoding throws IOException, it is reported in onActivityResult, avatar is kept and
        // nothing is uploaded. avatar holds the full Uri string, which Picasso loads again after a
        // restore; the upload takes just the path.
        bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImage);
        getAvatarImageView().setImageBitmap(bitmap);
        avatar = selectedImage.toString();
        uploadPhoto(selectedImage.getPath());
    }

    @Override
    public void onClick(View v) {
        if (v == getAvatarImageView()) {
            actionAvatarChoosingDialog.show();
        }
    }

    protected abstract CircleImageView getAvatarImageView();

    protected abstract Fragment getHostFragment();

    /**
     * The subclass performs the network upload here. onUploadImageSuccess and onUploadImageFailed
     * handle its outcome.
     */
    protected abstract void uploadPhoto(String avatar);

    /**
     * Stores the returned user as the logged-in user when cookies is set. It then passes the
     * server's avatar to onSuccessUploadAvatar, which is called even when cookies is null.
     */
    protected void onUploadImageSuccess(User response) {
        if (cookies != null) {
            cookies.setLoginUser(response);
            Log.i(getClass().toString(), "Image Uploaded");
        }
        onSuccessUploadAvatar(response.getAvatar());
    }

    protected abstract void onSuccessUploadAvatar(String avatar);

    /**
     * Only logs the failure; for an HttpException it also logs the raw response. No message is
     * shown to the user here.
     */
    protected void onUploadImageFailed(Throwable throwable) {
        Log.i(getClass().toString(), "Image Failed: " + throwable.getMessage());
        if (throwable instanceof HttpException) {
            Log.e(getClass().toString(), ((HttpException) throwable).response().toString());
        }
    }

}
