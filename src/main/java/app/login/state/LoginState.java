/*
 * Names the stages and screens that the login flow can be in.
 */
package app.login.state;

public enum LoginState {
  IDLE,
  SHOW_LOGIN_VIEW,
  AUTHENTICATION,
  RETRIEVING_USER,
  UPDATING_FARMS,
  SHOW_CONSENT,
  LOGIN_SUCCESS,
  SHOW_DISCLAIMER,
  NO_CONNECTION, SHOW_NO_SUBSCRIPTION;

}
