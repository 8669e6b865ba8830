/*
 * Free-form image crop screen built on a CropImageView. The image comes either from the shared
 * CachedBitmap.bitmap when the view is built or from a picked document passed to onActivityResult.
 * Each load shows a ProgressDialogFragment under the tag "ProgressDialog", and CropCallback
 * removes it whether the load succeeds or fails. Done stores the crop back in CachedBitmap.bitmap
 * and finishes the activity with result code 4, while the back arrow finishes without touching the
 * cache.
 */
package app.crop;

import com.isseiaoki.simplecropview.callback.LoadCallback;
import app.dalvedex.CachedBitmap;
import app.ui.helpers.ScreenFonts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.isseiaoki.simplecropview.CropImageView;
import com.gt.name.R;

@SuppressLint({"ResourceAsColor"})
public class FreeCropFragment
  extends Fragment {
  // One instance serves every load, so any load started here ends by removing the progress dialog.
  public final CropCallback callback = new CropCallback();
  public CropImageView cropView;
  public Button doneButton;
  public LinearLayout container;
  public Toolbar toolbar;

  // Finds the dialog by the same tag it was added with. The isAdded and null checks make this a
  // no-op when a load ends after the fragment left its activity or when no dialog is showing.
  // commitAllowingStateLoss lets the removal run even after state was saved.
  public final void dismissProgressDialog() {
    if (isAdded()) {
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialog");
        if (dialog != null) {
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.remove(dialog);
          transaction.commitAllowingStateLoss();
        }
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Request 10011 with RESULT_OK goes to the else branch and loads the uri as is. Request 10012
    // with RESULT_OK also persists read access first. Any other pair, such as a cancelled pick,
    // does nothing.
    if (requestCode != 10011 || resultCode != Activity.RESULT_OK) {
      if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        progressDialog.setArguments(arguments);
        // Added under the tag that dismissProgressDialog looks up, before the load begins.
        transaction.add(progressDialog, "ProgressDialog");
        transaction.commitAllowingStateLoss();
        Context activity = getActivity();
        Uri uri = intent.getData();
        // keep the granted read access to the picked document
        int flags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
        activity.getContentResolver().takePersistableUriPermission(uri, flags);
        this.cropView.startLoad(uri, this.callback);
      }
    } else {
      FragmentManager fragmentManager = getFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      ProgressDialogFragment progressDialog = new ProgressDialogFragment();
      Bundle arguments = new Bundle();
      progressDialog.setArguments(arguments);
      transaction.add(progressDialog, "ProgressDialog");
      transaction.commitAllowingStateLoss();
      // No persistable permission is taken on this path; the uri is loaded straight from the
      // intent.
      this.cropView.startLoad(intent.getData(), this.callback);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment object, including its callback, is kept across configuration changes instead of
    // being recreated.
    setRetainInstance(true);
  }

  @Override
  @SuppressLint({"InflateParams"})
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // Inflating with a null parent means the root's layout attributes are not applied against a
    // parent.
    return inflater.inflate(R.layout.fragment_crop, null, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.cropView = view.findViewById(R.id.crop_image_view);
    this.doneButton = view.findViewById(R.id.crop_done);
    this.container = view.findViewById(R.id.crop_root);
    this.toolbar = view.findViewById(R.id.toolbar_crop);
    this.cropView.setCropMode(CropImageView.CropMode.FREE);
    ScreenFonts.setup(this.container);
    // The cached bitmap is used only when the view has no image yet, so an image already in the
    // view is not replaced.
    if (this.cropView.getImageBitmap() == null) {
      this.cropView.setImageBitmap(CachedBitmap.bitmap);
    }
    this.toolbar.setTitle("Crop");
    this.toolbar.setTitleTextColor(getResources().getColor(R.color.dalvedex_toolbar_title));
    this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    this.toolbar.setNavigationOnClickListener(new BackClickListener());
    this.doneButton.setOnClickListener(new DoneClickListener());
  }

  public final class CropCallback
          implements LoadCallback {
    public CropCallback() {

    }

    @Override
    public final void onSuccess() {
      FreeCropFragment.this.dismissProgressDialog();
    }

    @Override
    public final void onError() {
      FreeCropFragment.this.dismissProgressDialog();
    }
  }

  public final class DoneClickListener
          implements View.OnClickListener {
    public DoneClickListener() {
    }

    @Override
    public final void onClick(View view) {
      FreeCropFragment fragment = FreeCropFragment.this;
      // The cropped bitmap replaces both the view's image and CachedBitmap.bitmap, which is how
      // the result reaches the caller; the returned intent itself carries no data.
      Bitmap croppedBitmap = fragment.cropView.getCroppedBitmap();
      fragment.cropView.setImageBitmap(croppedBitmap);
      Intent result = new Intent();
      CachedBitmap.bitmap = croppedBitmap;
      fragment.getActivity().setResult(4, result);
      fragment.getActivity().finish();
    }
  }

  public final class BackClickListener
          implements View.OnClickListener {
    public BackClickListener() {
    }

    @Override
    public final void onClick(View view) {
      // Finishes without setting a result, leaving CachedBitmap.bitmap unchanged.
      FreeCropFragment.this.getActivity().finish();
    }
  }
}
