/*
 * Connects the photo view of a MaterialsPhotoActivity to its field and clears it on unbind. Unbind
 * may run only once.
 */
package com.ralvonix.luoyiban.activity.government;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvonix.luoyiban.R;

public class MaterialsPhotoActivity_ViewBinding implements Unbinder {
  private MaterialsPhotoActivity target;

  public MaterialsPhotoActivity_ViewBinding(MaterialsPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialsPhotoActivity_ViewBinding(MaterialsPhotoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no iv_materials_photo or it is not an ImageView.
    target.iv_materials_photo = Utils.findRequiredViewAsType(source, R.id.iv_materials_photo, "field 'iv_materials_photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaterialsPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_materials_photo = null;
  }
}
