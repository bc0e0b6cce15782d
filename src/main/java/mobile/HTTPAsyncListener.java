/*
 * Callback for an asynchronous HTTP call: the response text, or the connection error.
 */
package mobile;

public interface HTTPAsyncListener {
	public void onPostExecute(String result);
	public void onConnectError(Exception e);
}
