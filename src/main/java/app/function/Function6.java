/*
 * Function type whose invoke takes six Objects and returns an Object.
 */
package app.function;

import lambda.FunctionMarker;

public interface Function6  extends FunctionMarker {

    Object invoke(Object o1,Object o2,Object o3,Object o4,Object o5,Object o6);
}
