/*
 * An interface that only extends ApiBase and adds nothing to it.
 */
package app.listener;

import app.sdk.api.ApiBase;

public interface ApiListener extends ApiBase
{
}
