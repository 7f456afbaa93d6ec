/*
 * Function type whose invoke takes three Objects and returns an Object.
 */
package app.function;

import lambda.FunctionMarker;

public interface Function3  extends FunctionMarker {

    Object invoke(Object o1,Object o2,Object o3);
}
