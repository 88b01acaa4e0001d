/*
 * Success or failure status, placed first in bridge calls and in batch result rows.
 */
package app.bridge;

public enum ResultStatus {
	OK,
	ERROR;
}
