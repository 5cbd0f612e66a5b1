/*
 * Holds the URL, log batch and API key for one request in final public fields, with no checks on
 * the arguments.
 */
package app.transport.cct;

import app.model.LogBatch;

import java.net.URL;

public final class BackendRequest {
   public final URL url;
   public final LogBatch batch;
   public final String apiKey;

   public BackendRequest(URL url, LogBatch batch, String apiKey) {
      this.url = url;
      this.batch = batch;
      this.apiKey = apiKey;
   }
}
