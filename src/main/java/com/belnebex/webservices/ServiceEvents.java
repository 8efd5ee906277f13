package com.belnebex.webservices;

/**
 * Callbacks of a GetServices request, all called on the main thread in this order: StartedRequest,
 * then Finished or FinishedWithException, then EndedRequest.
 */
public interface ServiceEvents {

	/**
	 * Always comes first, before the request begins.
	 */
	void StartedRequest();

	/**
	 * The request succeeded: url is the address requested, result the response body as a String.
	 */
	void Finished(String url, Object result);

	void FinishedWithException(Exception e);

	/**
	 * Always comes last, after success or failure.
	 */
	void EndedRequest();
}
