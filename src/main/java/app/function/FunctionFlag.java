package app.function;

import lambda.FunctionMarker;

/**
 * 标记接口，保留作为无实际方法的标记。
 */
public interface FunctionFlag extends FunctionMarker {
}
