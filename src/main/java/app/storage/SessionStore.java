/*
 * Declares the storage behind a user session. It covers auth tokens, session and device ids, the
 * saved user, language, feature info version, expiry, sync and last-login times, and account
 * details such as email, phone, country code and farm id. Generic boolean, int and long entries
 * are written by key and read back with a default supplied by the caller. removeKey, clearValue
 * and clearSession remove stored data.
 */
package app.storage;

import dk.ixnefen.core.model.user.User;

public interface SessionStore {

  public void putBoolean(String key, boolean value);

  public void putInt(String key, int value);

  public String getAccessToken();

  public String getRefreshToken();

  public String getSessionId();

  public String featureInfoVersionNumber();

  public long getExpiryTime();

  public String getLanguage();

  public void saveUser(User user);

  public int getInt(String key, int defaultValue);

  public void setAccessToken(String accessToken);

  public long getLong(String key, long defaultValue);

  public void setRefreshToken(String refreshToken);

  public User getUser();

  public boolean getBoolean(String key, boolean defaultValue);

  public void setLastSync(long lastSync);

  public int getVersion();

  public void setSessionId(String sessionId);

  public void setDeviceToken(String deviceToken);

  public void putLong(String key, long value);

  public void setDeviceId(String deviceId);

  public void setLanguage(String language);

  public void setUsername(String username);

  public String getFarmId();

  public void clearSession();

  public long getLastSync();

  public void removeKey(String key);

  public String getEmail();

  public String getPhone();

  public String getCountryCode();

  public void setLastLogin(long time);

  public void clearValue(String name);

}
