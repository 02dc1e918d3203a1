/*
 * Dismisses the popup held in a shared Ref when its view is clicked; the About screen's optional
 * update popup uses it on its left button.
 */
package com.norlebex.greenway.ui;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Ref;

public final class DismissPopupClickListener implements View.OnClickListener {
   public final Ref.ObjectRef $popupRef;

   @Override
   public final void onClick(View view) {
      ((PopupWindow)this.$popupRef.element).dismiss();
   }

   public DismissPopupClickListener(Ref.ObjectRef popupRef) {
      this.$popupRef = popupRef;
   }
}
