/*
 * Lists the kinds of failure for class lookup, allowed-method lookup and method invocation; the
 * enum has no fields or logic.
 */
package app.bridge;

public enum ErrorCode {
	// Class errors
	CLASS_NOT_FOUND, CLASS_NOT_EXPOSED,
	// getAllowedMethods() errors
	GETALLOWEDMETHODS_NOT_FOUND, GETALLOWEDMETHODS_INVOCATION_FAILED,
	// Invoker errors
	METHOD_NOT_FOUND, METHOD_UNALLOWED, DATA_JSON_PARSE_FAILED, DATA_GET_PARAMETER_VALUE_FAILED, DATA_PARAMETER_NULL, INVOCATION_FAILED;
}
