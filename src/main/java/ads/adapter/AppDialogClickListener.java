/*
 * Adapter around one untyped target, where each callback casts that target to the type it needs.
 * The scroll and scale callbacks treat it as a CropController and drive its GestureCropImageView.
 * The button click treats it as an AdManager and forwards an event. The file filter ignores the
 * target. Build the adapter with a target that matches the callbacks it is registered for, because
 * a mismatch fails at the cast with ClassCastException.
 */
package ads.adapter;

import android.graphics.RectF;
import android.util.SparseArray;

import app.lifecycle.AdEventReporter;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.yalantis.ucrop.view.CropRectAccess;
import com.yalantis.ucrop.view.GestureCropImageView;

import cropper.CropController;

import scroll.ScrollListener;

import wheel.RotateWheelListener;

/**
 * app 信息对话框点击事件监听
 * <p>
 * GDTAppDialogClickListener
 */
public final class AppDialogClickListener
      implements GDTAppDialogClickListener,
      ScrollListener,
      RotateWheelListener {
   public final Object target;

   public AppDialogClickListener(Object target) {
      this.target = target;
   }

   /**
    * When a drag ends, moves the image back so it covers the crop bounds again; true asks the view
    * to animate the move.
    */
   public final void onScrollEnd() {
      ((CropController) this.target).cropImageView.setImageToWrapCropBounds(true);
   }

   /**
    * Stops any running wrap or zoom animation when a pinch ends, so it does not fight the new
    * gesture.
    */
   public final void onScaleEnd() {
      ((CropController) this.target).cropImageView.cancelAllAnimations();
   }

   /**
    * Zoom step is (maxScale - minScale) / 15000 per unit of delta, pivoting on the crop rect's
    * centre. For example, max 10 and min 1 give 0.0006 per unit, so delta 500 adds 0.3 to the
    * current scale.
    */
   public final void onScroll(float delta) {
      Object targetObject = this.target;

      CropController controller;
      GestureCropImageView cropView;
      float currentScale;
      float newScale;
      RectF cropRect;
      float centerX;
      float centerY;
      // Positive delta zooms in through zoomInImage. Negative delta scales down with postScale by
      // the ratio newScale / currentScale, for example 1.7 / 2 = 0.85.
      if (delta > 0.0F) {
         controller = (CropController) targetObject;
         cropView = controller.cropImageView;
         currentScale = cropView.getCurrentScale();
         newScale = (controller.cropImageView.getMaxScale() - controller.cropImageView.getMinScale()) / 15000.0F * delta + currentScale;
         cropRect = CropRectAccess.cropRect(cropView);
         cropView.zoomInImage(newScale, cropRect.centerX(), cropRect.centerY());
      } else {
         controller = (CropController) targetObject;
         cropView = controller.cropImageView;
         currentScale = cropView.getCurrentScale();
         newScale = (controller.cropImageView.getMaxScale() - controller.cropImageView.getMinScale()) / 15000.0F * delta + currentScale;
         cropRect = CropRectAccess.cropRect(cropView);
         centerX = cropRect.centerX();
         centerY = cropRect.centerY();
         // A step that would fall below minScale is dropped entirely rather than clamped, so
         // zooming out stops just above the minimum.
         if (newScale >= cropView.getMinScale()) {
            cropView.postScale(newScale / cropView.getCurrentScale(), centerX, centerY);
         }
      }

   }

   /**
    * Sends nothing unless both the ad request and its init callback are set. Otherwise it fills
    * the event with code 8212 and stores the button id under key 8095 before passing it to the
    * callback.
    */
   public final void onButtonClick(int button) {
      Object targetObject = this.target;
      AdManager manager = (AdManager) targetObject;
      if (manager.adRequest != null && ((AdManager) targetObject).adRequest.getInitCallback() != null) {
         SparseArray event = new SparseArray();
         AdEventReporter.fillEvent(8212, event, -99999987, -99999985, Void.class);
         event.put(8095, button);
         ((AdManager) targetObject).adRequest.getInitCallback().apply(event);
      }

   }

   /** As a filter of the event databases' folder: another process's database (prefix + name + ".db"), not the main one's. */
   public final boolean accept(java.io.File file) {
      String name = file.getName();
      return file.isFile() && name.startsWith(analytics.DbConfig.prefix) && name.endsWith(".db") && !name.contains("_main_");
   }
}
