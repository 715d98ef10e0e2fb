package com.galvitor.web.security;

/**
 * Static helper only; the private constructor blocks instances.
 */
public class WebSecurityManager {
  private WebSecurityManager() {

  }

  /**
   * Returns the SSL settings of the given scope, read from the web.ssl.* system properties.
   *
   * @param scope SCOPE_ALL for server and client settings, SCOPE_CLIENT_ONLY for client ones only.
   * @return the SSL settings; close() releases them.
   */
  public static SslConfig getSslConfig(final SslConfig.SslConfigScope scope) {
    return new SystemPropertySslConfig(scope);
  }

}
