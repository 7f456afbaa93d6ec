/*
 * Function type whose invoke takes no arguments and returns an Object.
 */
package app.function;

import lambda.FunctionMarker;

public interface Function0  extends FunctionMarker {

    Object invoke();
}
