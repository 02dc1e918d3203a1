/*
 * A TextWatcher whose three callbacks only null-check their argument. Subclasses override just the
 * one they need, as the anonymous watchers in AppExtensionsKt do with onTextChanged.
 */
package app.nav;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public class SimpleTextWatcher implements TextWatcher {
   /**
    * 输入的文本发生变化前触发调用
    */
   @Override
   public void beforeTextChanged(@org.jetbrains.annotations.NotNull CharSequence s, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   /**
    * 输入的文本发生变化时触发调用
    */
   @Override
   public void onTextChanged(@org.jetbrains.annotations.NotNull CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
   }


   /**
    * 输入的文本发生变化后触发调用
    */
   @Override
   public void afterTextChanged(@org.jetbrains.annotations.NotNull Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
   }
}
