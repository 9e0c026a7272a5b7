/*
 * Holds five ComposableLambdaImpl values, created once on first access to the object, each built
 * by a_2.c from one HomeDetailScreenLambda singleton, a fixed integer and false.
 */
package com.example.yangsheng.feature.home.components

import androidx.compose.runtime.internal.ComposableLambdaImpl
import m0.a_2

object HomeDetailScreenComposables {
    /**
     * The first four wrap lambdas taking a LazyItemScope; the fifth wraps one taking a RowScope.
     */
    val homeDetailLambda1: ComposableLambdaImpl = a_2.c(HomeDetailScreenLambda1.instance, 1131303415, false)
    val homeDetailLambda2: ComposableLambdaImpl = a_2.c(HomeDetailScreenLambda2.instance, 243265878, false)
    val homeDetailLambda3: ComposableLambdaImpl = a_2.c(HomeDetailScreenLambda3.instance, -644771659, false)
    val homeDetailLambda4: ComposableLambdaImpl = a_2.c(HomeDetailScreenLambda4.instance, -1532809196, false)
    val homeDetailLambda5: ComposableLambdaImpl = a_2.c(HomeDetailScreenLambda5.instance, -770889785, false)
}
