package com.norneren.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.util.Calendar;

/**
 * Builders of snackbars and dialogs. None is shown here: callers call show().
 */
public final class UIHelper {

    private UIHelper() {
    }

    public static Snackbar createSnackBar(View view, @StringRes int message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }

    public static Snackbar createSnackBar(View view, String message) {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG);
    }

    /**
     * Stays until the action or another snackbar dismisses it.
     */
    public static Snackbar createSnackBar(View view, @StringRes int message, @StringRes int action, View.OnClickListener listener) {
        return Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction(action, listener);
    }

    /**
     * An indeterminate progress dialog that the user cannot cancel.
     */
    public static MaterialDialog createWaitingDialog(Context context, @StringRes int content) {
        return new MaterialDialog.Builder(context).content(content).progress(true, 0).cancelable(false).build();
    }

    /**
     * Opens on today.
     */
    public static DatePickerDialog createDatePickerDialog(DatePickerDialog.OnDateSetListener listener) {
        Calendar c = Calendar.getInstance();
        return DatePickerDialog.newInstance(listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Turns the bitmap upright as the EXIF orientation of the file says. A null path has no EXIF,
     * so the bitmap is returned as it is.
     */
    public static Bitmap updateImageOrientation(Bitmap bitmap, String filePath) throws IOException {
        if (filePath == null) {
            return bitmap;
        }
        int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
