/*
 * Function type whose invoke takes four Objects and returns an Object.
 */
package app.function;

import lambda.FunctionMarker;

public interface Function4  extends FunctionMarker {

    Object invoke(Object o1,Object o2,Object o3,Object o4);
}
