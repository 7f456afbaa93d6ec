/*
 * Function type whose invoke takes two Objects and returns an Object.
 */
package app.function;

import lambda.FunctionMarker;

public interface Function2  extends FunctionMarker {

    Object invoke(Object o,Object o1);
}
