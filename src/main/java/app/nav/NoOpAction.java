package app.nav;

import app.util2.j0_2;

import hu.t1_2;

/**
 * Stateless no-argument action whose invoke does nothing.
 */
public final class NoOpAction extends j0_2 implements cv.a {

   /**
    * Shared instance; isLogin uses it when no after action is given.
    */
   public static final NoOpAction INSTANCE = new NoOpAction();

   public NoOpAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.doNothing();
      return t1_2.a;
   }

   public final void doNothing() {}
}
