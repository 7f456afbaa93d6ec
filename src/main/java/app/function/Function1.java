/*
 * Function type whose invoke takes one Object and returns an Object.
 */
package app.function;

import lambda.FunctionMarker;

public interface Function1  extends FunctionMarker {

    Object invoke(Object o);
}
