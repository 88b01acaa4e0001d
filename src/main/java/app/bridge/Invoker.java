/*
 * Calls a reflected static method with a status enum placed before the given arguments, then
 * reports completion to the status listener.
 */
package app.bridge;

import app.sdk.api.core.js.Bridge.StatusListener;
import app.sdk.api.core.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class Invoker
{
	public Method method;
	public String name;

	public void invoke(String status, Object... message) throws InvocationTargetException, IllegalAccessException, IllegalArgumentException
	{
		// Converts status from String to ResultStatus enum
		ResultStatus rStatus;
		try {
			// valueOf is case-sensitive and needs an exact constant name such as "OK"; an unknown
			// or null string is logged and reported to the listener, then rethrown.
			rStatus = ResultStatus.valueOf(status);
		} catch (Exception e) {
			Logger.error("Illegal status");
			StatusListener.onInvokeFinished(this);
			throw e;
		}

		Object[] data;
		// A call with no message passes an empty array, not null, so both branches then produce
		// {rStatus}.
		if(message == null) // i.e. message is not given
			data = new Object[]{rStatus};
		else
		{
			ArrayList<Object> args = new ArrayList<>(Arrays.asList(message));
			args.add(0, rStatus);
			data = args.toArray();
		}

		// The null receiver requires a static method, and data is spread as its arguments: message
		// {"a"} becomes (OK, "a"). The listener call below runs only if this returns normally.
		method.invoke(null, data);
		StatusListener.onInvokeFinished(this);
	}
}
