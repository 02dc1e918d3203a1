/*
 * A shared zero-argument function that does nothing and returns Unit. isLogin's mask overload
 * passes INSTANCE when after is omitted.
 */
package app.nav;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {

   public static final NoOpAction INSTANCE = new NoOpAction();

   public NoOpAction() {
      super(0);
   }

   @Override
   public Unit invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   public final void doNothing() {}
}
