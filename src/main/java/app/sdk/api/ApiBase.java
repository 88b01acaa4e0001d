package app.sdk.api;

/**
 * The common type of the SDK's API listeners.
 */
public interface ApiBase {
}
