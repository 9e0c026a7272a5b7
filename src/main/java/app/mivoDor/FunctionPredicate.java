/*
 * Adapts a UnaryFunction to java.util.function.Predicate by invoking the function and reading its
 * result as a Boolean.
 */
package app.mivoDor;

import functions.UnaryFunction;

import java.util.function.Predicate;

public final class FunctionPredicate<T> implements Predicate<T> {

    public final UnaryFunction function;

    public FunctionPredicate(UnaryFunction function) {
        this.function = function;
    }

    @Override
    public final boolean test(T arg0) {
        UnaryFunction tmp0 =  function;
        we.g_2.f(tmp0, "$tmp0");
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return (Boolean) tmp0.invoke(arg0);
    }

}
