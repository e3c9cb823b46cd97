/*
 * Declares storage for a token, with read access to its value, type and expiry time.
 */
package app.storage;

import dk.ixnefen.core.model.Token;

public interface TokenStore {

  void saveToken(Token token);

  String getTokenValue();

  String getTokenType();

  long getExpiresAt();


}
