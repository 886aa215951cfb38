/*
 * Shares one stateless RxJava Function that maps each javatuples Triplet to its third value, the
 * one getValue2 returns.
 */
package com.velrevo.designcard.cardvisit.ui;

import io.reactivex.functions.Function;

import org.javatuples.Triplet;

final class ResultDataFunction implements Function {
   private static final ResultDataFunction instance = new ResultDataFunction();

   private ResultDataFunction() {
   }

   public static Function create() {
      return instance;
   }

   @Override
   public Object apply(Object result) {
      return ((Triplet) result).getValue2();
   }
}
