package com.norlebex.greenway.home.widget;

import cv.a;

import app.util2.j0_2;

import hu.t1_2;

public final class TitleClickAction extends j0_2 implements a {
   public final a click;

   /**
    * Runs the wrapped click, then returns t1_2.a as the result.
    */
   @Override
   public Object invoke() {
      this.invokeClick();
      return t1_2.a;
   }

   public final void invokeClick() {
      this.click.invoke();
   }

   public TitleClickAction(a click) {
      super(0);
      this.click = click;
   }
}
