/*
 * Builds explicit Intents for a target class, copies key–value pairs into them as typed extras,
 * and starts activities either with given flags or for a result. The start methods go through
 * createIntent, which calls putExtras only when there are pairs. putExtras picks an
 * Intent.putExtra overload by testing each value's runtime type in a fixed order. An unsupported
 * type raises an exception, which is rethrown through sneakyThrow so callers get it without a
 * throws clause.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Pair;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class IntentLauncher {
   /**
    * Single shared instance; every method is static, so it carries no state.
    */
   public static final IntentLauncher instance = new IntentLauncher();

   // Default-argument bridge: flags fall back to 0 when bit 8 of the mask is set.
   public static void startActivity(Context ctx, Class activity, Pair[] params, int flags, int mask, Object marker) {
      if((mask & 8) != 0) {
         flags = 0;
      }

      startActivity(ctx, activity, params, flags);
   }

   @JvmStatic
   public static final void startActivity(@NotNull Context ctx, @NotNull Class<? extends Activity> activity, @NotNull Pair<String, ? extends Object>[] params, int flags) {
      Intent intent = createIntent(ctx, activity, params);
      // setFlags replaces the Intent's flags with exactly this value, so combine several flags
      // with a bitwise OR.
      intent.setFlags(flags);
      ctx.startActivity(intent);
   }

   @JvmStatic
   @NotNull
   public static final <T extends Object> Intent createIntent(@NotNull Context ctx, @NotNull Class<? extends T> clazz, @NotNull Pair<String, ? extends Object>[] params) {
      Intent intent = new Intent(ctx, clazz);
      // An empty array skips putExtras, so the Intent carries no extras at all.
      if(params.length != 0) {
         putExtras(intent, params);
      }

      return intent;
   }

   @JvmStatic
   public static final void startActivityForResult(@NotNull Activity act, @NotNull Class<? extends Activity> activity, int requestCode, @NotNull Pair<String, ? extends Object>[] params) {
      // The result comes back to act's onActivityResult tagged with requestCode.
      act.startActivityForResult(createIntent(act, activity, params), requestCode);
   }

   @JvmStatic
   public static final void putExtras(Intent intent, Pair<String, ? extends Object>[] params) {
      try {
         int count = params.length;

         // Pairs are applied in array order, so a repeated key keeps the value of its last pair.
         for(int index = 0; index < count; ++index) {
            Pair pair = params[index];
            Object value = pair.getSecond();
            // A null value is stored as a null Serializable extra, so the key is present but reads
            // back as null.
            if(value == null) {
               intent.putExtra((String)pair.getFirst(), (Serializable)null);
            } else if(value instanceof Integer) {
               intent.putExtra((String)pair.getFirst(), ((Number)value).intValue());
            } else if(value instanceof Long) {
               intent.putExtra((String)pair.getFirst(), ((Number)value).longValue());
            } else if(value instanceof CharSequence) {
               intent.putExtra((String)pair.getFirst(), (CharSequence)value);
            } else if(value instanceof String) {
               intent.putExtra((String)pair.getFirst(), (String)value);
            } else if(value instanceof Float) {
               intent.putExtra((String)pair.getFirst(), ((Number)value).floatValue());
            } else if(value instanceof Double) {
               intent.putExtra((String)pair.getFirst(), ((Number)value).doubleValue());
            } else if(value instanceof Character) {
               intent.putExtra((String)pair.getFirst(), ((Character)value).charValue());
            } else if(value instanceof Short) {
               intent.putExtra((String)pair.getFirst(), ((Number)value).shortValue());
            } else if(value instanceof Boolean) {
               intent.putExtra((String)pair.getFirst(), ((Boolean)value).booleanValue());
            } else if(value instanceof Serializable) {
               intent.putExtra((String)pair.getFirst(), (Serializable)value);
            } else if(value instanceof Bundle) {
               intent.putExtra((String)pair.getFirst(), (Bundle)value);
            } else if(value instanceof Parcelable) {
               intent.putExtra((String)pair.getFirst(), (Parcelable)value);
            } else if(value instanceof Object[]) {
               Object[] array = (Object[])value;
               if(array instanceof CharSequence[]) {
                  intent.putExtra((String)pair.getFirst(), (Serializable)value);
               } else if(array instanceof String[]) {
                  intent.putExtra((String)pair.getFirst(), (Serializable)value);
               } else {
                  if(!(array instanceof Parcelable[])) {
                     StringBuilder message = new StringBuilder();
                     message.append("Intent extra ");
                     message.append((String)pair.getFirst());
                     message.append(" has wrong type ");
                     message.append(array.getClass().getName());
                     throw new Exception(message.toString());
                  }

                  intent.putExtra((String)pair.getFirst(), (Serializable)value);
               }
            } else if(value instanceof int[]) {
               intent.putExtra((String)pair.getFirst(), (int[])value);
            } else if(value instanceof long[]) {
               intent.putExtra((String)pair.getFirst(), (long[])value);
            } else if(value instanceof float[]) {
               intent.putExtra((String)pair.getFirst(), (float[])value);
            } else if(value instanceof double[]) {
               intent.putExtra((String)pair.getFirst(), (double[])value);
            } else if(value instanceof char[]) {
               intent.putExtra((String)pair.getFirst(), (char[])value);
            } else if(value instanceof short[]) {
               intent.putExtra((String)pair.getFirst(), (short[])value);
            } else {
               if(!(value instanceof boolean[])) {
                  StringBuilder message = new StringBuilder();
                  message.append("Intent extra ");
                  message.append((String)pair.getFirst());
                  message.append(" has wrong type ");
                  message.append(value.getClass().getName());
                  throw new Exception(message.toString());
               }

               intent.putExtra((String)pair.getFirst(), (boolean[])value);
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw only satisfies the compiler, and the caught
         // throwable, including the checked Exception built above, reaches the caller unchanged.
         throw sneakyThrow(thrown);
      }

   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, this cast is not checked at run time, so the throwable is thrown as
      // is and callers need not declare it.
      throw (T) thrown;
   }
}
